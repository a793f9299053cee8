/*
 * Shows a product list opened from a search, a brand or a category, and asks for it again whenever
 * the user picks a sort. initData reads the intent extras to set isSearch, isCategory and the id
 * or keyword, then asks the presenter for an unsorted list. The sale, time and price handlers
 * clear the list, mark their own header and send a sort key and sort value. Results come back
 * through getGoodsListSuccess, which replaces the adapter contents. The same source fields and the
 * number counter also drive pull-to-refresh, and tapping a row opens the product page for its id.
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
import com.jalvivio.nhx.adapter.GoodsListAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

/**
 *Title: 商品列表
 */
public class GoodsListActivity extends BaseMvpActivity<GoodsListPresenter> implements GoodsContract.GoodsListView ,
        OnItemClickListener, RefreshListener{
    @BindView(R.id.recycler_goods)
    CommRecyclerView recyclerView;
    @BindView(R.id.cb_grid)
    CheckBox changeBox;
    @BindView(R.id.tv_search)
    TextView searchTv;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.cb_sale)
    CheckedTextView cbSale;
    @BindView(R.id.cb_time)
    CheckedTextView cbTime;
    @BindView(R.id.cb_price)
    CheckedTextView cbPrice;
    private GoodsListAdapter goodsListAdapter;
    /**
     * isSearch and isCategory decide what each request carries: a search sends only the keyword, a
     * category only category_id, and anything else only brand_id.
     */
    private boolean isSearch = false;
    private boolean isCategory;
    private int category_id;
    private int brand_id;
    /**
     * Counts price clicks since the last sale or time sort, and its parity picks the price sort
     * value. It is 0 until price is picked, and onClickSale and onClickTime reset it to 0.
     */
    private int number = 0;
    /**
     * Holds the search keyword, or for a brand or category the display name shown in searchTv;
     * only search requests send it as the keyword.
     */
    private String searchKey;

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    @Override
    public void initViews() {
        // The adapter must exist before any result arrives, because getGoodsListSuccess drops
        // results while it is null.
        goodsListAdapter = new GoodsListAdapter(this);
        goodsListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(goodsListAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.loadStart();
        // The grid box has no @OnClick binding, so its listener is set here; showList gets true
        // when the box is checked and false when it is cleared.
        changeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recyclerView.showList(GoodsListActivity.this,isChecked);
            }
        });
    }

    @Override
    public void initData() {

        // Which extra is present decides the source, and "key" is tested first, so a bundle that
        // also has "brand" or "category" is treated as a search. With none of the three, no
        // request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("key")){
            fromSearch(bundle);
        }else if (bundle.containsKey("brand")){
            fromBrand(bundle);
            isCategory = false;
        }else if (bundle.containsKey("category")){
            fromCategory(bundle);
            isCategory = true;
        }
    }

    /**
     * Clears the list, unchecks all three sort headers and resets the price arrow, then checks
     * only the clicked header. Every sort handler calls this before it sends its request, so the
     * header states that refreshGood reads always match the last request.
     */
    public void setChecked(int viewId){
        goodsListAdapter.clear();
        recyclerView.loadStart();

        cbSale.setChecked(false);
        cbPrice.setChecked(false);
        cbTime.setChecked(false);
        // Puts the price arrow back to its neutral drawable; onClickPrice then swaps in its own
        // arrow after this call.
        cbPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_price_normal),null);

        switch (viewId){
            case R.id.cb_sale:
                cbSale.setChecked(true);
                break;
            case R.id.cb_price:
                cbPrice.setChecked(true);
                break;
            case R.id.cb_time:
                cbTime.setChecked(true);
                break;
        }
    }

    /**
     * 销量
     */
    @OnClick(R.id.cb_sale)
    public void onClickSale(){
        setChecked(R.id.cb_sale);
        // Resetting the counter makes the next price click start at 1, which is odd.
        number = 0;
        if (isSearch){
            // Sale uses sort key 4. A search sends sort value 0, which the model leaves out, while
            // brand and category requests send 2.
            mPresenter.getGoodsList(0,searchKey,4,0,0);
        }else if (isCategory){
            mPresenter.getGoodsList(category_id,null,4,2,0);
        }else {
            mPresenter.getGoodsList(0,null,4,2,brand_id);
        }

    }


    /**
     * 时间
     */
    @OnClick(R.id.cb_time)
    public void onClickTime(){
        number = 0;
        setChecked(R.id.cb_time);
        if (isSearch){
            mPresenter.getGoodsList(0,searchKey,5,0,0);
        }else if (isCategory){
            mPresenter.getGoodsList(category_id,null,5,2,0);
        }else {
            mPresenter.getGoodsList(0,null,5,2,brand_id);
        }
    }

    /**
     * 价格
     */
    @OnClick(R.id.cb_price)
    public void onClickPrice(){
        setChecked(R.id.cb_price);
        // Example: the first price click after another sort makes number 1, which is odd, so it
        // shows ic_price_des and sends sort value 1. The second click makes it 2, which is even,
        // so it shows ic_price_dec and sends 2. A third click brings it back to odd.
        number += 1;
        if (number % 2 == 0){
            cbPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_price_dec),null);
            if (isSearch){
                mPresenter.getGoodsList(0,searchKey,1,2,0);
            }else if (isCategory){
                mPresenter.getGoodsList(category_id,null,1,2,0);
            }else {
                mPresenter.getGoodsList(0,null,1,2,brand_id);
            }
        }else {
            cbPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_price_des),null);
            if (isSearch){
                mPresenter.getGoodsList(0,searchKey,1,1,0);
            }else if (isCategory) {
                mPresenter.getGoodsList(category_id,null,1,1,0);
            }else {
                mPresenter.getGoodsList(0,null,1,1,brand_id);
            }
        }
    }


    private void fromCategory(Bundle bundle) {
        //分类列表
        isSearch = false;
        // getInt returns 0 when "id" is missing, and an id of 0 skips the request below.
        category_id = bundle.getInt("id");
        searchKey = bundle.getString("category");
        searchTv.setText(searchKey);

        if (category_id != 0) {
            mPresenter.getGoodsList(category_id, null, 0,0,0);
        }
    }

    private void fromBrand(Bundle bundle) {
        //品牌
        isSearch = false;
        brand_id = bundle.getInt("id");
        searchKey = bundle.getString("brand");
        searchTv.setText(searchKey);

        if (brand_id != 0) {
            mPresenter.getGoodsList(0, null, 0, 0,brand_id);
        }
    }

    private void fromSearch(Bundle bundle) {
        //搜索
        isSearch = true;
        searchKey = bundle.getString("key");
        searchTv.setText(searchKey);
        // The search request is sent even when "key" maps to null; the model then leaves out the
        // keyword.
        mPresenter.getGoodsList(0,searchKey,0,0,0);
    }

    @Override
    public void getGoodsListSuccess(List<GoodsListEntity> result) {
        if (goodsListAdapter!=null){
            // The whole list is replaced rather than appended to, because every request asks for
            // page 1 with up to 500 items.
            goodsListAdapter.replaceAll(result);
            recyclerView.loadSuccess(result);
        }
    }

    @Override
    public void getSelectionGoodsListSuccess(List<SelectionGoodsListEntity> result) {

    }

    @Override
    public void onItemClick(int position) {
        //item点击
        GoodsListEntity item = goodsListAdapter.getItem(position);
        // A row opens the product page only when the adapter returns an item for that position,
        // passing its id as "good_id".
        if (item!=null){
            Bundle bundle = new Bundle();
            bundle.putInt("good_id", item.id);
            startActivity(GoodsHomeActivity.class, bundle);
        }
    }

    @Override
    protected int createLayout() {

        return R.layout.activity_goods_list_layout;
    }

    @Override
    protected GoodsListPresenter createPresenter() {

        return new GoodsListPresenter();
    }

    /**
     * Nothing more is fetched on load-more, since the model always asks for a single page of 500.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

        // Maps the current source onto refreshGood's three arguments, using the same rule as the
        // sort handlers.
        if (isSearch){
            refreshGood(0,searchKey,0);
        }else if (isCategory){
            refreshGood(category_id,null,0);
        }else {
            refreshGood(0,null,brand_id);
        }
    }

    /**
     * Sends the current sort again, read from whichever header is checked. Sale and time are sent
     * with sort value 0, price with the value from number's parity, and with no header checked the
     * list is requested unsorted.
     */
    public void refreshGood(int category_id,String searchKey,int brandId){

        if (cbSale.isChecked()){
            mPresenter.getGoodsList(category_id,searchKey,4,0,brandId);
        }else if (cbTime.isChecked()){
            mPresenter.getGoodsList(category_id,searchKey,5,0,brandId);
        }else if (cbPrice.isChecked()){
            // When price is checked, number is at least 1, because onClickPrice increments it
            // after setChecked. A count of 0 therefore sends no request.
            if (number > 0){
                if (number % 2 == 0){
                    mPresenter.getGoodsList(category_id,searchKey,1,2,brandId);
                }else {
                    mPresenter.getGoodsList(category_id,searchKey,1,1,brandId);
                }
            }
        }else {
            mPresenter.getGoodsList(category_id,searchKey,0,0,brandId);
        }

    }
}
