/*
 * Hosts two TimeLineFragment pages in a ViewPager that is driven by a horizontal menu strip.
 * initViews reads an optional "flag" extra and builds the pages in a fixed order: type 1 at index
 * 0 and type 0 at index 1. When flag is 100, it opens the second page. The activity registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package com.jalvivio.nhx.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.FragmentPagerAdapter;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.listener.AddressEvent;
import com.jalvivio.nhx.widgets.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeLineActivity extends BaseActivity {

    @BindView(R.id.topbar_div)
    View topBarDiv;

    @BindArray(R.array.timeline)
    public String[] menusArray;

    @BindView(R.id.list_menus)
    public HorizontalListView menusList;

    @BindView(R.id.vp_content)
    ViewPager contentPager;

    /**
     * Stays 0 when the intent has no extras; only the value 100 changes the starting page.
     */
    private int flag;

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras can be null when the activity starts without extras; getInt returns 0 when the
        // key is absent.
        if(bundle!=null){
            flag = bundle.getInt("flag");
        }
        topBarDiv.setVisibility(View.GONE);
        menusList.initMenus(menusArray);
        menusList.setDeuceScreen();
        menusList.setupWithViewPager(contentPager);
        // A limit of 2 covers both pages, so neither fragment is torn down while the user swipes.
        contentPager.setOffscreenPageLimit(2);

        List<BaseFragment> mFragments = new ArrayList<>();

        TimeLineFragment followTimeLine = new TimeLineFragment();
        Bundle followBundle = new Bundle();
        followBundle.putInt("type",1);
        followTimeLine.setArguments(followBundle);

        TimeLineFragment dynamicTimeLine = new TimeLineFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putInt("type",0);
        dynamicTimeLine.setArguments(dynamicBundle);

        // Insertion order fixes the page index: followTimeLine is page 0 and dynamicTimeLine is
        // page 1.
        mFragments.add(followTimeLine);
        mFragments.add(dynamicTimeLine);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments);

        contentPager.setAdapter(adapter);

        // For example, a flag of 100 selects index 1, the type 0 fragment; any other value leaves
        // page 0 showing.
        if (flag==100){
            contentPager.setCurrentItem(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyEvent(AddressEvent event){
    }

    @OnClick(R.id.img_right)
    public void onPostClick(){
        startActivity(TimeLinePostActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initViews so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_timeline;
    }
}
