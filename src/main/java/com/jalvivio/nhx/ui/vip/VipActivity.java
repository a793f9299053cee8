/*
 * Shows the member card screen: the user's avatar, name, coin balance and level, a grid of
 * recommended goods, and links to coupons, rules, goods and the membership purchase screen. User
 * data comes from UserHelper on start and again on every resume, and updateData styles the card in
 * one of two looks chosen by is_vip. A recharge goes through three steps: the coin package list is
 * fetched once and cached, RechargeDialog reports the chosen coin amount and price, and
 * PayMainActivity is opened with the price. When a RechargePayEvent arrives on the main thread,
 * the remembered coin amount is added to the cached user, saved back through UserHelper, and the
 * card is redrawn.
 */
package com.jalvivio.nhx.ui.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.VipAdapter;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.event.RechargePayEvent;
import com.jalvivio.nhx.retrofit.CoinsResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.coupon.view.CouponActivity;
import com.jalvivio.nhx.ui.coupon.view.ExchangeCouponsActivity;
import com.jalvivio.nhx.ui.goods.GoodsModel;
import com.jalvivio.nhx.ui.live.RechargeDialog;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.NoScrollGridView;
import com.jalvivio.nhx.widgets.dialog.NormalRuleDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.gv_select_classify_more)
    NoScrollGridView recyclerView;
    @BindView(R.id.image_avatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vip_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.layout_vip_des)
    View llVipDes;
    @BindView(R.id.layout_vip_menu_top)
    LinearLayout llVipMenuTop;
    @BindView(R.id.ll_normal_rule)
    LinearLayout normalRuleLl;
    @BindView(R.id.include_tv)
    TextView titleTv;

    @BindView(R.id.tv_vip_coin)
    TextView vipCoinTv;
    @BindView(R.id.rl_card)
    RelativeLayout cardRlBg;
    @BindView(R.id.iv_vip_note)
    ImageView vipNoteIv;
    @BindView(R.id.iv_vip_card_bottom)
    ImageView vipCardBottomIv;

    private VipAdapter adapter;
    private GoodsModel goodsModel;
    private UserDetailEntity userInfo;
    private VipModel vipModel;
    /**
     * Coin packages for the recharge dialog; null until the first successful fetch, after which
     * later taps reuse the list without a new request.
     */
    private List<CoinsEntity> coinsEntityList;
    /**
     * Latest recharge dialog, kept so the payment event handler can dismiss it.
     */
    private RechargeDialog mRechargeDialog;

    /**
     * Coins chosen in the current recharge, held until the payment event adds them to the balance;
     * 0 when no recharge is pending.
     */
    private int mCurReChargeCoin = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so payment events reach this screen for
        // its whole life, including while the pay screen is on top.
        EventBus.getDefault().register(this);
        vipModel = new VipModel();
        goodsModel = new GoodsModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so changes saved by other screens show when the user comes back,
        // such as VipBuyActivity setting is_vip to 2 after payment.
        userInfo = UserHelper.getUserInfo(this);
        updateData();
    }

    @Override
    public void initData() {
        userInfo = UserHelper.getUserInfo(this);
        initRecommend();
        initHeaderView();
    }

    /**
     * Does nothing when no user info is stored, which leaves the layout's default views in place.
     */
    private void updateData(){
        if (userInfo != null) {
            ivAvatar.setImageURI(userInfo.avatar_small);
            tvNickName.setText(userInfo.nickname);
            tvCoinNum.setText(String.valueOf(userInfo.coin));
            // An is_vip value of 2 selects the platinum look, which shows the member menu and
            // hides the description and normal-rule row; any other value gets the normal look
            // below.
            if (userInfo.is_vip == 2) {
                tvVipTime.setVisibility(View.VISIBLE);
                llVipDes.setVisibility(View.GONE);
                llVipMenuTop.setVisibility(View.VISIBLE);
                tvLevel.setText(getString(R.string.vip_platinum));
                // An expiry time starting with "00" hides the date row; otherwise the value is
                // appended to a fixed label. An empty value skips this check and shows only the
                // label.
                if (!TextUtils.isEmpty(userInfo.expired_time) && userInfo.expired_time.startsWith("00")) {
                    tvVipTime.setVisibility(View.INVISIBLE);
                } else {
                    tvVipTime.setText("到期日"+ userInfo.expired_time);
                }

                cardRlBg.setBackgroundResource(R.drawable.ic_vip_card_bg);
                vipCardBottomIv.setBackgroundResource(R.drawable.ic_vip_card_bottom);
                vipNoteIv.setVisibility(View.VISIBLE);
                vipCoinTv.setTextColor(getResources().getColor(R.color.c_ebc));
                vipCoinTv.setBackgroundResource(R.drawable.btn_orange_line_bg);
                normalRuleLl.setVisibility(View.GONE);
                titleTv.setText(R.string.vip);

            } else {
                // INVISIBLE hides the row but keeps its space in the layout, unlike GONE.
                tvVipTime.setVisibility(View.INVISIBLE);
                llVipDes.setVisibility(View.VISIBLE);
                llVipMenuTop.setVisibility(View.GONE);
                tvLevel.setText(getString(R.string.vip_normal));

                cardRlBg.setBackgroundResource(R.drawable.ic_vip_card_bg_nomal);
                vipCardBottomIv.setBackgroundResource(R.drawable.ic_vip_card_bottom_nomal);
                vipNoteIv.setVisibility(View.INVISIBLE);
                vipCoinTv.setTextColor(getResources().getColor(R.color.c_fa));
                vipCoinTv.setBackgroundResource(R.drawable.btn_pink_line_bg);
                normalRuleLl.setVisibility(View.VISIBLE);
                titleTv.setText(R.string.vip_p);

            }
        }
    }

    /**
     * Draws the card once, then routes every clickable header view to onClick; each id set here
     * needs a matching case there, or the tap does nothing.
     */
    private void initHeaderView() {
        updateData();
        findViewById(R.id.tv_vip_coin).setOnClickListener(this);
        findViewById(R.id.tv_vip_rule).setOnClickListener(this);
        findViewById(R.id.tv_vip_join).setOnClickListener(this);
        findViewById(R.id.layout_vip_menu_coupons).setOnClickListener(this);
        findViewById(R.id.layout_vip_menu_coins_coupons).setOnClickListener(this);
        findViewById(R.id.layout_vip_menu_rule).setOnClickListener(this);
        findViewById(R.id.layout_vip_menu_goods).setOnClickListener(this);
        findViewById(R.id.ll_normal_rule).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_vip_menu_coupons:
                startActivity(CouponActivity.class);
                break;
            case R.id.layout_vip_menu_coins_coupons:
                startActivity(ExchangeCouponsActivity.class);
                break;
            case R.id.layout_vip_menu_rule:
                startActivity(VipRuleActivity.class);
                break;
            case R.id.layout_vip_menu_goods:
                startActivity(RecommendGoodsActivity.class);
                break;
            // On the first tap this fetches the coin packages and shows the dialog when they
            // arrive; later taps open the dialog straight from the cached list.
            case R.id.tv_vip_coin:
                if (coinsEntityList == null) {
                    initCoinsList();
                } else {
                    showRecharge();
                }
                break;
            case R.id.tv_vip_rule:
                startActivity(VipRuleActivity.class);
                break;

            case R.id.tv_vip_join:
                startActivity(VipBuyActivity.class);
                break;
            case R.id.ll_normal_rule:
                new NormalRuleDialog(this).show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops events from reaching a screen that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRecommend() {
        // The arguments go to GoodsModel as given.
        addSubscriber(goodsModel.getRecommendList(-1, "6", "1"), new BaseSubscriber<HttpResult<GoodsListResult>>() {

            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                // The grid gets an adapter only when products come back; an empty or null list
                // leaves it without one.
                if (result.data.products != null && !result.data.products.isEmpty()) {
                    adapter = new VipAdapter(VipActivity.this, result.data.products);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            protected void onFail(String s) {
                showToast(s);
            }
        });
    }

    private void showRecharge() {
        // A new dialog is built on each call and replaces the field, so the payment event
        // dismisses only the latest one.
        mRechargeDialog = new RechargeDialog(this, coinsEntityList);
        mRechargeDialog.setDelegate(new RechargeDialog.Delegate() {
            @Override
            public void onClickToPay(int coin, int price) {
                // The coin amount is remembered for the payment event, and only the price goes to
                // the pay screen. For example, choosing 100 coins at price 6 stores 100 here and
                // sends "6".
                mCurReChargeCoin = coin;
                RechargePayEntity rechargePayEntity = new RechargePayEntity();
                rechargePayEntity.price = String.valueOf(price);
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargeEntry",rechargePayEntity);
                // These are the same keys VipBuyActivity sends, but with FLAG_FROM_CHARGE in place
                // of FLAG_FROM_VIP, so the flag is what tells the two callers apart.
                bundle.putInt("flag", PayMainActivity.FLAG_FROM_CHARGE);
                startActivity(PayMainActivity.class, bundle);
            }
        });
        mRechargeDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(RechargePayEvent event) {
        if (event != null) {
            //刷新个人信息界面
            if (userInfo != null) {
                // Adds the pending coins to the cached user: a balance of 50 plus 100 gives 150.
                // The pending amount is then reset so a second event adds nothing more, and the
                // new balance is saved and redrawn without a server request.
                userInfo.coin = userInfo.coin + mCurReChargeCoin;
                mCurReChargeCoin = 0;
                UserHelper.saveUserInfo(this, userInfo);
                updateData();
            }
            if (mRechargeDialog != null) {
                mRechargeDialog.dismiss();
            }

        }
    }

    private void initCoinsList() {
        addSubscriber(vipModel.coinList(), new BaseSubscriber<HttpResult<CoinsResult>>() {
            @Override
            protected void onSuccess(HttpResult<CoinsResult> result) {
                // The list is cached before the dialog shows, so the next tap skips the request.
                coinsEntityList = result.data.list;
                showRecharge();
            }

            @Override
            protected void onFail(String s) {
                showToast(s);
            }
        });
    }


}
