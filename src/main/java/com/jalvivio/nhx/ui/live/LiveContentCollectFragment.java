/*
 * Shows a paged list of live rooms, loaded from the collect list when the "flag" argument is 2 and
 * from getLiveZjList otherwise, and opens a room for viewing when it is tapped. initViews wires
 * the adapter and the list, and lazyLoad then reads the flag and asks for page 1. onRefresh and
 * onLoadMore change the shared page counter before each request. The success callback replaces the
 * list on page 1 and appends on later pages, while onFail steps the counter back. A tap does not
 * open the listed item directly: it first fetches fresh room data by resident_id.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveContentCollectAdapter;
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

public class LiveContentCollectFragment extends BaseLazyFragment implements OnItemClickListener, RefreshListener {

    @BindView(R.id.recycler_live)
    CommRecyclerView recyclerView;

    /**
     * The request, both callbacks and the refresh handlers all share this counter, and the
     * callbacks read it when the response arrives, not when the request was sent.
     */
    private int page = 1;

    private LiveContentCollectAdapter adapter;
    /**
     * This is read once per lazyLoad. Only the value 2 picks the collect endpoint.
     */
    private int flag;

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
        adapter = new LiveContentCollectAdapter(getContext());
        adapter.setItemClickListener(this);
        
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.loadStart();
    }

    @Override
    protected void lazyLoad() {
        // The fragment must be created with an arguments Bundle. If the "flag" key is missing,
        // getInt returns 0, which selects the non-collect endpoint.
        flag = getArguments().getInt("flag");//2:收藏
        page = 1;
        getDateFromServer();
    }

    @SuppressWarnings("unchecked")
    private void getDateFromServer() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        // Both endpoints get the same body, built by createBody from a map whose only key is
        // "page".
        addSubscriber(flag == 2 ? RetrofitHelper.createApi(LiveServices.class).getLiveCollectList(createBody(map))
                : RetrofitHelper.createApi(LiveServices.class).getLiveZjList(createBody(map)),
                new BaseSubscriber<HttpResult<LiveRoomsResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomsResult> result) {
                List<LiveRoomEntity> data = result.data.lives;
                // With page 3 the new rows go after the rows already shown. With page 1, from
                // lazyLoad or a refresh, they replace the whole list.
                if (page > 1) {
                    adapter.addAll(data);
                } else {
                    adapter.replaceAll(data);
                }
                // The server's paged value goes to the list widget along with the load result.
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
        // The counter moves up before the request is sent, so onFail has something to undo. For
        // example, 2 becomes 3, the load fails, and it goes back to 2.
        ++page;
        getDateFromServer();
    }

    @Override
    public void onItemClick(int pos) {
        if (adapter != null) {
            LiveRoomEntity item = adapter.getItem(pos);
            // Only the resident_id of the tapped row is used. The room opened is whatever
            // getLiveInfo returns.
            getLiveInfo(item.resident_id);
        }
    }

    private void getLiveInfo(String residentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resident_id", residentId);
        // The map is passed as it is here, not wrapped by createBody as the list request is.
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).getLiveInfo(map), new BaseSubscriber<HttpResult<LiveRoomEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomEntity> result) {

                // AudienceActivity opens only when the fetched room and its photo are both
                // present. Otherwise the tap does nothing and shows no message.
                if (result.data != null && result.data.photo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", result.data);
                    startActivity(AudienceActivity.class, bundle);
                }
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }
}
