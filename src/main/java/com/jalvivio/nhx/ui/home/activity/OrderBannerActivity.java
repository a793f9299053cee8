/*
 * Shows the order-confirmation screen for goods picked on BannerActivity. It collects address,
 * coupon, invoice and comment, fetches shipping and totals through OrderPresenter, and submits the
 * order. An address arrives as an AddressEvent, either from the bus or built in onResume, and
 * every address triggers initExpress. Its result in getExpressSuccess stores expressEntity and
 * fills all price views. A returned coupon re-runs the same request. createOrderClick needs both
 * an address and an express result. A successful submit opens PayMainActivity and closes this
 * screen.
 */
package com.jalvivio.nhx.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.entity.ExpressEntity;
import com.jalvivio.nhx.entity.PickItemEntry;
import com.jalvivio.nhx.entity.PickItemInfo;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.AddressEvent;
import com.jalvivio.nhx.listener.InvoiceMapEvent;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;
import com.jalvivio.nhx.ui.coupon.view.SelectCouponsActivity;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.ui.shop.InvoiceActivity;
import com.jalvivio.nhx.ui.shop.OrderPresenter;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.shop.ShopCartContract;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.AddressHelper;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsBannerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderBannerActivity extends BaseMvpActivity<OrderPresenter>
        implements ShopCartContract.OrderView {

    @BindView(R.id.tv_total_price)
    PriceTextView totalPriceTv;
    @BindView(R.id.tv_send)
    TextView sendTv;
    @BindView(R.id.tv_tax)
    PriceTextView tv_tax;
    @BindView(R.id.layout_goods_vip)
    View vipLayout;
    @BindView(R.id.tv_distribution)
    TextView tv_distribution;

    //地址相关
    @BindView(R.id.llayout_address)
    LinearLayout addressLayout;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.img_right_address)
    ImageView rightImg;

    //优惠券
    @BindView(R.id.layout_coupons_tv)
    TextView couponsTv;
    //运费
    @BindView(R.id.pb_fee)
    ProgressBar feePb;
    @BindView(R.id.tv_express_price)
    PriceTextView expressPriceTv;
    @BindView(R.id.tv_express_note)
    TextView expressNoteTv;
    //总价格
    @BindView(R.id.tv_price)
    PriceTextView actualTotalPriceTv;

    //多个商品
    @BindView(R.id.llayout_multi_goods)
    VerticalGoodsBannerLayout multiGoodsLayout;

    @BindView(R.id.cb_invoice)
    CheckBox invoiceCb;
    @BindView(R.id.flayout_invoice)
    FrameLayout invoiceLayout;
    @BindView(R.id.tv_invoice)
    TextView invoiceTv;
    //备注
    @BindView(R.id.edt_comment)
    ClearEditText inputComment;
    //发票
    private HashMap<String, Object> invoiceMap;

    //地址
    private AddressItem addressItem;
    //运费
    private ExpressEntity expressEntity;
    //优惠券entity
    private CouponsListEntity couponsEntity;
    /**
     * Read in initData; is_vip == 2 both hides the VIP layout and selects the member wording of
     * the free-shipping note.
     */
    private UserDetailEntity userDetailEntity;
    /**
     * Holds every entry passed in, selected or not; the displayed goods and the coupon payload
     * filter on isSelect, while the presenter calls receive the whole list.
     */
    private List<PickItemEntry> selectEntity;
    private PickItemInfo.Suppliers suppliers;
    private String pick_type;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // The bundle is used without a null check, so this screen must be started with extras.
        fromShopCart(bundle);
        userDetailEntity = UserHelper.getUserInfo(this);
        if (userDetailEntity.is_vip == 2) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. The current address, or else the stored default, is applied
        // and the fee is fetched again. With neither, only the views are reset.
        AddressItem addressItem = this.addressItem != null
                ? this.addressItem : AddressHelper.getDefaultAddress(this);
        if (addressItem != null) {
            onAddressEvent(new AddressEvent(addressItem));
        } else {
            addressLayout.setVisibility(View.GONE);
            addressTv.setText(getString(R.string.shop_address_empty));
            showToast("暂无收货地址，请先选择");
        }
    }

    private void fromShopCart(Bundle bundle) {
        // Unchecked cast of the list BannerActivity stored under "item".
        selectEntity = (List<PickItemEntry>) bundle.getSerializable("item");
        suppliers = (PickItemInfo.Suppliers) bundle.getSerializable("suppliers");
        pick_type = bundle.getString("pick_type");
        if (selectEntity != null) {
            List<PickItemEntry> data = new ArrayList<>();
            for (PickItemEntry entity : selectEntity) {
                if (entity.isSelect) {
                   data.add(entity);
                }
            }
            // Only entries with isSelect set are displayed, and the supplier name is set only when
            // the list is present.
            multiGoodsLayout.setCartGoodsData(data);
            if (suppliers!=null){
                sendTv.setText(suppliers.name);
            }
        }
    }

    @Override
    public void initViews() {
        rightImg.setVisibility(View.VISIBLE);
        //是否开发票
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only toggles visibility. invoiceMap keeps its last value and is passed on submit
                // only while checked.
                invoiceLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.tv_create_order)
    public void createOrderClick() {
        // Address is checked first, so with neither address nor fee the user sees the address
        // message.
        if (addressItem == null) {
            showToast(R.string.shop_address_empty);
        } else if (expressEntity == null) {
            showToast(R.string.shop_address_fee);
        } else {
            // No chosen coupon is sent as an empty code, the same rule initExpress uses.
            String couponsId = couponsEntity == null ? "" : couponsEntity.coupon_code;
            // invoiceMap is sent only while the checkbox is ticked, and it is null if no
            // InvoiceMapEvent has arrived yet.
            mPresenter.submitOrderPickType(pick_type, selectEntity, addressItem,
                    expressEntity, invoiceCb.isChecked() ? invoiceMap : null, getComment(),
                    couponsId, "1");
        }
    }

    @Override
    public void submitOrderSuccess(SubmitOrderResult result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", result.order);
        bundle.putInt("flag", PayMainActivity.FLAG_FROM_ORDER);
        startActivity(PayMainActivity.class, bundle);
        // Finishing removes this screen, so going back from payment does not return to an already
        // submitted order.
        finish();
    }

    @Override
    public void showFail(String message) {
        showToast(message);
    }

    //选择地址
    @OnClick(R.id.llayout_select_address)
    public void selectAddressClick() {
        startActivity(AddressActivity.class, null);
    }

    //开发票
    @OnClick(R.id.flayout_select_invoice)
    public void selectInvoiceClick() {
        startActivity(InvoiceActivity.class);
    }

    //会员
    @OnClick(R.id.llayout_goods_vip)
    public void vipClick() {
        startActivity(VipActivity.class);
    }

    //选择优惠券
    @OnClick(R.id.flayout_coupons)
    public void couponsClick() {
        try {
            // A coupon can be chosen only after an address is set.
            if (addressItem == null) {
                showToast("请先选择收货地址");
            } else {
                JSONArray jsonArray = new JSONArray();
                // Builds one {num, goods_id} object per selected entry; for example, two selected
                // entries with amounts 2 and 1 give a two-element array.
                for (PickItemEntry entity : selectEntity) {
                    if (entity.isSelect) {
                        JSONObject object = new JSONObject();
                        object.put("num",entity.amount);
                        object.put("goods_id", entity.goods_id);
                        jsonArray.put(object);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_product", jsonArray.toString());
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(SelectCouponsActivity.class, bundle, 100);
            }
        } catch (Exception e) {
            // A JSON failure is only printed and the coupon screen is not opened.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the earlier coupon and totals as they were.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Both branches re-run initExpress; a result without "entry" clears any earlier
                // coupon, so the fee is recomputed without one.
                couponsEntity = (CouponsListEntity) bundle.getSerializable("entry");
                if (couponsEntity != null) {
                    initExpress();
                } else {
                    couponsEntity = null;
                    initExpress();
                }
            }
        }
    }

    //接收地址选择成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        if (event != null) {
            // Stored even when the event holds no item, which clears the address; the views and
            // the fee request are then left unchanged.
            this.addressItem = event.getAddressItem();
            if (addressItem != null) {
                addressLayout.setVisibility(View.VISIBLE);
                nameTv.setText(addressItem.name);
                phoneTv.setText(addressItem.mobile);
                addressTv.setText(AddressHelper.getAddressDetail(addressItem));
                initExpress();
            }
        }
    }

    private void initExpress() {
        // Without an address no request is made and expressEntity keeps its last value.
        if (addressItem != null) {
            String couponsId = couponsEntity == null ? "" : couponsEntity.coupon_code;
            // A missing supplier is sent as an empty id.
            String supplierId = suppliers == null ? "" : suppliers.id;
            mPresenter
                    .getExpressPickType(
                            pick_type,
                            selectEntity, supplierId, addressItem, couponsId);
        }
    }

    @Override
    public void getExpressSuccess(ExpressEntity expressEntity) {
        // Storing the result is what allows createOrderClick to submit.
        this.expressEntity = expressEntity;
        feePb.setVisibility(View.GONE);
        expressPriceTv.setPrice(this.expressEntity.shipping_fee);
        actualTotalPriceTv.setPrice(this.expressEntity.total_price);
        totalPriceTv.setPrice(this.expressEntity.goods_amount);
        tv_distribution.setText(this.expressEntity.shipping_name);
        tv_tax.setPrice(this.expressEntity.tax);


        // A zero coupon value clears the text, so a previously removed coupon no longer shows a
        // discount.
        if (this.expressEntity.coupon!=0){
            couponsTv.setText("-¥"+this.expressEntity.coupon);
        }else{
            couponsTv.setText("");
        }
        // The free-shipping note depends only on the returned shipping fee.
        initExpressNote(this.expressEntity.shipping_fee);
    }

    //发票map
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceMapEvent event) {
        if (event != null) {
            invoiceMap = event.getInvoiceMap();
            // The map must hold both invoice_content and invoice_title, since both are read with
            // toString.
            String code = invoiceMap.get("invoice_content").toString();
            String title = invoiceMap.get("invoice_title").toString();
            invoiceTv.setText(getString(R.string.invoice_detail, code, title));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriptions made in initData.
        EventBus.getDefault().unregister(this);
    }

    //订单备注
    public String getComment() {
        // The comment is trimmed, so input of only spaces is sent as empty.
        return inputComment.getText().toString().trim();
    }


    private void initExpressNote(int fee) {
        // The note appears only when shipping is free; for example, a member (is_vip 2) with
        // supplier id "1" gets the 600 text, and a non-member with any other supplier gets the 388
        // text.
        if (fee == 0) {
            String note;
            String supplierId = suppliers == null ? "" : suppliers.id;
            if (userDetailEntity.is_vip == 2) {
                //是会员---------------自营满600，包邮
                note = "1".equals(supplierId) ? "会员满600包邮" : "会员满298包邮";
            } else {
                //非会员---------------自营满800，包邮
                note = "1".equals(supplierId) ? "非会员满800包邮" : "非会员满388包邮";
            }
            expressNoteTv.setText(note);
            expressNoteTv.setVisibility(View.VISIBLE);
        } else {
            expressNoteTv.setVisibility(View.GONE);
        }
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_order_banner;
    }
}
