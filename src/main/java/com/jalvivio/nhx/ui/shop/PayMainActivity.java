/*
 * Payment screen for three flows chosen by the "flag" extra: paying an order, a recharge, or a VIP
 * purchase. A tap on pay asks the server for a signed order string, then either runs the Alipay
 * SDK on a worker thread or builds a WeChat PayReq from that string. Alipay results return to the
 * main thread through mHandler. WeChat results arrive as a WxPayEvent over EventBus. Both success
 * paths meet in paySuccess, which opens PayCompleteActivity for orders or posts RechargePayEvent
 * for the other flows, then closes. Back navigation asks for confirmation first.
 */
package com.jalvivio.nhx.ui.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.PayServices;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.AlipayPayEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.PayResult;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.event.RechargePayEvent;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.listener.WxPayEvent;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayMainActivity extends BaseMvpActivity {

    /**
     * Values of the "flag" extra. They decide which entity is read and which type is sent to the
     * server.
     */
    public static final int FLAG_FROM_ORDER = 201;
    public static final int FLAG_FROM_CHARGE = 202;
    public static final int FLAG_FROM_VIP = 203;

    private static final String TAG = "PayMainActivity";
    @BindView(R.id.tv_price)
    PriceTextView totalPriceTv;
    @BindView(R.id.rg_pay)
    RadioGroup mRgPay;
    @BindView(R.id.tv_pay_more)
    TextView mPayMore;
    @BindView(R.id.cb_weixin)
    RadioButton mWxRb;

    /**
     * Stays 0 when started with no extras, so it matches none of the flags and no type is added to
     * the sign request.
     */
    private int mFlag;
    /**
     * Starts at 1, so Alipay is used unless the user taps the WeChat option.
     */
    private int mPayment = 1; // 0:微信,1:支付宝
    private Bundle bundle;
    private OrderSubmitEntity orderEntity;
    private RechargePayEntity rechargeEntry;

    private SelectDialog selectDialog;

    /**
     * msg.what for Alipay results passed from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        paySuccess();
                    } else {
                        // Each other code shows its own toast: "4000" failure, "6001"
                        // cancellation, "8000" result still being confirmed, and any other value a
                        // generic error. Only "8000" leaves this screen, opening
                        // PayCompleteActivity with orderEntity.id in the order flow.
                        if (resultStatus.equals("4000")) {
                            showToast("支付失败");
                        }else if(resultStatus.equals("6001")){
                            showToast("取消支付");
                        }else if(resultStatus.equals("8000")){
                            showToast("支付结果确认中");
                            if (mFlag == FLAG_FROM_ORDER) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("order", orderEntity.id);
                                startActivity(PayCompleteActivity.class, bundle);
                            }
                            finish();
                        }else{
                            showToast("支付错误");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private IWXAPI api;

    /**
     * Registers with EventBus before anything else so WeChat results can reach onWxPayEvent;
     * onDestroy unregisters. A missing "flag" defaults to the order flow. In that flow, a null
     * order leaves the price unset. The recharge and VIP flows parse rechargeEntry.price as a
     * double for display.
     */
    @Override
    public void initData() {

        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mFlag = bundle.getInt("flag", FLAG_FROM_ORDER);
            if (mFlag == FLAG_FROM_ORDER) {
                orderEntity = (OrderSubmitEntity) bundle.getSerializable("order");
                if(orderEntity!=null){
                    totalPriceTv.setPrice(orderEntity.total);
                }
            } else if (mFlag == FLAG_FROM_CHARGE || mFlag == FLAG_FROM_VIP) {
                rechargeEntry = (RechargePayEntity) bundle.getSerializable("rechargeEntry");
                totalPriceTv.setPrice(Double.parseDouble(rechargeEntry.price));
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_main_layout;
    }

    /**
     * Passes orderEntity in every flow; go_alipay reads it only when the flag is FLAG_FROM_ORDER.
     */
    @OnClick(R.id.tv_pay)
    public void onPayClick() {
        if (mPayment==0) {
            go_alipay(this.orderEntity, "wechatpay");
        } else {
            go_alipay(this.orderEntity, "alipay");
        }
    }

    /**
     * 获取支付签名并调起支付宝或微信支付
     */
    private void go_alipay(OrderSubmitEntity entity, final String code) {
        // The request type follows the flag: "0" sends the order id, "1" the recharge price, and
        // "2" the price plus the birthday when one is set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);

        if (mFlag == FLAG_FROM_ORDER) {
            map.put("type", "0");
            map.put("order", entity.id);
        } else if (mFlag == FLAG_FROM_CHARGE) {
            map.put("type", "1");
            map.put("price", rechargeEntry.price);
        } else if (mFlag == FLAG_FROM_VIP) {
            map.put("type", "2");
            map.put("price", rechargeEntry.price);
            if (!TextUtils.isEmpty(rechargeEntry.birthday)) {
                map.put("birthday", rechargeEntry.birthday);
            }
        }

        showLoading(null);
        addSubscriber(RetrofitHelper.createApi(PayServices.class).getAlipayPaySign(createBody(map)),
                new BaseSubscriber<HttpResult<AlipayPayEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<AlipayPayEntity> result) {
                        hideLoading();
                        // order_string is trimmed. For Alipay it is passed to the SDK unchanged;
                        // for WeChat it must be a JSON object holding the PayReq fields.
                        final String orderInfo = result.data.order_string.trim();

                        if ("alipay".equals(code)) {
                            // 支付宝支付需在子线程中调用
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayMainActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // payV2 blocks until the user finishes, so it runs here on a new
                            // thread and hands its result map to mHandler.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if ("wechatpay".equals(code)) {
                            sendWxPayRecharge(orderInfo);
                        }
                    }

                    @Override
                    protected void onFail(final String errorMessage) {
                        // Switches to the UI thread before hiding the loading indicator and
                        // showing the error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showToast(errorMessage);
                            }
                        });
                    }
                });
    }

    /**
     * No presenter: requests are made directly through RetrofitHelper.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.cb_alipay)
    public void onAlipayClick() {
        mPayment = 1;
    }

    @OnClick(R.id.cb_weixin)
    public void onWeixinClick() {
        mPayment = 0;
    }

    /**
     * The WeChat option starts hidden behind the "more" link; tapping it swaps the link for the
     * button.
     */
    @OnClick(R.id.tv_pay_more)
    public void onPayMoreClick() {
        mPayMore.setVisibility(View.GONE);
        mWxRb.setVisibility(View.VISIBLE);
    }

    /**
     * Reads each PayReq field from a fixed JSON key. A missing key or bad JSON throws, is only
     * logged, and no request is sent. If the WeChat app is not installed, only a toast is shown.
     */
    private void sendWxPayRecharge(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");

            api = WXAPIFactory.createWXAPI(this, request.appId);
            if (api.isWXAppInstalled()) {
                api.sendReq(request);
            } else {
                showToast(R.string.uninstall_wx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one dialog instance. The left button closes the screen without paying; the right
     * button does nothing here.
     */
    private void refusePay() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(PayMainActivity.this);
        }
        selectDialog.setTitle(getString(R.string.refuse_pay_tips));
        selectDialog.setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        selectDialog.showDialog();
    }

    /**
     * Runs on the main thread. errCode 0 is treated as success. -1 and -2 share one error toast.
     * Any other code is ignored, so the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null) {
            BaseResp baseResp = event.getBaseResp();
            Log.e(TAG, "========" + baseResp.errCode + baseResp.errStr);
            switch (baseResp.errCode) {
                case 0:
                    paySuccess();
                    break;

                case -1:
                case -2:
                    showToast(R.string.wx_pay_error);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The local bundle carries only the order id to PayCompleteActivity. In the recharge and VIP
     * flows, the event is posted instead and no new screen opens. Every flow then finishes this
     * activity.
     */
    private void paySuccess() {
        showToast("支付成功");
        Bundle bundle = new Bundle();
        if (mFlag == FLAG_FROM_ORDER) {
            bundle.putLong("order", orderEntity.id);
            startActivity(PayCompleteActivity.class, bundle);
        } else if (mFlag == FLAG_FROM_CHARGE || mFlag == FLAG_FROM_VIP) {
            EventBus.getDefault().post(new RechargePayEvent());
        }
        finish();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        refusePay();
    }

    /**
     * Back goes through the same confirmation as the toolbar back button instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        refusePay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
