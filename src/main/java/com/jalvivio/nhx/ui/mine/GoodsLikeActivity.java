/*
 * Shows the user's liked goods in a CommRecyclerView, loading pages from
 * LikesServices.getLikeList, and opens GoodsHomeActivity for a tapped item. The list view calls
 * back onRefresh and onLoadMore, which set currentPage and call initData. The reply's products go
 * to getListSuccess, which replaces the list for page 1, appends it for any later page, and then
 * passes the page to the list view.
 */
package com.jalvivio.nhx.ui.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.GoodsListAdapter;
import com.jalvivio.nhx.apis.LikesServices;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsLikeActivity extends BaseActivity implements RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_like)
    CommRecyclerView recycleLike;

    /**
     * Created at the end of initViews; initData uses it for every request.
     */
    private LikesServices api;
    /**
     * Page sent with the next request; onRefresh resets it to 1, and onLoadMore raises it before
     * fetching.
     */
    private int currentPage = 1;
    private GoodsListAdapter goodsListAdapter;

    @Override
    public void initViews() {
        goodsListAdapter = new GoodsListAdapter(this);
        recycleLike.setAdapter(goodsListAdapter);
        recycleLike.setRefreshListener(this);
        goodsListAdapter.setItemClickListener(this);
        recycleLike.loadStart();
        api = RetrofitHelper.createApi(LikesServices.class);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("page", currentPage);
        addSubscriber(api.getLikeList(createBody(map)), new BaseSubscriber<HttpResult<GoodsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<GoodsListResult> result) {
                getListSuccess(result.data.products);
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });

    }

    public void getListSuccess(List<GoodsListEntity> results) {
        if (currentPage > 1) {
            goodsListAdapter.addAll(results);
        } else {
            goodsListAdapter.replaceAll(results);
        }
        // The list view receives only the page just fetched, after the adapter has already been
        // updated.
        recycleLike.loadSuccess(results);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The first load-more after a refresh asks for page 2.
        currentPage++;
        initData();
    }

    @Override
    public void onItemClick(int position) {
        GoodsListEntity item = goodsListAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            // The goods id is passed to GoodsHomeActivity under the key "good_id".
            bundle.putInt("good_id", item.id);
            startActivity(GoodsHomeActivity.class, bundle);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_like_layout;
    }
}
