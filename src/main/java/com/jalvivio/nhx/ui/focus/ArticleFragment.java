/*
 * Shows a refreshable list of category items fetched through FocusHomePresenter, with a tappable
 * header that opens FollowersActivity. initData, each pull-to-refresh and each unhide call
 * getArticle, and the presenter answers through getArticleSuccess or getArticleFail. Both answers
 * end the refresh spinner, and success also replaces the adapter's whole list. A tapped item is
 * routed by object_type: articles go to WebCommentDetailActivity with their fields flattened into
 * strings, and every other type goes to NewVideoActivity as one serialized CategoryItem.
 */
package com.jalvivio.nhx.ui.focus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.FocusShopAdapter;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class ArticleFragment extends BaseMvpFragment<FocusHomePresenter>
        implements FocusHomeContract.View, OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_focus) CommRecyclerView recyclerView;

    private FocusShopAdapter shopAdapter;

    /**
     * Reloads each time the fragment is shown again, because FocusHomeFragment switches between
     * this fragment and FollowFragment by hiding and showing them rather than recreating them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getArticle();
        }
    }

    @Override
    public void initViews() {
        // Starts the adapter with a null list; the first getArticleSuccess fills it.
        shopAdapter = new FocusShopAdapter(getContext(), null);
        recyclerView.setAdapter(shopAdapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_article_header, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FollowersActivity.class);
            }
        });
        recyclerView.addHeader(view);
        shopAdapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected FocusHomePresenter createPresenter() {
        return new FocusHomePresenter();
    }

    @Override
    public void initData() {
        mPresenter.getArticle();
    }

    @Override
    public void getArticleSuccess(List<CategoryItem> list) {
        // The null check covers a reply that arrives before initViews has created the adapter.
        if (shopAdapter != null) {
            shopAdapter.replaceAll(list);
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void getArticleFail(String msg) {
        showToast(msg);
        if (shopAdapter != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        if (shopAdapter != null) {
            CategoryItem entity = shopAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // Only an exact "article" match takes the web-page branch; every other type, including
            // unknown ones, goes to the video screen.
            if (entity.object_type.equals("article")) {
                bundle.putString("url", entity.url);
                // Each value is passed as a String, including id, the praise and collection flags
                // and the praise count, so the receiving activity must parse them back.
                bundle.putString("id", String.valueOf(entity.id));
                bundle.putString("object_type", String.valueOf(entity.object_type));
                bundle.putString("is_praise", String.valueOf(entity.is_praise));
                bundle.putString("is_collection", String.valueOf(entity.is_collection));
                bundle.putString("praise", String.valueOf(entity.praise));
                bundle.putString("title", entity.title);
                startActivity(WebCommentDetailActivity.class, bundle);
            } else {
                bundle.putSerializable("CategoryItem", entity);
                startActivity(NewVideoActivity.class, bundle);
            }
        }
    }

    /**
     * Pull-to-refresh reuses initData, so it refetches the whole list rather than a page.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
