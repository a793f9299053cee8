/*
 * Shows the signed-in user's cart followed by a block of recommended goods, or only the
 * recommendations when no one is signed in. initCartData is the single reload path: it checks the
 * stored token and user info, then either asks the presenter for the cart or goes straight to
 * recommendations. The presenter answers through the ShopCartContract.View callbacks, which fill
 * the adapter and append the cached recommendation entry. The edit toggle switches delete buttons
 * on every cart goods row, and removals and amount changes come back from the adapter through
 * RemoveListener. Reloads also follow onResume, pull to refresh, and EventBus cart-add and login
 * events, so the fragment registers in initViews and unregisters in onDestroy.
 */
package com.jalvivio.nhx.ui.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.ShopCartAdapter;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.event.CartAddEvent;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.listener.RemoveListener;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName ShopCartFragment
 * @Description 购物车列表
 */
public class ShopCartFragment extends BaseMvpFragment<ShopCartPresenter> implements ShopCartContract.View, RefreshListener, OnItemClickListener, RemoveListener {

    @BindView(R.id.recycler_cart)
    CommRecyclerView recyclerView;

    @BindView(R.id.tv_back)
    ImageView backImg;
    @BindView(R.id.tv_right)
    CheckBox removeBtn;
    @BindView(R.id.layout_cart_top)
    View topLayout;

    @BindView(R.id.tv_cart_vip_note)
    TextView cartVipNote;

    private ShopCartAdapter cartAdapter;
    /**
     * This is a non-cart row (isCart false) holding the recommendation list. It is fetched once
     * and then reused, and every later reload appends this same object again instead of fetching
     * anew.
     */
    private ShopCartItemEntity recommendEntry;
    /**
     * isFirst works together with isShowLeft, so the first onResume skips loading only when the
     * fragment was opened without the "show" key.
     */
    private boolean isFirst = true;
    private boolean isShowLeft = false;
    private SelectDialog selectDialog;
    private UserDetailEntity userInfo;

