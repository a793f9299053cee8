/*
 * Shows one paged timeline list whose type comes from the fragment arguments; the list data is
 * loaded through TimeLinePresenter. onRefresh resets page to 1, and getTimeLineSuccess then
 * replaces the list. onLoadMore advances page, and the result is appended. A praise tap first
 * checks for a token, then asks the presenter to toggle the praise. The row is updated locally
 * only when the presenter reports success.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Intent;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.TimeLineAdapter;
import com.jalvivio.nhx.base.BaseMvpFragment;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.TimeLineList;
import com.jalvivio.nhx.retrofit.TimeLineResult;
import com.jalvivio.nhx.ui.home.model.TimeLineContract;
import com.jalvivio.nhx.ui.home.presenter.TimeLinePresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class TimeLineFragment extends BaseMvpFragment<TimeLinePresenter> implements TimeLineContract.TimeLineView, RefreshListener {

    @BindView(R.id.new_recycler_view)
    CommRecyclerView mRecyclerView;

    /**
     * Set from the "type" argument and passed to the adapter and to every list request.
     */
    private int type;
    /**
     * Shared between requests and getTimeLineSuccess, which reads it to choose between appending
     * and replacing.
     */
    private int page = 1;

    private TimeLineAdapter adapter;

    @Override
    public void initViews() {

        // getArguments() must be non-null here; TimeLineActivity always supplies a bundle, and
        // type defaults to 1 if the key is missing.
        type = getArguments().getInt("type",1);
        adapter = new TimeLineAdapter(getContext(), type, new TimeLineAdapter.CallBack() {
            @Override
            public void praiseCallBack(boolean isPraised, int position, String id) {
                // When the user is not logged in, isLogin opens LoginActivity, finishes the host
                // activity, and no request is sent.
                if (isLogin()){
                    // The current state picks the opposite action; position is carried through so
                    // the success callback updates the same row.
                    if (isPraised){
                        mPresenter.timeLineUnPraise(id,position);
                    }else{
                        mPresenter.timeLinePraise(id,position);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshListener(this);
    }

    private boolean isLogin(){
        // An empty token counts as logged out.
        if (UserHelper.getToken(getContext()).isEmpty()){
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    protected TimeLinePresenter createPresenter() {
        return new TimeLinePresenter();
    }

    @Override
    public void getTimeLineSuccess(TimeLineResult result) {
        List<TimeLineList> lists = result.timelines;
        // For example, after onLoadMore page is 2 and the rows are appended; after onRefresh page
        // is 1 and the list is replaced.
        if (page>1){
            adapter.addAll(lists);
        }else{
            adapter.replaceAll(lists);
        }
        // result.paged is passed on so the recycler view can update its loading state.
        mRecyclerView.loadSuccess(result.paged);
    }

    @Override
    public void timeLinePostSuccess() {

    }

    @Override
    public void timeLinePraiseSuccess(int position) {
        // The item is changed in place and then set back. For example, like_count 4 becomes 5 with
        // is_praise true, and the row redraws.
        TimeLineList data = adapter.getItem(position);
        data.is_praise = true;
        data.like_count += 1;
        adapter.set(position,data);
    }

    @Override
    public void timeLineUnPraiseSuccess(int position) {
        TimeLineList data = adapter.getItem(position);
        data.is_praise = false;
        // This mirrors the praise case: like_count goes down by one and is_praise is cleared.
        data.like_count -= 1;
        adapter.set(position,data);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_strategy_layout;
    }

    @Override
    public void onRefresh() {
        page =1;
        mPresenter.getTimeLineList(type,page);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so getTimeLineSuccess sees a value above 1 and
        // appends.
        page ++;
        mPresenter.getTimeLineList(type,page);
    }
}
