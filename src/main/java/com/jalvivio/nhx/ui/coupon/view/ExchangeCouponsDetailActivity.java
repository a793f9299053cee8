/*
 * Shows one exchangeable coupon, passed in as the "entry" extra, and lets the user redeem it for
 * coins. initViews fills the coupon card and the limit rows from the entity, then initVip restyles
 * the card based on the stored user's is_vip value. Tapping bt_ok sends scoreToCoupons with the
 * coupon id. On success the locally stored coin balance drops by the coupon's score and the screen
 * closes; on failure only the message is shown.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.utils.UserHelper;

public class ExchangeCouponsDetailActivity extends BaseMvpActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @BindView(R.id.item_coupons_value)
    TextView couponsValueTv;

    @BindView(R.id.item_coupons_name)
    TextView couponsNameTv;

    @BindView(R.id.item_coupons_limit)
    TextView couponsLimitTv;

    @BindView(R.id.item_coupons_expired)
    TextView couponsExpiredTv;

    @BindView(R.id.item_coupons_use_tv)
    TextView couponsUseTv;

    @BindView(R.id.tv_limit_dh)
    TextView limitTv;

    @BindView(R.id.tv_limit_use)
    TextView limitUseTv;

    @BindView(R.id.tv_limit_time)
    TextView limitTimeTv;

    @BindView(R.id.tv_value)
    TextView scoreTv;

    private CouponsListEntity entity;
    private VipModel vipModel;

    @Override
    public void initViews() {
        vipModel = new VipModel();

        // Requires extras that hold a CouponsListEntity under "entry"; without them this line
        // throws.
        entity = (CouponsListEntity) getIntent().getExtras().getSerializable("entry");
        couponsUseTv.setText("兑换");
        // INVISIBLE keeps the card's own use button taking up space, so the card keeps its shape
        // while redemption goes through bt_ok.
        couponsUseTv.setVisibility(View.INVISIBLE);
        couponsUseTv.setBackground(null);
        couponsUseTv.setTextColor(getResources().getColor(R.color.c_ebc));
        couponsExpiredTv.setText("兑换后" + entity.coupon_info.expired_days + "天到期");
        couponsLimitTv.setText(entity.score +"兑换");
        couponsValueTv.setText(entity.coupon_info.value);
        couponsNameTv.setText(entity.coupon_info.name);
        limitTv.setText(entity.score + "金币兑换");
        // A min_amount of 0 shows the any-amount label; otherwise the threshold is put into the
        // text, so 50 gives "满50可用".
        limitUseTv.setText(entity.coupon_info.min_amount==0?"任意使用":"满"+entity.coupon_info.min_amount+"可用");
        limitTimeTv.setText("兑换后" + entity.coupon_info.expired_days + "天到期");
        scoreTv.setText(String.valueOf(entity.score));

        initVip();
    }


    private void initVip() {
        //设置红包文字的颜色
        if (UserHelper.getUserInfo(this).is_vip != 2) {
            setBackgroundRes(R.id.item_coupons_bg_fl, R.drawable.bg_coupons_white);
            setTextColorRes(R.id.item_coupons_rmb, R.color.c_f35);
            setTextColorRes(R.id.item_coupons_value, R.color.c_f35);
            setTextColorRes(R.id.item_coupons_name, R.color.c_33);
            setTextColorRes(R.id.item_coupons_limit, R.color.c_8a8);
            setTextColorRes(R.id.item_coupons_expired, R.color.c_8a8);

            setTextColorRes(R.id.item_coupons_use_tv, R.color.c_ff);
            setBackgroundRes(R.id.item_coupons_use_tv, R.drawable.bt_bg_red);

            findViewById(R.id.item_coupons_fl).setVisibility(View.GONE);
        } else {
            setTextColorRes(R.id.item_coupons_rmb, R.color.c_ffea);
            setTextColorRes(R.id.item_coupons_value, R.color.c_ffea);
            setTextColorRes(R.id.item_coupons_name, R.color.c_ffea);
            setTextColorRes(R.id.item_coupons_limit, R.color.c_ffea);
            setTextColorRes(R.id.item_coupons_expired, R.color.c_ffea);

            setTextColorRes(R.id.item_coupons_use_tv, R.color.c_1f1);
            setBackgroundRes(R.id.item_coupons_use_tv, R.drawable.bt_bg_yellow);
        }
    }

    /**
     * The id must exist in this activity's layout, or findViewById returns null and the next line
     * throws.
     */
    public void setBackgroundRes(@IdRes int id, @DrawableRes int res) {
        View view = findViewById(id);
        view.setBackgroundResource(res);
    }


    /**
     * The id must belong to a TextView, or the cast throws.
     */
    public void setTextColorRes(@IdRes int id, @ColorRes int res) {
        TextView textView = (TextView) findViewById(id);
        textView.setTextColor(getResources().getColor(res));
    }

    @OnClick(R.id.bt_ok)
    public void onclick(View v) {
        // coupon_id is sent in its string form.
        addSubscriber(vipModel.scoreToCoupons(String.valueOf(entity.coupon_id)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                showToast("兑换成功");
                UserDetailEntity userInfo = UserHelper.getUserInfo(ExchangeCouponsDetailActivity.this);
                // Only the locally cached profile is adjusted: coin 500 with score "200" leaves
                // 300. score must parse as an int, or this line throws before the profile is
                // saved.
                userInfo.coin -= Integer.parseInt(entity.score);
                UserHelper.saveUserInfo(ExchangeCouponsDetailActivity.this, userInfo);
                finish();
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_exchange_coupon_detail;
    }
}
