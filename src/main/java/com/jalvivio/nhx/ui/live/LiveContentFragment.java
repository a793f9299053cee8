/*
 * Shows the user's own live room card, plus an optional scheduled-notice card, from one
 * getLiveRoomList response, and offers start, edit and delete-notice actions. entry holds the most
 * recent room returned, and it is what the start and edit buttons pass on in the "item" extra. The
 * fragment registers with EventBus in initViews and unregisters in onDestroy. While registered, a
 * LiveEditEvent, which LiveEditActivity posts after a successful submit, makes it reload. Every
 * load shows a loading indicator, and both callbacks hide it.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.event.LiveEditEvent;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起直播
 */
public class LiveContentFragment extends BaseLazyFragment {

    @BindView(R.id.iv_cover)
    FrescoImageView coverIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_goods_count)
    TextView goodsCountTv;

    @BindView(R.id.tv_edit)
    TextView editTv;

    @BindView(R.id.tv_start)
    TextView startTv;

    @BindView(R.id.iv_notice_cover)
    FrescoImageView noticeCoverIv;

    @BindView(R.id.tv_notice_title)
    TextView noticeTitleTv;

    @BindView(R.id.tv_notice_time)
    TextView noticeTimeTv;

    @BindView(R.id.tv_notice_del)
    TextView noticeDelTv;

    @BindView(R.id.ll_live)
    LinearLayout liveLl;

    @BindView(R.id.ll_notice)
    LinearLayout noticeLl;


    /**
     * This stays null until the first load succeeds, and every load replaces it. onEditLive passes
     * it on even while it is null.
     */
    private LiveRoomEntity entry;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_live_content;
    }

    @Override
    public void initViews() {
        // This registration is paired with the unregister in onDestroy. Without that, the bus
        // would keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        getDateFromServer();
    }

    @SuppressWarnings("unchecked")
    private void getDateFromServer() {

        showLoading(null);

        Map<String, Object> map = new HashMap<>();
        // The request carries no parameters. The server is expected to identify the room from the
        // session.
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).getLiveRoomList(map),
                new BaseSubscriber<HttpResult<LiveRoomEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<LiveRoomEntity> result) {
                        hideLoading();
                        entry = result.data;

                        liveLl.setVisibility(View.VISIBLE);
                        // Only the string "1" counts as an edited room. Any other value, null
                        // included, shows the create placeholder: the live_create text, "0" goods,
                        // the start button hidden and the default logo.
                        if ("1".equals(entry.is_edit)) {
                            titleTv.setText(entry.title);
                            if (entry.relation_goods != null) {
                                // The goods count is the size of relation_goods. A null list is
                                // shown as "0".
                                goodsCountTv.setText(String.valueOf(entry.relation_goods.size()));
                            } else {
                                goodsCountTv.setText("0");
                            }

                            startTv.setVisibility(View.VISIBLE);
                            editTv.setVisibility(View.VISIBLE);

                            if (entry.photo != null) {
                                coverIv.setImageURI(entry.photo.thumb);
                            }

                        } else {
                            titleTv.setText(getString(R.string.live_create));
                            goodsCountTv.setText("0");

                            startTv.setVisibility(View.GONE);
                            editTv.setVisibility(View.VISIBLE);

                            coverIv.setActualImageResource(R.drawable.ic_logo_2);
                        }

                        // The notice card appears only when prelive is present. It reuses the
                        // room's photo and title, and takes only the time from prelive.
                        if (entry.prelive != null) {
                            noticeLl.setVisibility(View.VISIBLE);

                            if (entry.photo != null) {
                                noticeCoverIv.setImageURI(entry.photo.thumb);
                            }
                            noticeTitleTv.setText(entry.title);
                            // plan_time is in seconds; seconds2String multiplies by 1000.
                            noticeTimeTv.setText("开始时间：" + TimeUtils.seconds2String(entry.prelive.plan_time, "yyyy-MM-dd HH:mm"));
                        } else {
                            noticeLl.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                        hideLoading();
                    }
                });
    }

    /**
     * The view check skips the reload when the views are not bound, before binding or after
     * unbind. When they are bound, the whole screen reloads, not just the time.
     */
    public void updateNoticeTime() {
        if (noticeTimeTv != null) {
            getDateFromServer();
        }
    }

    @OnClick(R.id.tv_start)
    public void onStartLive() {
        // A room without a photo cannot go live, and this includes the state where no load has
        // succeeded yet.
        if (entry == null || entry.photo == null) {
            showToast("请先完善直播间资料");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", entry);
        startActivity(BroadCastActivity.class, bundle);
    }

    @OnClick(R.id.tv_edit)
    public void onEditLive() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", entry);
        startActivity(LiveEditActivity.class, bundle);
    }

    @OnClick(R.id.tv_notice_del)
    public void onDelLive() {
        showLoading(null);
        // On success only the notice card is hidden. entry.prelive is left as it was until the
        // next load.
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).liveDel(), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                hideLoading();
                noticeLl.setVisibility(View.GONE);
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so no event can arrive during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEditEvent(LiveEditEvent event) {
        // The event carries no data. It only triggers a fresh fetch.
        if (event != null) {
            getDateFromServer();
        }
    }
}
