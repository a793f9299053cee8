/*
 * Lets the user choose a monthly or yearly membership and, optionally, a birthday, then passes the
 * price and birthday to PayMainActivity. The chosen plan is not kept in a field: it is the
 * visibility of yearIv, which getPrice reads back. The birthday is likewise read from birthdayTv,
 * whose text contains "-" only after a date has been picked. When a RechargePayEvent arrives, the
 * stored user is marked is_vip 2 and saved, and the screen closes.
 */
package com.jalvivio.nhx.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.event.RechargePayEvent;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.orders.OrderModel;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CustomDatePicker;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipBuyActivity extends BaseActivity {
    @BindView(R.id.image_avatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;
    @BindView(R.id.iv_buy_month)
    ImageView monthIv;
    @BindView(R.id.iv_buy_year)
    ImageView yearIv;
    @BindView(R.id.tv_buy_month_price)
    TextView monthPriceTv;
    @BindView(R.id.tv_buy_year_price)
    TextView yearPriceTv;
    @BindView(R.id.iv_buy_year_cz)
    ImageView yearCzIv;
    @BindView(R.id.iv_constellation_bg)
    ImageView constellationBgIv;
    @BindView(R.id.iv_constellation)
    ImageView constellationIv;

    private OrderModel orderModel;
    private UserDetailEntity userInfo;

    @Override
    protected int createLayout() {
        return R.layout.activity_vip_buy;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so the payment event can close this
        // screen even while the pay screen is on top.
        EventBus.getDefault().register(this);
        orderModel = new OrderModel();
        // Only the avatar and name are taken from the stored user here.
        userInfo = UserHelper.getUserInfo(this);
        ivAvatar.setImageURI(userInfo.avatar_small);
        tvNickName.setText(userInfo.nickname);
    }

    @OnClick({R.id.tv_birthday, R.id.layout_buy_year, R.id.layout_buy_month, R.id.bt_ok})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                showBirthdayDialog();
                break;
            case R.id.layout_buy_year:
                // Year plan: yearCzIv and the year mark show and the month mark hides. getPrice
                // depends on yearIv being VISIBLE here.
                yearCzIv.setVisibility(View.VISIBLE);
                yearIv.setVisibility(View.VISIBLE);
                monthIv.setVisibility(View.GONE);
                break;
            case R.id.layout_buy_month:
                yearCzIv.setVisibility(View.GONE);
                yearIv.setVisibility(View.GONE);
                monthIv.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_ok:
                // No "-" means no date has been picked, so the user is asked either to pick one or
                // to continue; continuing sends a null birthday.
                if (!birthdayTv.getText().toString().contains("-")) {
                    SelectDialog selectDialog = new SelectDialog(this);
                    selectDialog.setTitle(getString(R.string.birthday_note));
                    selectDialog.setListener(new SelectDialogListener() {
                        @Override
                        public void leftClick() {
                            showBirthdayDialog();
                        }

                        @Override
                        public void rightClick() {
                            createOrder(null, getPrice());
                        }
                    });
                    selectDialog.setLeftAndRightText("选择生日", "继续");
                    selectDialog.showDialog();
                } else {
                    createOrder(birthdayTv.getText().toString(), getPrice());
                }
            default:
                break;
        }
    }

    /**
     * Returns the year price text while yearIv is visible, and the month price text otherwise.
     * Before any tap, the result follows the layout's initial visibility of yearIv.
     */
    private String getPrice() {
        return yearIv.getVisibility() == View.VISIBLE ? yearPriceTv.getText().toString() : monthPriceTv.getText().toString();
    }

    private void showBirthdayDialog() {
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String dateText, Calendar calendar) {
                constellationBgIv.setVisibility(View.GONE);
                // Calendar.MONTH is zero-based, so a picked March 21 gives 3 and 21, shown as
                // "3-21".
                int mouth = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The constellation name is used to look up a drawable of the same name;
                // getIdentifier returns 0 when no such drawable exists.
                String constellation = TimeUtils.getConstellation(mouth, day);
                birthdayTv.setText(mouth + "-" + day);
                int resId = getResources().getIdentifier(constellation,
                        "drawable", getPackageName());
                constellationIv.setImageResource(resId);
            }
        }, TimeUtils.getLiveStartTime(),
                TimeUtils.getLiveEndTime(), false);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
        // The picker opens on a fixed initial date string and is bounded by the TimeUtils start
        // and end times passed above.
        customDatePicker.show("2018-01-01");
    }

    /**
     * birthday is null when the user continued without one; price is the raw text of the chosen
     * price view.
     */
    private void createOrder(String birthday, String price) {
        RechargePayEntity rechargePayEntity = new RechargePayEntity();
        rechargePayEntity.birthday = birthday;
        rechargePayEntity.price = price;
        Bundle bundle = new Bundle();
        bundle.putSerializable("rechargeEntry", rechargePayEntity);
        // FLAG_FROM_VIP marks this as a membership purchase; VipActivity sends the same keys with
        // FLAG_FROM_CHARGE for coin recharges.
        bundle.putInt("flag", PayMainActivity.FLAG_FROM_VIP);
        startActivity(PayMainActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(RechargePayEvent event) {
        if (event != null) {
            //刷新个人信息界面
            UserDetailEntity userInfo = UserHelper.getUserInfo(this);
            userInfo.is_vip = 2;
            UserHelper.saveUserInfo(this, userInfo);
            // Closing returns to the screen below; VipActivity re-reads the user when it resumes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