    @Override
    protected ShopCartPresenter createPresenter() {
        return new ShopCartPresenter();
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.layout_cart_top)
    public void onGoVipClick() {
        // onResume refreshes userInfo, so the banner follows the current login. Signed-in users go
        // to the VIP page, and everyone else goes to login.
        if (userInfo != null) {
            startActivity(VipActivity.class);

        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserHelper.getUserInfo(getContext());
        // Example: opened without "show", the first resume only clears isFirst and loads nothing,
        // and later resumes reload. Opened with "show", isShowLeft is true, so the first resume
        // already reloads.
        if (isFirst && !isShowLeft) {
            isFirst = false;
        } else {
            initCartData();
        }
    }

    //更新购物车
    private void updateShopCart(Bundle bundle) {
        // Each goods item in the passed order is added back to the cart with source "order". Items
        // whose is_gift_new equals 1 are skipped.
        OrderSubmitEntity entity = (OrderSubmitEntity) bundle.getSerializable("item");
        if (entity != null) {
            for (OrderSubmitEntity.Goods goods : entity.goods) {
                if (goods.is_gift_new != 1) {
                    mPresenter.addShopCart(goods.id, goods.total_amount, "order");
                }
            }
        }
    }

    @Override
    public void addCartSuccess() {
        initCartData();
    }

    @Override
    public void getRecommendSuccess(List<GoodsListEntity> result) {
        // Once an entry is cached, any newer recommendation result is dropped and only the loading
        // state ends.
        if (recommendEntry != null) {
            recyclerView.loadSuccess();
            return;
        }
        recommendEntry = new ShopCartItemEntity();
        recommendEntry.isCart = false;
        recommendEntry.recommendList = result;
        initRecommendData();
    }

    @Override
    public void getRecommendFail() {
        recyclerView.loadSuccess();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        userInfo = UserHelper.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // isShowLeft depends only on whether the key is present, and the back arrow depends on
            // its value. So "show" set to false still changes the adapter and the first-resume
            // behaviour, but keeps the arrow hidden.
            isShowLeft = bundle.containsKey("show");
            if (isShowLeft) {//首页进入的才显示
                if (bundle.getBoolean("show")) {
                    backImg.setVisibility(View.VISIBLE);
                }
            }
            if (bundle.containsKey("item")) {//更新购物车
                updateShopCart(bundle);
            }
        }
        // The adapter also receives isShowLeft, so it knows how the screen was entered.
        cartAdapter = new ShopCartAdapter(getContext(), isShowLeft);
        cartAdapter.setItemClickListener(this);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setRefreshListener(this);
        // The list stays in its loading state until a later callback calls loadSuccess.
        recyclerView.loadStart();
        removeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initEditCart(isChecked);
            }
        });
        cartAdapter.setListener(this);
        initVipNoteStyle();
    }


    private void initVipNoteStyle() {
        SpannableStringBuilder text = new SpannableStringBuilder("加入VIP会员普通商品满298元就能包邮，EMS直邮商品满600元就能包邮");

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5d5d5d"));
        ForegroundColorSpan span0 = new ForegroundColorSpan(Color.parseColor("#e99439"));
        // Span offsets are character indices into this exact sentence. 12–15 covers "298" and
        // 29–32 covers "600", which get #e99439, while the rest gets #5d5d5d. Any change to the
        // wording needs all five ranges worked out again.
        text.setSpan(span, 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(span0, 12, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#5d5d5d"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#e99439"));
        text.setSpan(span1, 15, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(span2, 29, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#5d5d5d"));
        text.setSpan(span3, 32, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cartVipNote.setText(text);
    }

    private void initEditCart(boolean isChecked) {
        // Checked means edit mode: the button reads "complete" and every cart goods row shows its
        // delete control.
        removeBtn.setText(isChecked ? R.string.complete : R.string.edit);
        if (cartAdapter != null) {
            List<ShopCartItemEntity> list = cartAdapter.getData();
            for (ShopCartItemEntity item : list) {
                // Only cart rows hold goods, so the recommendation row is skipped.
                if (item.isCart) {
                    for (ShopCartGoodEntity goods : item.goods) {
                        goods.showDelete = isChecked;
                    }
                }
            }
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoveGoods(ShopCartGoodEntity entity) {
        mPresenter.deleteCartGoods(entity);
    }

    @Override
    public void onChangeGoods(int goodsId, int amount) {
        mPresenter.updateCartGoods(goodsId, amount);
    }

    @Override
    public void deleteSuccess(ShopCartGoodEntity entity) {
        cartAdapter.onGoodsRemove(entity);
        // When the last cart row is gone, recommendations are shown and edit mode is left.
        List<ShopCartItemEntity> data = cartAdapter.getData();
        boolean hasCart = false;
        for (ShopCartItemEntity item : data) {
            if (item.isCart) {
                hasCart = true;
            }
        }
        if (!hasCart) {
            // The contains check keeps the recommendation entry from being appended twice when it
            // is already in the list.
            if (!data.contains(recommendEntry)) {
                initRecommendData();
            }
            // Unchecking fires the change listener only if the box was checked;
            // initEditCart(false) then resets the button text.
            removeBtn.setChecked(false);
        }
    }

    public void initCartData() {
        // A null topLayout means the views are not bound, so the whole reload is skipped.
        if (topLayout != null) {
            // A login counts only when the stored token is non-empty and cached user info exists.
            boolean isLogin = !UserHelper.getToken(getContext()).isEmpty();
            if (isLogin && userInfo != null) {//登录就请求购物车
                // Users whose is_vip equals 2 don't see the VIP banner, and all other signed-in
                // users do.
                if (userInfo.is_vip == 2) {//vip隐藏提示
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                }
                mPresenter.getShopCartList();
            } else {//未登录就请求推荐
                topLayout.setVisibility(View.GONE);
                // Clearing first removes cart rows left from an earlier session before the
                // recommendations are added.
                cartAdapter.clear();
                initRecommendData();
            }
        }
    }

    @Override
    public void getShopCartSuccess(List<ShopCartItemEntity> list) {
        if (cartAdapter != null) {
            // replaceAll also drops the recommendation row, so initRecommendData adds it back
            // afterwards. initEditCart applies the current edit state to the new goods objects.
            cartAdapter.replaceAll(list);
            initEditCart(removeBtn.isChecked());
            recyclerView.loadSuccess();
            initRecommendData();//请求推荐列表
        }
    }

    private void initRecommendData() {
        // With nothing cached, the recommendations arrive later through getRecommendSuccess.
        // Otherwise the cached entry is appended at once.
        if (recommendEntry == null) {
            recyclerView.loadStart();
            mPresenter.getRecommendList();
        } else {
            cartAdapter.add(recommendEntry);
            cartAdapter.notifyDataSetChanged();
        }
        recyclerView.loadSuccess();
    }

    @Override
    public void getShopCartFail(String tip) {
        showToast(tip);
        // On failure the rows already shown stay as they are, and recommendations are appended or
        // fetched only if they are not there yet.
        if (cartAdapter.getData().contains(recommendEntry)) {
            recyclerView.loadSuccess();
        } else {
            initRecommendData();
        }
    }

    @Override
    public void onRefresh() {
        initCartData();
        // Unchecking after starting the reload leaves edit mode, in the same way a delete that
        // empties the cart does.
        removeBtn.setChecked(false);//退出编辑状态
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        if (cartAdapter != null) {
            ShopCartItemEntity item = cartAdapter.getItem(position);
            // An entry with nothing selected only shows a toast. Otherwise OrderHomeActivity opens
            // with that entry under "item" and "type" set to 3.
            if (item.selectCount == 0) {
                showToast(getString(R.string.none_goods_tips));
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                bundle.putInt("type", 3);
                startActivity(OrderHomeActivity.class, bundle);
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_shopcar_layout;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //加入购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddEvent(CartAddEvent event) {
        if (event != null) {
            initCartData();
        }
    }

    //登录后加载购物车列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent resultEvent) {
        if (resultEvent != null) {
            initCartData();
        }
    }
}
