/*
 * Drives one order confirmation through a fixed sequence. initData reads the extras, shows the
 * goods and feeds the stored default address to the same handler that address events use. Each
 * address or coupon change goes through initExpress: it clears the last price reply and asks the
 * presenter again, and getExpressSuccess stores the new reply and fills the price rows. Submitting
 * needs both an address and a stored reply. On success the payment screen opens and this screen
 * finishes. EventBus registration in initData and unregistration in onDestroy bracket the address
 * and invoice handlers.
 */
package com.jalvivio.nhx.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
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
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.listener.AddressEvent;
import com.jalvivio.nhx.listener.InvoiceMapEvent;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;
import com.jalvivio.nhx.ui.coupon.view.SelectCouponsActivity;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.utils.AddressHelper;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order confirmation for a cart group ("item" = ShopCartItemEntity, "type" = 3) or for one goods
 * bought directly ("item" = GoodsDetailsEntity, "type" = 4). It shows address, shipping fee,
 * coupon, invoice and comment, then submits the order and opens the payment screen.
 */
public class OrderHomeActivity extends BaseMvpActivity<OrderPresenter>
        implements ShopCartContract.OrderView {

    /**
     * Any other "type" value is treated as a direct purchase of goodsDetails.
     */
    private static final int TYPE_CART = 3;
    /**
     * Lets onActivityResult tell the coupon picker's reply apart from other results.
     */
    private static final int REQUEST_COUPON = 100;

    @BindView(R.id.llayout_multi_goods)
    VerticalGoodsLayout goodsLayout;
    @BindView(R.id.tv_send)
    TextView sendTv;

    //地址相关
    @BindView(R.id.llayout_address)
    LinearLayout addressLayout;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_address)
    TextView addressTv;

    //运费
    @BindView(R.id.pb_fee)
    ProgressBar feePb;
    @BindView(R.id.tv_express_price)
    PriceTextView expressPriceTv;
    @BindView(R.id.tv_distribution)
    TextView tv_distribution;
    @BindView(R.id.tv_tax)
    PriceTextView tv_tax;
    //优惠券
    @BindView(R.id.layout_coupons_tv)
    TextView couponsTv;
    //发票
    @BindView(R.id.cb_invoice)
    CheckBox invoiceCb;
    @BindView(R.id.flayout_invoice)
    FrameLayout invoiceLayout;
    @BindView(R.id.tv_invoice)
    TextView invoiceTv;
    //备注
    @BindView(R.id.edt_comment)
    ClearEditText inputComment;
    //价格
    @BindView(R.id.tv_total_price)
    PriceTextView totalPriceTv;
    @BindView(R.id.tv_price)
    PriceTextView actualTotalPriceTv;

    /**
     * Set once in initData; it picks which of shopCart and goodsDetails is used everywhere after.
     */
    private int type;
    private ShopCartItemEntity shopCart;
    private GoodsDetailsEntity goodsDetails;
    /**
     * Null until an address arrives; the coupon picker, the fee request and submitting all wait
     * for it.
     */
    private AddressItem addressItem;
    /**
     * Null while a price request is in flight or after one fails, which blocks submitting.
     */
    private ExpressEntity expressEntity;
    /**
     * Null means no coupon; getCouponId then sends "".
     */
    private CouponsListEntity couponsEntity;
    private HashMap<String, Object> invoiceMap;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.scr_activity_order_home;
    }

    @Override
    public void initViews() {
        // Ticking only shows or hides the invoice row; invoiceMap is kept, so ticking again
        // restores it.
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                invoiceLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // Receives AddressEvent and InvoiceMapEvent posted by the address and invoice screens.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        if (type == TYPE_CART) {
            // The "item" extra must match "type"; a mismatch throws ClassCastException here or at
            // the cast below.
            shopCart = (ShopCartItemEntity) bundle.getSerializable("item");
            // Only the selected lines of the group are ordered (the presenter filters the same way).
            List<ShopCartGoodEntity> data = new ArrayList<>();
            for (ShopCartGoodEntity entity : shopCart.goods) {
                if (entity.selected) {
                    data.add(entity);
                }
            }
            // For example, a group with three lines of which two are selected shows two rows.
            goodsLayout.setCartGoodsData(data);
            if (shopCart.suppliers != null) {
                sendTv.setText(shopCart.suppliers.name);
            }
        } else {
            goodsDetails = (GoodsDetailsEntity) bundle.getSerializable("item");
            goodsLayout.setGoodsDetails(goodsDetails);
            sendTv.setText(goodsDetails.suppliers_name);
        }
        // The stored default address is used until another one is picked.
        AddressItem defaultAddress = AddressHelper.getDefaultAddress(this);
        if (defaultAddress != null) {
            // Going through the event handler also starts the first price request.
            onAddressEvent(new AddressEvent(defaultAddress));
        } else {
            addressLayout.setVisibility(View.GONE);
            // With no address no price request is made, so submitting shows the empty-address
            // toast.
            addressTv.setText(getString(R.string.shop_address_empty));
        }
    }

    //接收地址选择成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        // Events without an address (posted after an address is edited) keep the current one.
        if (event != null && event.getAddressItem() != null) {
            addressItem = event.getAddressItem();
            addressLayout.setVisibility(View.VISIBLE);
            nameTv.setText(addressItem.name);
            phoneTv.setText(addressItem.mobile);
            addressTv.setText(AddressHelper.getAddressDetail(addressItem));
            // Shipping depends on the address, so each new address asks for prices again.
            initExpress();
        }
    }

    //发票map
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceMapEvent event) {
        if (event != null) {
            invoiceMap = event.getInvoiceMap();
            // Both values are shown through the invoice_detail format string, content first, then
            // title.
            String code = invoiceMap.get("invoice_content").toString();
            String title = invoiceMap.get("invoice_title").toString();
            invoiceTv.setText(getString(R.string.invoice_detail, code, title));
        }
    }

    /**
     * Asks for the fee and prices of the current goods, address and coupon. Submitting waits for
     * the reply.
     */
    private void initExpress() {
        if (addressItem == null) return;
        // Clearing this first means a submit during the request is refused until the new reply
        // arrives.
        expressEntity = null;
        feePb.setVisibility(View.VISIBLE);
        // "" when no coupon is chosen.
        String couponsId = getCouponId();
        if (type == TYPE_CART) {
            mPresenter.getExpress(shopCart, addressItem, couponsId);
        } else {
            // A direct purchase is always priced for quantity 1.
            mPresenter.getPurchaseExpress(goodsDetails, addressItem, 1, couponsId);
        }
    }

    @Override
    public void getExpressSuccess(ExpressEntity expressEntity) {
        // Storing the reply is what allows createOrderClick to submit.
        this.expressEntity = expressEntity;
        feePb.setVisibility(View.GONE);
        expressPriceTv.setPrice(expressEntity.shipping_fee);
        actualTotalPriceTv.setPrice(expressEntity.total_price);
        totalPriceTv.setPrice(expressEntity.goods_amount);
        tv_distribution.setText(expressEntity.shipping_name);
        tv_tax.setPrice(expressEntity.tax);
        // The discount shows only when nonzero; for example, coupon 15 shows "-¥15".
        couponsTv.setText(expressEntity.coupon != 0 ? "-¥" + expressEntity.coupon : "");
    }

    //提交订单
    @OnClick(R.id.tv_create_order)
    public void createOrderClick() {
        // The address is checked before the price reply, so with neither set the address toast
        // wins.
        if (addressItem == null) {
            showToast(R.string.shop_address_empty);
        } else if (expressEntity == null) {
            showToast(R.string.shop_address_fee);
        } else {
            // The invoice goes along only while its box is ticked.
            HashMap<String, Object> invoice = invoiceCb.isChecked() ? invoiceMap : null;
            if (type == TYPE_CART) {
                // Cart orders pass no goods details; "1" marks the cart path.
                mPresenter.submitOrder(shopCart, null, addressItem, expressEntity, invoice,
                        getComment(), getCouponId(), "1");
            } else {
                // Type "0" orders the one goods with quantity 1.
                mPresenter.submitOrder(null, goodsDetails, addressItem, expressEntity, invoice,
                        getComment(), getCouponId(), "0");
            }
        }
    }

    @Override
    public void submitOrderSuccess(SubmitOrderResult result) {
        Bundle bundle = new Bundle();
        // The submitted order is handed to the payment screen, which is told it was opened from an
        // order.
        bundle.putSerializable("order", result.order);
        bundle.putInt("flag", PayMainActivity.FLAG_FROM_ORDER);
        startActivity(PayMainActivity.class, bundle);
        // Finishing means going back from payment does not return to this already submitted
        // confirmation.
        finish();
    }

    @Override
    public void showFail(String message) {
        // A failed price request leaves expressEntity null, so submitting stays blocked until an
        // address or coupon change gets a new reply.
        feePb.setVisibility(View.GONE);
        showToast(message);
    }

    //选择地址
    @OnClick(R.id.llayout_select_address)
    public void selectAddressClick() {
        // The chosen address comes back as an AddressEvent, not as an activity result.
        startActivity(AddressActivity.class);
    }

    //开发票
    @OnClick(R.id.flayout_invoice)
    public void selectInvoiceClick() {
        // The invoice details come back through InvoiceMapEvent.
        startActivity(InvoiceActivity.class);
    }

    //选择优惠券
    @OnClick(R.id.flayout_coupons)
    public void couponsClick() {
        // Picking a coupon leads to a new price request, which needs an address.
        if (addressItem == null) {
            showToast("请先选择收货地址");
            return;
        }
        try {
            // The ordered goods as [{"num":amount,"goods_id":id}].
            JSONArray jsonArray = new JSONArray();
            if (type == TYPE_CART) {
                // Same selected-only filter as initData, so coupons are matched against the goods
                // actually ordered; two selected lines with amounts 2 and 1 give two entries.
                for (ShopCartGoodEntity entity : shopCart.goods) {
                    if (entity.selected) {
                        JSONObject object = new JSONObject();
                        object.put("num", entity.amount);
                        object.put("goods_id", entity.goods_id);
                        jsonArray.put(object);
                    }
                }
            } else {
                JSONObject object = new JSONObject();
                object.put("num", 1);
                object.put("goods_id", goodsDetails.id);
                jsonArray.put(object);
            }
            Bundle bundle = new Bundle();
            bundle.putString("order_product", jsonArray.toString());
            startActivityForResult(SelectCouponsActivity.class, bundle, REQUEST_COUPON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "entry" is the chosen coupon, or null when the choice was cleared; prices are asked again.
        if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK
                && data != null && data.getExtras() != null) {
            // A cancelled picker returns without RESULT_OK and keeps the current coupon.
            couponsEntity = (CouponsListEntity) data.getExtras().getSerializable("entry");
            initExpress();
        }
    }

    private String getCouponId() {
        // The coupon's code, not an id field, is what the presenter receives.
        return couponsEntity == null ? "" : couponsEntity.coupon_code;
    }

    //订单备注
    public String getComment() {
        // Surrounding spaces are trimmed, so a comment of only spaces is sent as "".
        return inputComment.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so this destroyed screen gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
