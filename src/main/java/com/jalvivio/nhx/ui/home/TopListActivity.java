/*
 * Shows topics for one month at a time: a horizontal month strip (MonthChooseAdapter) sits above a
 * vertical topic list (TopicListAdapter), and both are built with the intent's "type" extra, which
 * defaults to 0. initData loads the current month, and each month change from the strip reloads
 * the list through getTopicList. mRequestSeq ties each response to the latest request, so only
 * that response may update the list.
 */
package com.jalvivio.nhx.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.TopicService;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.retrofit.TopicListResult;

import java.util.Calendar;
import java.util.HashMap;

public class TopListActivity extends BaseActivity {

    private RecyclerView mRvChooseMonth;
    private RecyclerView mRvTopic;
    private MonthChooseAdapter mAdapter;
    private TopicListAdapter mTopicListAdapter;
    private ProgressBar mLoading;
    /**
     * Incremented for each request; a response whose captured number no longer matches is ignored.
     * E.g. choosing month 3 (seq 1) and then month 4 (seq 2) means a late month-3 reply sees 1 !=
     * 2 and returns without touching the list or the spinner.
     */
    private int mRequestSeq;

    @Override
    protected int createLayout() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mRvChooseMonth = (RecyclerView) findViewById(R.id.rv_choose_month);
        mRvChooseMonth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        mAdapter = new MonthChooseAdapter(this,getIntent().getIntExtra("type",0));
        mRvChooseMonth.setAdapter(mAdapter);

        mLoading = (ProgressBar) findViewById(R.id.loading);
        mRvTopic = (RecyclerView) findViewById(R.id.rv_topic_list);
        mTopicListAdapter = new TopicListAdapter(this,getIntent().getIntExtra("type",0));
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        mRvTopic.setAdapter(mTopicListAdapter);
        mAdapter.setDelegate(new MonthChooseAdapter.Delegate() {
            @Override
            public void onMonthChanged(int month) {
                getTopicList(month);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH runs from 0 to 11, so adding 1 gives the 1-based month the request sends,
        // e.g. 5 in May.
        getTopicList(calendar.get(Calendar.MONTH) + 1);
        // Type 0 gets a fixed title; any other type scrolls the strip to the zero-based month
        // instead, e.g. position 4 in May.
        if (getIntent().getIntExtra("type",0) == 0) {
            setTitle("专题预告");
        }else {
            mRvChooseMonth.smoothScrollToPosition(calendar.get(Calendar.MONTH));
        }
    }

    private void getTopicList(int month) {
        mLoading.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        // The old topics are cleared and the empty label hidden before the request, so nothing
        // from the previous month shows while the new one loads.
        mTopicListAdapter.clear();
        HashMap<String,Object> params = new HashMap<>();
        params.put("page",1);
        // One page of up to 500 topics is fetched, and no further pages are requested.
        params.put("per_page",500);
        params.put("month",month);
        params.put("type",getIntent().getIntExtra("type",0));
        final int request = ++mRequestSeq;
        addSubscriber(RetrofitHelper.createApi(TopicService.class).getTopicList(createBody(params)),
                new BaseSubscriber<HttpResult<TopicListResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<TopicListResult> result) {
                        if (request != mRequestSeq) {
                            return;
                        }
                        mLoading.setVisibility(View.GONE);
                        mTopicListAdapter.setData(result.data.topic);
                        // The empty label appears only after a successful empty reply; a failure
                        // just hides the spinner.
                        if (mTopicListAdapter.getItemCount() == 0) {
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        if (request != mRequestSeq) {
                            return;
                        }
                        mLoading.setVisibility(View.GONE);
                    }
                });
    }

}
