/*
 * Shows a list of selection goods for a search keyword, a brand or a category, chosen from the
 * launching extras, and lets the user re-sort it by sales, time or price. Every request goes
 * through the presenter's getSelectionGoodsList with a category id, a keyword, a sort field, a
 * direction and a brand id. Each result arrives in getSelectionGoodsListSuccess, which replaces
 * the adapter contents. isSearch, isCategory, the ids, searchKey and number are set at start-up
 * and by the sort clicks, and onRefresh reads them again, so a refresh repeats the current source
 * and sort.
 */
package com.jalvivio.nhx.ui.goods;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.SelectionGoodsListAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

/**
 * 选品商品列表页
 */

public class SelectionGoodsListActivity extends
        BaseMvpActivity<GoodsListPresenter> implements GoodsContract.GoodsListView,
        OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_goods)
    CommRecyclerView recyclerView;

    @BindView(R.id.cb_grid)
    CheckBox changeBox;

    @BindView(R.id.tv_search)
    TextView searchTv;

    @BindView(R.id.cb_sale)
    CheckedTextView cbSale;

    @BindView(R.id.cb_time)
    CheckedTextView cbTime;

    @BindView(R.id.cb_price)
    CheckedTextView cbPrice;


    @BindView(R.id.tv_back)
    ImageView tvBack;


    /**
     * True only when the screen starts with a "key" extra. It is checked before isCategory
     * everywhere, so a search wins over a category or a brand.
     */
    private boolean isSearch = false;

    private String searchKey;

    private boolean isCategory;//是否为分类搜索

    private SelectionGoodsListAdapter goodsListAdapter;

    private int category_id;

    private int brand_id;

    /**
     * Counts price clicks since the last sale or time click. Its parity picks the price direction,
     * and 0 means price has not been chosen.
     */
    private int number = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_goods_list_layout;
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void initViews() {

        goodsListAdapter = new SelectionGoodsListAdapter(this);
        goodsListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(goodsListAdapter);
        recyclerView.setRefreshListener(this);
        // Shows the loading state until loadSuccess receives a result.
        recyclerView.loadStart();
        changeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is passed straight to showList, so the check box switches the list
                // between its two layouts.
                recyclerView.showList(SelectionGoodsListActivity.this, isChecked);
            }
        });
    }

    @Override
    public void initData() {
        // The keys are checked in order: "key", then "brand", then "category". If none is present,
        // no request is sent and both flags stay false, so later clicks take the brand branch with
        // brand_id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("key")) {//搜索进入
            fromSearch(bundle);
        } else if (bundle.containsKey("brand")) {//品牌页面进入
            fromBrand(bundle);
            isCategory = false;
        } else if (bundle.containsKey("category")) {//分类进入
            fromCategory(bundle);
            isCategory = true;
        }
    }

    /**
     * Empties the list, shows loading, unchecks all three sort headers and restores the neutral
     * price icon, then checks only the header that matches checkId. Any other id leaves all three
     * unchecked. Because the adapter is cleared, every sort click starts from an empty list.
     */
    public void setChecked(int checkId) {
        goodsListAdapter.clear();
        recyclerView.loadStart();
        cbSale.setChecked(false);
        cbPrice.setChecked(false);
        cbTime.setChecked(false);
        cbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_price_normal), null);
        switch (checkId) {
            case R.id.cb_sale:
                cbSale.setChecked(true);
                break;
            case R.id.cb_time:
                cbTime.setChecked(true);
                break;
            case R.id.cb_price:
                cbPrice.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.cb_sale)
    public void onClickSale() {
        setChecked(R.id.cb_sale);
        number = 0;
        if (isSearch) {
            // Sales use sort field 4. A search sends direction 0, while category and brand send 2.
            mPresenter.getSelectionGoodsList(0, searchKey, 4, 0, 0);
        } else if (isCategory) {
            mPresenter.getSelectionGoodsList(category_id, null, 4, 2, 0);
        } else {
            mPresenter.getSelectionGoodsList(0, null, 4, 2, brand_id);
        }
    }

    @OnClick(R.id.cb_time)
    public void onClickTime() {
        number = 0;
        setChecked(R.id.cb_time);
        if (isSearch) {
            // Time uses sort field 5, with the same direction split as sales.
            mPresenter.getSelectionGoodsList(0, searchKey, 5, 0, 0);
        } else if (isCategory) {
            mPresenter.getSelectionGoodsList(category_id, null, 5, 2, 0);
        } else {
            mPresenter.getSelectionGoodsList(0, null, 5, 2, brand_id);
        }
    }

    @OnClick(R.id.cb_price)
    public void onClickPrice() {
        setChecked(R.id.cb_price);
        // Sale and time clicks reset number to 0, so returning to price always starts again at the
        // odd case.
        number++;
        // The first click gives 1 (odd): ic_price_des with 1, 1. The second gives 2 (even):
        // ic_price_dec with 1, 2.
        if (number % 2 == 0) {
            cbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_price_dec), null);
            if (isSearch) {
                mPresenter.getSelectionGoodsList(0, searchKey, 1, 2, 0);
            } else if (isCategory) {
                mPresenter.getSelectionGoodsList(category_id, null, 1, 2, 0);
            } else {
                mPresenter.getSelectionGoodsList(0, null, 1, 2, brand_id);
            }
        } else {
            cbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_price_des), null);
            if (isSearch) {
                mPresenter.getSelectionGoodsList(0, searchKey, 1, 1, 0);
            } else if (isCategory) {
                mPresenter.getSelectionGoodsList(category_id, null, 1, 1, 0);
            } else {
                mPresenter.getSelectionGoodsList(0, null, 1, 1, brand_id);
            }
        }


    }

    /**
     * 分类商品列表
     */
    private void fromCategory(Bundle bundle) {
        isSearch = false;
        category_id = bundle.getInt("id");
        // The category name is used both as searchKey and as the header text. isSearch stays
        // false, so onRefresh never sends this name as a keyword.
        searchKey = bundle.getString("category");
        searchTv.setText(searchKey);
        // An id of 0 sends no request. This is also the value Bundle.getInt returns when the "id"
        // extra is missing.
        if (category_id != 0)
            mPresenter.getSelectionGoodsList(category_id, null, 0, 0, 0);
    }

    /**
     * 品牌商品列表
     */
    private void fromBrand(Bundle bundle) {
        isSearch = false;
        brand_id = bundle.getInt("id");
        searchKey = bundle.getString("brand");
        searchTv.setText(searchKey);
        // Same rule as in fromCategory: a brand id of 0 sends no request.
        if (brand_id != 0)
            mPresenter.getSelectionGoodsList(0, null, 0, 0, brand_id);
    }

    /**
     * 搜索商品列表
     */
    private void fromSearch(Bundle bundle) {
        isSearch = true;
        searchKey = bundle.getString("key");
        searchTv.setText(searchKey);
        // Unlike the brand and category paths, this request has no guard and is sent even when the
        // keyword is null or empty.
        mPresenter.getSelectionGoodsList(0, searchKey, 0, 0, 0);
    }

    @Override
    public void getGoodsListSuccess(List<GoodsListEntity> lists) {

    }

    @Override
    public void getSelectionGoodsListSuccess(List<SelectionGoodsListEntity> lists) {
        // Nothing happens if the adapter has not been created yet. Otherwise each result replaces
        // the whole list.
        if (goodsListAdapter != null) {
            goodsListAdapter.replaceAll(lists);
            recyclerView.loadSuccess(lists);
        }
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    @Override
    public void onItemClick(int position) {
        // An entry that the adapter returns as null is ignored. Otherwise its id is passed to
        // GoodsHomeActivity under "good_id".
        SelectionGoodsListEntity selectionGoodsListEntity = goodsListAdapter.getItem(position);
        if (null != selectionGoodsListEntity) {
            Bundle bundle = new Bundle();
            bundle.putInt("good_id", selectionGoodsListEntity.id);
            startActivity(GoodsHomeActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        // Chooses the source the same way as the sort clicks (search, then category, then brand)
        // and leaves the sort to refreshGood.
        if (isSearch) {
            refreshGood(0, searchKey, 0);
        } else if (isCategory) {
            refreshGood(category_id, null, 0);
        } else {
            refreshGood(0, null, brand_id);
        }
    }

    /**
     * Rebuilds the request from whichever header is checked. Sale sends 4, 0; time sends 5, 0;
     * price follows the parity of number; no checked header sends 0, 0, the same as the first
     * load.
     */
    public void refreshGood(int categoryId, String keyword, int brandId) {
        if (cbSale.isChecked()) {
            mPresenter.getSelectionGoodsList(categoryId, keyword, 4, 0, brandId);
        } else if (cbTime.isChecked()) {
            mPresenter.getSelectionGoodsList(categoryId, keyword, 5, 0, brandId);
        } else if (cbPrice.isChecked()) {
            if (number > 0) {
                // An even number sends 1, 2 and an odd one sends 1, 1, as onClickPrice does.
                if (number % 2 == 0) {
                    mPresenter.getSelectionGoodsList(categoryId, keyword, 1, 2, brandId);
                } else {
                    mPresenter.getSelectionGoodsList(categoryId, keyword, 1, 1, brandId);
                }
            }
        } else {
            mPresenter.getSelectionGoodsList(categoryId, keyword, 0, 0, brandId);
        }
    }

    /**
     * Does nothing, so only onRefresh and the sort clicks load data.
     */
    @Override
    public void onLoadMore() {

    }
}
