/*
 * Hosts a tabbed pager of live-related pages whose set depends on whether the user is a host.
 * Hosts get four pages in order: content, record, then two LiveContentCollectFragment instances
 * with flags 2 and 3. Other users get only the two collect pages, and the title array is cut to
 * its third and fourth entries so titles still line up with pages. For hosts, the right-hand text
 * view on the first page opens a date picker. The chosen time is sent in seconds to the publish
 * endpoint, and on success the content page refreshes its notice time.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.FragmentPagerAdapter;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CustomDatePicker;
import com.jalvivio.nhx.widgets.HorizontalListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 直播-各个模块预览
 */
public class LivePreviewActivity extends BaseActivity {

    @BindView(R.id.tv_right) public TextView rightTv;
    @BindView(R.id.vp_content) public ViewPager contentPager;
    @BindView(R.id.list_menus)
    public HorizontalListView menusList;
    @BindArray(R.array.live_title) public String[] menusArray;

    private LiveContentFragment contentFragment;
    private LiveContentCollectFragment collectFragment;
    private LiveContentCollectFragment zjFragment;
    private LiveContentRecordFragment recordFragment;

    @Override public void initViews() {
        List<BaseFragment> fragmentList = new ArrayList<>(4);
        // With at most four pages, a limit of four keeps every page alive when the user swipes.
        contentPager.setOffscreenPageLimit(4);

        collectFragment = new LiveContentCollectFragment();
        zjFragment = new LiveContentCollectFragment();
        Bundle collectBundle = new Bundle();
        // The flag is the only thing that tells the two instances of the same fragment class
        // apart.
        collectBundle.putInt("flag", 2);
        collectFragment.setArguments(collectBundle);
        Bundle zjBundle = new Bundle();
        zjBundle.putInt("flag", 3);
        zjFragment.setArguments(zjBundle);

        // An is_host value of exactly 1 selects the host layout. Any other value gives the reduced
        // two-page layout.
        if (UserHelper.getUserInfo(this).is_host == 1) {
            contentFragment = new LiveContentFragment();
            recordFragment = new LiveContentRecordFragment();
            fragmentList.add(contentFragment);
            fragmentList.add(recordFragment);
            rightTv.setVisibility(View.VISIBLE);
        } else {
            // This needs live_title to have at least four entries. The non-host titles are the
            // ones the collect pages carry in the host layout.
            menusArray = new String[]{menusArray[2], menusArray[3]};
            rightTv.setVisibility(View.GONE);
        }

        menusList.setDeuceScreen();
        menusList.initMenus(menusArray);
        menusList.setupWithViewPager(contentPager);
        // The collect pages are always appended last, so for hosts they sit at positions 2 and 3,
        // after content and record.
        fragmentList.add(collectFragment);
        fragmentList.add(zjFragment);

        FragmentPagerAdapter pagerAdapter =
                new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        contentPager.setAdapter(pagerAdapter);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // 通告 tab 且是主播
                if (position == 0 && UserHelper.getUserInfo(LivePreviewActivity.this).is_host == 1) {
                    rightTv.setVisibility(View.VISIBLE);
                } else {
                    rightTv.setVisibility(View.GONE);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_right) public void onRightClick() {
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override public void handle(String time, Calendar calendar) {
                Date date = calendar.getTime();
                // The calendar time is in milliseconds and is divided down to seconds. For
                // example, 1,700,000,000,000 ms becomes 1,700,000,000.
                publishLive(date.getTime() / 1000);
            }
        }, TimeUtils.getLiveStartTime(), TimeUtils.getLiveEndTime(), true);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true);
        customDatePicker.show(TimeUtils.getCurrentTime());
    }

    private void publishLive(long planTime) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("plan_time", planTime);
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).livePublish(createBody(paramsMap)),
                new BaseSubscriber<HttpResult>() {
                    @Override protected void onSuccess(HttpResult result) {
                        // contentFragment is only created for hosts, so this check skips the
                        // refresh otherwise.
                        if (contentFragment != null) contentFragment.updateNoticeTime();
                    }

                    @Override protected void onFail(String message) {
                        // No loading indicator is shown for this request, so failure only needs a
                        // toast.
                        showToast(message);
                    }
                });
    }

    @Override protected int createLayout() {
        return R.layout.activity_lives_layout;
    }
}
