/*
 * Pages through the user's coin history in a refreshable list, 20 entries per request via
 * VipModel. Pull-to-refresh resets currentPage to 1 and replaces the adapter's contents, while
 * load-more advances currentPage and appends. currentPage must therefore match the page just
 * requested when onSuccess runs. Both initData and lazyLoad start the first load.
 */
package com.jalvivio.nhx.ui.vip;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CoinsAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.CoinsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class CoinsListFragment extends BaseLazyFragment {
    @BindView(R.id.new_recycler_view)
    CommRecyclerView mRecyclerView;
    private CoinsAdapter adapter;
    private int currentPage = 1;
    private VipModel vipModel;

    @Override
    public void initViews() {
        vipModel = new VipModel();
        adapter = new CoinsAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadCoins();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                loadCoins();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadCoins();
    }

    private void loadCoins() {
        addSubscriber(vipModel.getCoinChangeList("20", String.valueOf(currentPage)), new BaseSubscriber<HttpResult<CoinsListResult>>() {
            @Override
            protected void onSuccess(HttpResult<CoinsListResult> result) {

                // If the list is null, or the adapter is not yet built, the empty state is shown
                // and the adapter is left alone.
                if (adapter != null && result.data.list != null) {
                    if (currentPage > 1) {
                        adapter.addAll(result.data.list);
                    } else {
                        adapter.replaceAll(result.data.list);
                    }
                    // The page count rounds up. A total of 45 at size 20 gives 45 / 20 = 2 with
                    // remainder 5, so 3 pages. That count goes to loadSuccess along with the
                    // server's page and size.
                    int totalPages = result.data.paged.total / result.data.paged.size;
                    if (result.data.paged.total % result.data.paged.size != 0) {
                        totalPages += 1;
                    }
                    mRecyclerView.loadSuccess(result.data.paged.page, result.data.paged.size, totalPages);
                } else {
                    mRecyclerView.showEmpty();
                }
            }

            @Override
            protected void onFail(String ex) {
                // Errors are shown only as a toast.
                showToast(ex);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_coins_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
