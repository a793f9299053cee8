/*
 * Runs the account page: a header whose look depends on whether a user is signed in and whether
 * they are a VIP, four order-status badges, shortcut entries that open other screens, and a list
 * of recommended goods. Views are injected by ButterKnife, and initViews sets up the list, sizes
 * the header and banner, and loads recommendations once. onResume and the login and password
 * EventBus events re-read the user and redraw the header through updateLogin. Order counts are
 * fetched only while the fragment is visible and userInfo is set. Many entries pass through
 * checkLogin, which opens the login screen when no token is stored.
 */
package com.jalvivio.nhx.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.MeCommendAdapter;
import com.jalvivio.nhx.apis.OrderServices;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.OrderStatusEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.ChangePasswordEvent;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.live.LivePreviewActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoActivity;
import com.jalvivio.nhx.ui.orders.OrderCategoryActivity;
import com.jalvivio.nhx.ui.setting.SettingActivity;
import com.jalvivio.nhx.ui.setting.address.AddressActivity;
import com.jalvivio.nhx.ui.shop.ShopCartModel;
import com.jalvivio.nhx.ui.vip.CoinsActivity;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends BaseFragment {


    @BindView(R.id.image_avatar)
    FrescoImageView imageAvatar;
    @BindView(R.id.image_avatar_vip)
    FrescoImageView imageAvatarVip;
    @BindView(R.id.tv_name)
    public TextView nameTv;
    @BindView(R.id.tv_login)
    public
    TextView loginTv;
    @BindView(R.id.tv_live)
    public TextView liveTv;
    @BindView(R.id.img_me_banner)
    public
    ImageView bannerImg;
    @BindView(R.id.img_go_vip)
    public
    ImageView goImg;
    @BindView(R.id.tv_pay_num)
    public
    TextView payNumTv;
    @BindView(R.id.tv_send_num)
    public
    TextView sendNumTv;
    @BindView(R.id.tv_evaluate_num)
    public
    TextView evaluateNumTv;
    @BindView(R.id.tv_receive_num)
    public
    TextView receiveNumTv;
    @BindView(R.id.img_avatar_status2)
    public
    ImageView vipAvatarStatusImg2;
    @BindView(R.id.tv_setting)
    public
    ImageView settingImg;
    @BindView(R.id.img_vip_status)
    public
    ImageView vipStatusImg;

    @BindView(R.id.recycle_mine)
    public
    CommRecyclerView recyclerView;
    @BindView(R.id.fl_mine)
    public
    RelativeLayout flMine;

    /**
     * Cached signed-in user; null means signed out, and initOrdersData relies on it to skip the
     * order request.
     */
    private UserDetailEntity userInfo;

    @Override
    protected int createLayout() {
        return R.layout.fragment_mine_layout;
    }


    private OrderServices orderServices;
    /**
     * Set from onHiddenChanged. It starts false, so a fragment that has never been hidden counts
     * as visible.
     */
    private boolean isHide;
    private MeCommendAdapter adapter;

    @Override
    public void initViews() {
        // Must be created before getRecommendList runs two lines below, which calls into it.
        shopCartModel=new ShopCartModel();
        // Paired with the unregister in onDestroy; registering twice without that would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        adapter = new MeCommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
        initMineLayout();
        getRecommendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs first so initOrdersData sees the freshly read userInfo, for example after
        // logging in or editing the profile on another screen.
        initData();
        initOrdersData();
    }

    @Override
    public void initData() {
        userInfo = UserHelper.getUserInfo(getContext());
        updateLogin(userInfo);
    }


    // Sizes the header and banner to their design aspect ratios based on the usable screen width
    private void initMineLayout() {
        // Usable width is the screen width minus 28dp. On a 1080px screen where 28dp is 84px, that
        // gives 996, so the header becomes 996/750*313 = 415px and the banner 996/692*141 = 202px
        // after truncation. The casts assume both views sit in a LinearLayout; any other parent
        // throws ClassCastException.
        int screenWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), 28);

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) flMine.getLayoutParams();
        layoutParam.height = (int) (screenWidth / 750f * 313);
        flMine.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams bannerLayoutParam = (LinearLayout.LayoutParams) bannerImg.getLayoutParams();
        bannerLayoutParam.height = (int) (screenWidth / 692f * 141);
        bannerImg.setLayoutParams(bannerLayoutParam);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again, for example on a tab switch, triggers a fresh order-count
        // request; hiding it returns early inside initOrdersData.
        this.isHide = hidden;
        initOrdersData();
    }

    private void initOrdersData() {
        if (isHide) {
            return;
        }
        // When signed out, updateLogin has already hidden the badges, so no request is needed.
        if (userInfo == null) {
            return;
        }
        orderServices = RetrofitHelper.createApi(OrderServices.class);
        // The four counts are applied together once the request succeeds.
        addSubscriber(orderServices.getOrdersStatus(), new BaseSubscriber<HttpResult<OrderStatusEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderStatusEntity> result) {
                if (result != null) {
                    OrderStatusEntity data = result.data;
                    updateOrderTvNum(payNumTv, data.pre_pay);
                    updateOrderTvNum(sendNumTv, data.pre_send);
                    updateOrderTvNum(receiveNumTv, data.pre_receive);
                    updateOrderTvNum(evaluateNumTv, data.pre_evaluate);
                }
            }

            // Failures are ignored, so the badges keep whatever they showed before.
            @Override
            protected void onFail(String msg) {

            }
        });
    }

    /**
     * A positive count is shown as text, for example 3 shows "3"; zero or a negative value hides
     * the badge.
     */
    private void updateOrderTvNum(TextView tv, int num) {
        if (num > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(num));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_setting)
    public void onViewClicked() {
        startActivity(SettingActivity.class);
    }

    @OnClick({R.id.img_me_banner,R.id.img_go_vip})
    public  void onVipClick(){
        if (checkLogin()) {
            startActivity(VipActivity.class);
        }
    }


    /**
     * Opens login with no token check, since this entry is only visible while signed out.
     */
    @OnClick(R.id.tv_login)
    public void onAvatarClicked() {
        startActivity(LoginActivity.class);
    }

    @OnClick(R.id.image_avatar)
    public void onFrameLayoutClicked() {
        if (checkLogin()) {
            startActivity(UserInfoActivity.class);
        }
    }

    @OnClick(R.id.tv_coins)
    public void recharge() {
        if (checkLogin()) {
            startActivity(CoinsActivity.class);
        }
    }

    @OnClick(R.id.tv_diamond)
    public void withdrawals() {
        if (checkLogin()) {
            startActivity(WithdrawActivity.class);
        }
    }

    @OnClick(R.id.tv_live)
    public void onLiveClick() {
        if (checkLogin()) {
            startActivity(LivePreviewActivity.class);
        }

    }

    @OnClick(R.id.tv_like)
    public void onLikeClick() {
        if (checkLogin()) {
            startActivity(MyFavoriteActivity.class);
        }
    }

    @OnClick(R.id.tv_about_us)
    public void aboutUsOnclick(){
        Bundle bundle = new Bundle();
        // WebViewActivity takes the page address from the "url" extra.
        bundle.putString("url", "http://h5.shop.example/#/aboutus");
        startActivity(WebViewActivity.class, bundle);
    }
    @OnClick(R.id.tv_wx_public)
    public void wxPublicOnclick(){
        startActivity(WxPublicNumActivity.class);
    }

    @OnClick(R.id.tv_contact)
    public void contactOnclick(){
        startActivity(ContactActivity.class);
    }

    @OnClick(R.id.tv_attention)
    public void attentionOnclick(){
        if (checkLogin()) {
            startActivity(AttentionActivity.class);
        }
    }

    /**
     * Maps the tapped entry to an order tab index: all orders -1, pay 0, send 1, receive 2,
     * comment 3. The bundle is built before the login check and is dropped if the user is not
     * signed in.
     */
    @OnClick({R.id.all_orders,R.id.tv_pay,R.id.tv_send,R.id.tv_receive,R.id.tv_comment})
    public void orderDetailClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.all_orders:
                bundle.putInt("id", -1);
                break;
            case R.id.tv_pay:
                bundle.putInt("id", 0);
                break;
            case R.id.tv_send:
                bundle.putInt("id", 1);
                break;
            case R.id.tv_receive:
                bundle.putInt("id", 2);
                break;
            case R.id.tv_comment:
                bundle.putInt("id", 3);
                break;
        }
        if (checkLogin()) {
            startActivity(OrderCategoryActivity.class, bundle);
        }
    }

    /**
     * Runs on the main thread because it changes views. A null entity in the event switches the
     * header to the signed-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent resultEvent) {
        if (resultEvent != null) {
            userInfo = resultEvent.getDetailEntity();
            updateLogin(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePassWord(ChangePasswordEvent changePasswordEvent){
        if(changePasswordEvent != null){
            // Only a positive update flag re-reads the stored user; otherwise the header is left
            // as it is.
            if(changePasswordEvent.getIsUpdate()){
                initData();
            }
        }
    }

    /**
     * Picks one of three header states. Null gives the signed-out layout with badges cleared. An
     * is_vip of 2 gives the VIP theme. Any other value gives the normal theme.
     */
    private void updateLogin(UserDetailEntity userDetailEntity) {
        if (userDetailEntity != null) {
            nameTv.setText(userDetailEntity.nickname);
            nameTv.setVisibility(View.VISIBLE);
            loginTv.setVisibility(View.GONE);
            vipStatusImg.setVisibility(View.VISIBLE);
            // Only the value 2 counts as VIP. A user with 0 or 1 gets the normal theme.
            if (userDetailEntity.is_vip == 2) {
                vipStatusImg.setImageResource(R.drawable.ic_me_vip_vip);
                vipAvatarStatusImg2.setVisibility(View.VISIBLE);
                flMine.setBackgroundResource(R.drawable.ic_header_vip_bg);
                bannerImg.setImageResource(R.drawable.ic_me_banner2);
                goImg.setImageResource(R.drawable.ic_go_bg_vip);
                settingImg.setImageResource(R.drawable.ic_me_menu_set);
                nameTv.setTextColor(getResources().getColor(R.color.c_ff));
                imageAvatarVip.setImageURI(userDetailEntity.avatar_small);
                imageAvatarVip.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the regular avatar's layout space, unlike GONE.
                imageAvatar.setVisibility(View.INVISIBLE);
            } else {
                vipStatusImg.setImageResource(R.drawable.ic_me_vip_normal);
                vipAvatarStatusImg2.setVisibility(View.GONE);
                flMine.setBackgroundResource(R.drawable.ic_header_bg);
                bannerImg.setImageResource(R.drawable.ic_me_banner1);
                goImg.setImageResource(R.drawable.ic_go_bg);
                settingImg.setImageResource(R.drawable.ic_me_menu_set_gray );
                nameTv.setTextColor(getResources().getColor(R.color.c_1c));
                imageAvatar.setImageURI(userDetailEntity.avatar_small);
                imageAvatarVip.setVisibility(View.GONE);
                imageAvatar.setVisibility(View.VISIBLE);
            }
            // A signed-in header always triggers an order-count refresh, which still skips while
            // hidden.
            initOrdersData();
        } else {
            nameTv.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            // Clears the avatar so the previous user's picture does not remain.
            imageAvatar.setImageURI("");
            payNumTv.setVisibility(View.GONE);
            sendNumTv.setVisibility(View.GONE);
            receiveNumTv.setVisibility(View.GONE);
            evaluateNumTv.setVisibility(View.GONE);
            vipAvatarStatusImg2.setVisibility(View.GONE);
            flMine.setBackgroundResource(R.drawable.ic_header_bg);
            bannerImg.setImageResource(R.drawable.ic_me_banner1);
            vipStatusImg.setVisibility(View.GONE);
            goImg.setImageResource(R.drawable.ic_go_bg);
            settingImg.setImageResource(R.drawable.ic_me_menu_set_gray );
            nameTv.setTextColor(getResources().getColor(R.color.c_1c));
            imageAvatarVip.setVisibility(View.GONE);
            imageAvatar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_address)
    public void onAddressClicked() {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            // Passes back=false to AddressActivity.
            bundle.putBoolean("back", false);
            startActivity(AddressActivity.class, bundle);
        }
    }

    /**
     * Returns false and opens the login screen when the stored token is empty. Callers then skip
     * their own screen.
     */
    private boolean checkLogin() {
        String token = UserHelper.getToken(getContext());
        if (token.isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private ShopCartModel shopCartModel;



    /**
     * Loaded once from initViews. On success replaceAll swaps the whole list for the returned
     * products, so repeated calls do not append. Failures are ignored.
     */
    public void getRecommendList(){
        addSubscriber(shopCartModel.getRandomRecommendList("20","1"), new BaseSubscriber<HttpResult<GoodsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                adapter.replaceAll(result.data.products);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}
