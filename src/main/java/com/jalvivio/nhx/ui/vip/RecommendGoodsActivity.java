/*
 * Lists recommended goods in a refreshable list, fetching 20 products per page from GoodsModel.
 * Refresh sets currentPage back to 1 and replaces the adapter data, and load-more increments it
 * and appends. initData triggers the first load.
 */
package com.jalvivio.nhx.ui.vip;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.ReCommendAdapter;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.goods.GoodsModel;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class RecommendGoodsActivity extends BaseActivity {
    private GoodsModel goodsModel;

    @BindView(R.id.recycler_recommend)
    CommRecyclerView mRecyclerView;
    private ReCommendAdapter goodsAdapter;
    private int currentPage = 1;

    @Override
    protected int createLayout() {
        return R.layout.activity_recommentgoods;
    }

    @Override
    public void initViews() {
        goodsModel = new GoodsModel();
        goodsAdapter = new ReCommendAdapter(this);
        mRecyclerView.setAdapter(goodsAdapter);
        mRecyclerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadRecommend();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                loadRecommend();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadRecommend();
    }

    private void loadRecommend() {
        // The first argument is passed as -1 unchanged, and the page number is sent as a string
        // built from currentPage.
        addSubscriber(goodsModel.getRecommendList(-1, "20", String.valueOf(currentPage)), new BaseSubscriber<HttpResult<GoodsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                if (goodsAdapter != null && result.data.products != null) {
                    // currentPage decides between append and replace, so it must still hold the
                    // page this response answers.
                    if (currentPage > 1) {
                        goodsAdapter.addAll(result.data.products);
                    } else {
                        goodsAdapter.replaceAll(result.data.products);
                    }
                    // Rounds up: 41 products at size 20 is 2 full pages plus a remainder of 1,
                    // giving 3.
                    int totalPages = result.data.paged.total / result.data.paged.size;
                    if (result.data.paged.total % result.data.paged.size != 0) {
                        totalPages += 1;
                    }
                    mRecyclerView.loadSuccess(result.data.paged.page, result.data.paged.size, totalPages);
                } else {
                    // Reached when products is null or the adapter is missing, and the list shows
                    // its empty state.
                    mRecyclerView.showEmpty();
                }
            }

            @Override
            protected void onFail(String ex) {
                showToast(ex);
            }
        });
    }

}
