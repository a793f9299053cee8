/*
 * Shows a paged list of live records from getLiveRecordsList and opens a tapped record in
 * BroadCastActivity. The paging follows one rule. Refresh and the first lazy load use page 1,
 * which replaces the list. Load-more raises the page and appends. A failed load steps the page
 * back so that the next load-more asks for it again.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveContentRecordAdapter;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveContentRecordFragment extends BaseLazyFragment implements OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_live)
    CommRecyclerView recyclerView;


    /**
     * The request, the callbacks and the refresh handlers share this counter. The callbacks read
     * its value when the response arrives.
     */
    private int page = 1;

    private LiveContentRecordAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_live_preview;
    }

    @Override
    public void initViews() {
        adapter = new LiveContentRecordAdapter(getContext());
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.loadStart();
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        getDateFromServer();
    }

    @SuppressWarnings("unchecked")
    private void getDateFromServer() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page map is passed to the API as it is, without a createBody wrapper.
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).getLiveRecordsList(map), new BaseSubscriber<HttpResult<LiveRoomsResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomsResult> result) {
                List<LiveRoomEntity> data = result.data.lives;
                // For example, page 2 appends to the rows from page 1, while page 1, from lazyLoad
                // or a refresh, replaces everything shown.
                if (page > 1) {
                    adapter.addAll(data);
                } else {
                    adapter.replaceAll(data);
                }
                recyclerView.loadSuccess(result.data.paged);
            }

            @Override
            protected void onFail(String message) {
                // The list is told the load ended, and the next load-more asks for the failed page again.
                if (page > 1) page--;
                recyclerView.refreshComplete();
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDateFromServer();
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the request so that onFail can undo it. For example, 4 becomes
        // 5, the load fails, and it goes back to 4.
        ++page;
        getDateFromServer();
    }

    @Override
    public void onItemClick(int pos) {
        if (adapter != null) {
            LiveRoomEntity item = adapter.getItem(pos);

            // Records without a photo are ignored without any message. The listed item is passed
            // on as it is, with no fresh fetch.
            if (item.photo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                startActivity(BroadCastActivity.class, bundle);
            }

        }
    }

}
