/*
 * Shows one order's details and lets the user act on it according to its status. initViews reads
 * index, id and the order number from the launching Intent's extras and asks the presenter for the
 * order. getSuccess stores the result in orderEntity and fills the views. For status 2 it also
 * requests tracking, and getExpressSuccess shows the first tracking entry. Receive, cancel and
 * delete first ask for confirmation through one shared SelectDialog and then call the presenter.
 * The success callbacks either post an OrderDetailsEvent carrying id and index and close the
 * screen, or open another screen and close this one.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.listener.OrderDetailsEvent;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.VerticalGoodsLayout;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderContract.DetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.llayout_address)
    LinearLayout addressLayout;
    @BindView(R.id.llayout_goods)
    VerticalGoodsLayout goodsLayout;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_courier_price)
    PriceTextView tvCourierPrice;
    @BindView(R.id.tv_courier)
    TextView tvCourier;
    @BindView(R.id.tv_total_price)
    PriceTextView tvTotalPrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_right_address)
    ImageView rightImg;
    @BindView(R.id.tv_comment)
    TextView comment;
    @BindView(R.id.tv_tax_price)
    PriceTextView taxPriceTv;
    @BindView(R.id.tv_send)
    TextView sendFromTv;
    @BindView(R.id.tv_update_express)
    TextView expressTv;
    @BindView(R.id.tv_express)
    Button expressBtn;
    @BindView(R.id.btn_buy)
    Button buyAgainBtn;
    @BindView(R.id.ll_coupons)
    LinearLayout couponsLl;
    @BindView(R.id.tv_coupons)
    TextView couponsTv;
    @BindArray(R.array.order_detail_status)
    String[] orderStatus;

    /**
     * Null until getSuccess receives non-null data; the click handlers and initAddress read it, so
     * they rely on a detail load having finished.
     */
    private OrderSubmitEntity orderEntity;
    /**
     * Both stay 0 when the Intent has no extras; updateOrder posts them back unchanged, so a
     * listener can match the event to the order it came from.
     */
    private int index;
    private int id;
    /**
     * Created lazily by showDialog and reused for every confirmation, each call replacing its
     * title and listener.
     */
    private SelectDialog selectDialog;
    /**
     * Set by getExpressSuccess; while it is null, checkExpressClick shows a toast instead of
     * opening the tracking screen.
     */
    private ExpressStatusEntity statusEntity;

    @Override
    protected int createLayout() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void initViews() {
        // The address row on this screen is shown without its right arrow image.
        rightImg.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            index = bundle.getInt("index");
            id = bundle.getInt("id");
            // The order number is read as a long under "order"; Bundle.getLong yields 0 when the
            // key is missing.
            mPresenter.getOrderDetail(bundle.getLong("order"));
        }
    }

    @Override
    public void getSuccess(OrderSubmitEntity data) {
        // A null result is ignored, leaving the views unfilled and orderEntity unchanged.
        if (null != data) {
            this.orderEntity = data;
            initOrderViews(data);
        }
    }

    /**
     * initAddress reads the field orderEntity rather than this parameter, so orderEntity must be
     * assigned before this runs, as getSuccess does.
     */
    private void initOrderViews(OrderSubmitEntity entity) {
        initAddress();
        sendFromTv.setText(entity.suppliers_name);
        goodsLayout.setGoodsData(entity.goods);
        // append adds the comment after any text the view already holds, instead of replacing it.
        if(null != entity.comment && !entity.comment.isEmpty()) {
            comment.setVisibility(View.VISIBLE);
            comment.append(entity.comment);
        } else {
            comment.setVisibility(View.GONE);
        }
        // The order number and creation time are likewise appended after the views' existing text;
        // created_at is given to seconds2String as seconds.
        tvNumber.append(entity.sn);
        tvTime.append(TimeUtils.seconds2String(entity.created_at,"yyyy-MM-dd HH:mm:ss"));
        taxPriceTv.setPrice(entity.tax);
        tvCourierPrice.setPrice(entity.shipping.price);
        tvTotalPrice.setPrice(entity.total);
        // The status code indexes order_detail_status directly, so the array must be ordered by
        // status code; status 5, for example, picks the sixth string.
        tvStatus.setText(orderStatus[entity.status]);
        tvStatus.setVisibility(View.VISIBLE);
        if(null != entity.coupon_info && null != entity.coupon_info.coupon_info) {
            couponsLl.setVisibility(View.VISIBLE);
            // Shows the coupon as a deduction: with a value of 10 the text is "-", then the rmb
            // string, then "10".
            couponsTv.setText("-" + getResources().getString(R.string.rmb) + entity.coupon_info.coupon_info.value);
        } else {
            couponsLl.setVisibility(View.GONE);
        }
        // Each status reveals its own controls. Status 0 offers pay and cancel. Status 2 requests
        // tracking and offers receipt. Statuses 3 to 5 offer buying again, and 3 also offers
        // evaluation. Statuses 1, 3, 4 and 5 show the time of the matching event. Any other value
        // shows only the common views.
        switch (entity.status) {
            case 0:
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTips.setText(R.string.order_total);
                showTime(entity.paied_at);
                break;
            case 2:
                // The reply arrives in getExpressSuccess, which replaces tvUpdateTime's text with
                // the latest tracking date.
                mPresenter.getOrderExpress(entity.id);
                tvReceive.setVisibility(View.VISIBLE);
                expressBtn.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.order_total);
                break;
            case 3:
                buyAgainBtn.setVisibility(View.VISIBLE);
                showTime(entity.finish_at);
                tvEvaluate.setVisibility(View.VISIBLE);
                break;
            case 4:
                buyAgainBtn.setVisibility(View.VISIBLE);
                showTime(entity.finish_at);
                break;
            case 5:
                buyAgainBtn.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                showTime(entity.canceled_at);
                break;
        }
    }

    /**
     * Formats a seconds-based timestamp into tvUpdateTime and makes it visible.
     */
    private void showTime(long time) {
        tvUpdateTime.setVisibility(View.VISIBLE);
        tvUpdateTime.setText(TimeUtils.seconds2String(time,"yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void getExpressSuccess(ExpressStatusEntity entity) {
        this.statusEntity = entity;
        // Only the first list entry is shown. With a null or empty list the views stay as they
        // are, but statusEntity is still stored, so the tracking button opens the details screen.
        if(null != entity.list && !entity.list.isEmpty()) {
            ExpressStatusEntity.ExpressStatus status = entity.list.get(0);
            tvUpdateTime.setText(status.date);
            tvUpdateTime.setVisibility(View.VISIBLE);
            expressTv.setText(status.content);
            expressTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void confirmOrdersSuccess(OrderSubmitEntity entity) {
        // updateOrder posts the event and calls finish; the lines after it still run and update
        // the views while the screen closes.
        updateOrder(null);
        this.orderEntity = entity;
        tvReceive.setVisibility(View.GONE);
        tvEvaluate.setVisibility(View.VISIBLE);
    }

    @Override
    public void nextBuySuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("type",4);
        startActivity(ShopCartActivity.class,bundle);
        finish();
    }

    @Override
    public void fuDaiSuccess() {
        // Only the first goods item's details are requested; with no order or no goods, nothing
        // happens.
        if(null != orderEntity && null != orderEntity.goods && !orderEntity.goods.isEmpty()) {
            mPresenter.getGoodsDetails(orderEntity.goods.get(0).id);
        }
    }

    @Override
    public void getDetailsSuccess(GoodsDetailsEntity entity) {
        // The fetched goods details go to OrderHomeActivity as "item" with type 4, and this screen
        // closes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",entity);
        bundle.putInt("type",4);
        startActivity(OrderHomeActivity.class,bundle);
        finish();
    }

    private void initAddress() {
        // Assumes consignee is present; region and street address are joined with one space.
        tvName.setText(orderEntity.consignee.name);
        tvPhone.setText(orderEntity.consignee.tel);
        addressLayout.setVisibility(View.VISIBLE);
        tvAddress.setText(orderEntity.consignee.regions + " " +orderEntity.consignee.address);
    }

    @OnClick(R.id.tv_receive)
    public void confirmOrders() {
        // leftClick is the confirming choice and sends the order id; rightClick does nothing.
        showDialog(getString(R.string.is_received), new SelectDialogListener() {
            @Override
            public void leftClick() {
                mPresenter.confirmOrders(orderEntity.id);
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @OnClick(R.id.btn_buy)
    public void buyAgainClick() {
        // The try catches JSONException from put along with anything else, printing the stack
        // trace and sending nothing.
        try {
            if(null != orderEntity) {
                JSONArray array = new JSONArray();
                // Builds one JSON object per goods item and skips items whose is_gift_new is 1.
                // For example, two goods of which one is such a gift give an array with one entry
                // of goods_id, num and an empty property.
                for(OrderSubmitEntity.Goods goods : orderEntity.goods) {
                    if(goods.is_gift_new == 1) {
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    object.put("goods_id", goods.id);
                    object.put("num",goods.total_amount);
                    object.put("property","");
                    array.put(object);
                }
                // Even when every item is skipped, an empty array "[]" is still sent.
                mPresenter.nextBuy(array.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_pay)
    public void goToPay() {
        if(null != orderEntity) {
            Bundle bundle = new Bundle();
            // The whole order goes to the pay screen together with the flag that marks where the
            // payment request came from, and this screen closes.
            bundle.putSerializable("order", orderEntity);
            bundle.putInt("flag", PayMainActivity.FLAG_FROM_ORDER);
            startActivity(PayMainActivity.class, bundle);
            finish();
        }
    }

    @OnClick(R.id.tv_evaluate)
    public void goToEvaluate() {
        Bundle bundle = new Bundle();
        // After confirmOrdersSuccess, this is the entity that the confirm call returned.
        bundle.putSerializable("order",orderEntity);
        startActivity(OrderEvaluateActivity.class,bundle);
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void cancelOrder(View view) {
        // Same confirm pattern as confirmOrders; only the left choice cancels.
        showDialog(getString(R.string.is_cancel), new SelectDialogListener() {
            @Override
            public void leftClick() {
                mPresenter.cancelOrder(orderEntity.id, 1);
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @OnClick(R.id.tv_express)
    public void checkExpressClick() {
        if(null != statusEntity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item",statusEntity);
            startActivity(ExpressDetailsActivity.class,bundle);
        } else {
            showToast(R.string.express_empty);
        }
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick() {
        if(null != orderEntity) {
            // The order number goes to the system clipboard as plain text.
            ClipboardManager cbs = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cbs.setText(orderEntity.sn);
            showToast(R.string.copy_order_sn);
        }

    }

    @OnClick(R.id.tv_delete)
    public void deleteOrder(View view) {
        showDialog(getString(R.string.is_delete), new SelectDialogListener() {
            @Override
            public void leftClick() {
                mPresenter.deleteOrder(orderEntity.id, 1);
            }

            @Override
            public void rightClick() {
            }
        });
    }

    public void showDialog(String title, SelectDialogListener listener) {
        // One dialog instance serves all prompts, so each showDialog call overwrites the previous
        // title and listener.
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this);
        }
        selectDialog.setTitle(title);
        selectDialog.setListener(listener);
        selectDialog.showDialog();
    }

    @Override
    public void cancelSuccess() {
        // Marks the local copy as canceled, status 5 being the code the switch handles as
        // canceled, before notifying; the posted event itself carries a null entity.
        orderEntity.status = 5;
        updateOrder(null);
    }

    @Override
    public void showFail(String message) {
        showToast(message);
    }

    @Override
    public void getFail(String message) {
        showToast(message);
    }

    @Override
    public void deleteSuccess() {
        showToast(getString(R.string.delete_success));
        // The delete toast is shown before the screen closes.
        updateOrder(null);
    }

    /**
     * Every state change ends here. Each caller in this class passes null as the entity, and the
     * event pairs it with the id and index from the launching extras before the screen closes.
     */
    private void updateOrder(OrderSubmitEntity entity) {
        EventBus.getDefault().post(new OrderDetailsEvent(id,entity,index));
        finish();
    }
}
