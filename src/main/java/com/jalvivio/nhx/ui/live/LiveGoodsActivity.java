/*
 * Lets the user pick goods for a live session. It lists goods from GoodsListPresenter and filters
 * them by category, brand or search text. Picks arrive as GoodsSelectEvent posts on EventBus and
 * are collected in the static selectGoods map. initViews registers with EventBus, clears earlier
 * picks and wires the list, and initData loads the first page through onRefresh. Category and
 * brand lists are fetched on first tap and then reused, and OK just closes the screen, leaving the
 * picks in selectGoods.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveGoodsAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.BrandsEntity;
import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListEntity;
import com.jalvivio.nhx.event.GoodsSelectEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.category.model.CategoryModel;
import com.jalvivio.nhx.ui.goods.GoodsContract;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.goods.GoodsListPresenter;
import com.jalvivio.nhx.ui.goods.SearchActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.dialog.GoodsBrandPopDialog;
import com.jalvivio.nhx.widgets.dialog.GoodsCategoryPopDialog;
import com.jalvivio.nhx.widgets.dialog.GoodsLiveBottomDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGoodsActivity extends BaseMvpActivity<GoodsListPresenter> implements GoodsContract.GoodsListView, OnItemClickListener, RefreshListener {

    private LiveGoodsAdapter LiveGoodsAdapter;
    /**
     * Picks are keyed by goods id, so each item is held at most once, and insertion order is kept
     * for the bottom dialog. Being static, the map is shared across instances and outlives the
     * activity until the next initViews.
     */
    public static LinkedHashMap<Integer, GoodsListEntity> selectGoods = new LinkedHashMap<>();
    private CategoryModel categoryModel;
    @BindView(R.id.recycler_goods)
    CommRecyclerView recyclerView;
    /**
     * Both stay null until their first non-empty fetch succeeds, which is how the click handlers
     * know to load instead of opening the popup.
     */
    private List<GoodsCategoryEntity> categories;
    private List<BrandsEntity> brands;
    /**
     * Chooses the filter that onRefresh applies when isSearch is false: true uses category_id,
     * false uses brand_id.
     */
    private boolean isCategory;
    private boolean isSearch = false;
    private String searchKey;
    @BindView(R.id.tv_search)
    TextView searchTv;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.cb_category)
    CheckedTextView cbCategory;
    @BindView(R.id.cb_brand)
    CheckedTextView cbBrand;
    private int category_id;
    private int brand_id;
    @BindView(R.id.tv_select_num)
    TextView selectNum;
    @BindView(R.id.tv_select_num2)
    TextView selectNum2;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLl;

    @Override
    protected int createLayout() {
        return R.layout.activity_live_goods;
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void initViews() {
        // Earlier picks are dropped before registering, so the set starts empty each time the
        // screen opens.
        selectGoods.clear();
        EventBus.getDefault().register(this);

        categoryModel = new CategoryModel();

        LiveGoodsAdapter = new LiveGoodsAdapter(this);
        LiveGoodsAdapter.setItemClickListener(this);
        recyclerView.setAdapter(LiveGoodsAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.loadStart();
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @OnClick(R.id.tv_ok)
    public void onClickOk() {
        finish();
    }

    @OnClick(R.id.ll_bottom)
    public void onClickBottom() {

        // Copies the picks in insertion order; with no picks, no dialog is shown.
        List<GoodsListEntity> list = new ArrayList<>();
        for (Map.Entry<Integer, GoodsListEntity> entity : selectGoods.entrySet()) {
            list.add(entity.getValue());
        }

        if (!list.isEmpty()) {
            new GoodsLiveBottomDialog(this).setCategory(list)
                    .show();
        }

    }

    @OnClick(R.id.cb_category)
    public void onClickCategory() {

        // On the first tap categories is null, so getCategory fetches them and calls back into
        // this method to show the popup. If the fetch returns nothing, the next tap fetches again.
        if (categories != null) {
            new GoodsCategoryPopDialog(this).setCategory(categories)
                    .setListener(category_id -> {
                        LiveGoodsActivity.this.category_id = category_id;
                        isSearch = false;
                        isCategory = true;
                        onRefresh();
                    }).showUp2(cbCategory);
        }
        else {
            getCategory();
        }
    }

    @OnClick(R.id.cb_brand)
    public void onClickBrand() {

        if (brands != null) {
            new GoodsBrandPopDialog(this).setBrand(brands)
                    .setListener(new GoodsBrandPopDialog.SelectListener() {
                        @Override
                        public void selectListener(int brand_id) {
                            // This mirrors the category case: picking category 5 and then brand 3
                            // reloads the list as refreshGood(0, null, 3).
                            LiveGoodsActivity.this.brand_id = brand_id;
                            isSearch = false;
                            isCategory = false;
                            onRefresh();
                        }
                    }).showUp2(cbBrand);
        } else {
            getBrandList();
        }
    }

    @Override
    public void getGoodsListSuccess(List<GoodsListEntity> goodsListEntities) {

        // Replaces the whole list, since onLoadMore does nothing and every load is a refresh.
        if (LiveGoodsAdapter != null) {
            LiveGoodsAdapter.replaceAll(goodsListEntities);
            recyclerView.loadSuccess(goodsListEntities);
        }
    }

    @Override
    public void getSelectionGoodsListSuccess(List<SelectionGoodsListEntity> goodsListEntities) {

    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "livegoods");
        startActivity(SearchActivity.class, bundle);
    }

    @Override
    public void onItemClick(int position) {
        GoodsListEntity goodsListEntity = LiveGoodsAdapter.getItem(position);
        // A null item opens nothing; otherwise the goods page gets the item's id under good_id.
        if (goodsListEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("good_id", goodsListEntity.id);
            startActivity(GoodsHomeActivity.class, bundle);

        }
    }

    @Override
    public void onRefresh() {

        // Each load sends exactly one filter: the search text, the category or the brand, with the
        // others set to 0 or null. Leaving search mode also empties searchKey and the search box.
        // The first load is refreshGood(0, null, 0).
        if (isSearch)
            refreshGood(0, searchKey, 0);
        else {
            searchKey = "";
            searchTv.setText(searchKey);
            if (isCategory)
                refreshGood(category_id, null, 0);
            else
                refreshGood(0, null, brand_id);
        }
    }

    @Override
    public void onLoadMore() {

    }

    public void refreshGood(int category_id, String key, int brand_id) {
        // The two middle arguments to getGoodsList are always 0 here.
        mPresenter.getGoodsList(category_id, key, 0, 0, brand_id);
    }

    public void getCategory() {
        showLoading(null);
        addSubscriber(categoryModel.getCategory(1), new BaseSubscriber<HttpResult<GoodsCategoryResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsCategoryResult> result) {
                hideLoading();

                // Only a non-empty result rebuilds the list: an entry with id 0 comes first, then
                // each top-level category's sub-categories in order. The top-level entries
                // themselves are not listed.
                if (result.data != null && result.data.categories != null && !result.data.categories.isEmpty()) {
                    categories = new ArrayList<>();
                    GoodsCategoryEntity entity = new GoodsCategoryEntity();
                    entity.name = "全部分类";
                    entity.id = 0;
                    categories.add(entity);

                    for (GoodsCategoryEntity categoryEntity : result.data.categories) {
                        categories.addAll(categoryEntity.categories);
                    }
                    // Re-entering the click handler now finds categories set and opens the popup.
                    onClickCategory();
                }
            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
                hideLoading();
            }
        });
    }

    public void getBrandList() {
        showLoading(null);
        addSubscriber(categoryModel.getBrandList(1), new BaseSubscriber<HttpResult<BrandsListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<BrandsListEntity> result) {
                hideLoading();
                // Same pattern as for categories, but brands are added flat after the id-0 entry;
                // an empty or missing list leaves brands null and shows nothing.
                if (result.data != null && result.data.brands != null && !result.data.brands.isEmpty()) {
                    brands = new ArrayList<>();
                    BrandsEntity entity = new BrandsEntity();
                    entity.id = 0;
                    entity.name = "全部品牌";
                    brands.add(entity);
                    brands.addAll(result.data.brands);
                    onClickBrand();
                }
            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initViews, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 搜按返回回调
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenEvent(String goodsEvent) {
        // Any String posted on the default EventBus is taken as a search key: it switches to
        // search mode, shows the text and reloads with only that key.
        if (goodsEvent != null) {
            isSearch = true;
            searchKey = goodsEvent;
            searchTv.setText(searchKey);
            onRefresh();
        }
    }

    /**
     * 商品选中/取消回调
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsAddEvent(GoodsSelectEvent goodsEvent) {
        if (goodsEvent != null) {

            // Type 0 adds the entity if its id is not yet picked, and any other type removes it.
            // Either way the list is redrawn and both count labels are set to the map's size.
            if (goodsEvent.type == 0) {
                if (!selectGoods.containsKey(goodsEvent.entity.id))
                    selectGoods.put(goodsEvent.entity.id, goodsEvent.entity);
            }
            else {
                if (selectGoods.containsKey(goodsEvent.entity.id))
                    selectGoods.remove(goodsEvent.entity.id);
            }
            LiveGoodsAdapter.notifyDataSetChanged();
            refreshCount();
        }
    }

    public void refreshCount() {
        selectNum.setText(String.valueOf(selectGoods.size()));
        selectNum2.setText(String.valueOf(selectGoods.size()));
    }
}
