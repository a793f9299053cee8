/*
 * Builds the selected-goods home page: a header with a banner, up to six categories, shortcut
 * buttons and one horizontal section per curated group, followed by a paged list of recommended
 * goods. initData sets up the list and header, attaches CategoryPresenter and calls refresh.
 * refresh requests the categories, the curated groups and the banner. The curated-groups callback
 * builds the sections and then loads the first recommended page, so recommendations load only
 * after a groups response. currentPage is shared by the refresh and load-more paths and by
 * loadRecommend, which uses it to choose between replacing and appending.
 */
package com.jalvivio.nhx.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.BannerImagePagerAdapter;
import com.jalvivio.nhx.adapter.FamousBrandAdapter;
import com.jalvivio.nhx.adapter.SelectionPurchasingCategoryAdapter;
import com.jalvivio.nhx.adapter.SellHotAdapter;
import com.jalvivio.nhx.apis.TopicService;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.BannerResult;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingGoodsEntity;
import com.jalvivio.nhx.entity.TopicEntity;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.category.CategoryContract;
import com.jalvivio.nhx.ui.category.presenter.CategoryPresenter;
import com.jalvivio.nhx.ui.coupon.view.CouponActivity;
import com.jalvivio.nhx.ui.goods.GoodsModel;
import com.jalvivio.nhx.ui.goods.SelectionGoodsListActivity;
import com.jalvivio.nhx.ui.home.TimeLineActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FeedRootRecyclerView;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 精选好物
 */
public class SelectionPurchasingFragment extends BaseFragment implements CategoryContract.View, View.OnClickListener {
    @BindView(R.id.recyclerView_main)
    CommRecyclerView mRecyclerViewMain;

    private SelectionPurchasingCategoryAdapter mAdapter;
    private SellHotAdapter goodsAdapter;
    private LinearLayout headerFamous;
    private ConvenientBanner<TopicEntity> mBanner;
    private CategoryPresenter categoryPresenter;
    private GoodsModel goodsModel;

    @Override
    public void initViews() {
        super.initViews();
        // Used by loadRecommend to request recommended goods.
        goodsModel = new GoodsModel();
    }

    @Override
    public void initData() {
        super.initData();
        // The list and header views must exist before the presenter is attached and refresh sets
        // off the callbacks that fill them.
        initRecycleView();

        categoryPresenter = new CategoryPresenter();
        categoryPresenter.attachView(this);

        refresh();
    }

    private void refresh() {
        // Categories and curated groups are always page 1; only the recommended list is paged.
        categoryPresenter.getCategory(1);
        categoryPresenter.getSelectionPurchasingList(1);
        getTopicBanner();
    }

    /**
     * Page of the recommended list. It is 1 after a refresh, goes up on load-more and goes back
     * down when a load fails.
     */
    private int currentPage = 1;

    private void initRecycleView() {
        goodsAdapter = new SellHotAdapter(getContext());
        mRecyclerViewMain.setAdapter(goodsAdapter);
        mRecyclerViewMain.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before refresh so the recommended page loaded after the groups response
                // replaces the list.
                currentPage = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Caps paging: pages 2 to 8 are requested one at a time, and once currentPage is 8
                // the next load-more shows no more.
                if (currentPage > 7) {
                    mRecyclerViewMain.setNoMore();
                } else {
                    currentPage++;
                    loadRecommend();
                }
            }
        });
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.item_header, null);
        // The header from item_header holds the banner, the category grid, the shortcut buttons
        // and the container for curated sections.
        mRecyclerViewMain.addHeader(view);
        initHeader(view);
    }

    private void initHeader(View view) {
        headerFamous = view.findViewById(R.id.item_header_famous);
        mBanner = view.findViewById(R.id.banner);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        lp.width = DisplayUtils.getScreenWidth(getContext());
        // The banner keeps a 750:280 ratio to the screen width. For example, 1080 px wide gives
        // 1080 * 280 / 750 = 403.2, stored as 403 px high.
        lp.height = (int) ((lp.width * 280) / 750f);
        mBanner.setLayoutParams(lp);//加载完成控制布局宽和高
        mBanner.setPageIndicator(new int[]{
                R.drawable.dot_normal, R.drawable.dot_selected});
        mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        NoScrollGridView classifyGrid = view.findViewById(R.id.gv_select_classify_more);
        // These three views share this fragment's onClick, which tells them apart by id.
        view.findViewById(R.id.tv_new_led_volume).setOnClickListener(this);
        view.findViewById(R.id.tv_pre_topic).setOnClickListener(this);
        view.findViewById(R.id.fl_home_vip).setOnClickListener(this);
        mAdapter = new SelectionPurchasingCategoryAdapter(getContext());
        classifyGrid.setAdapter(mAdapter);
    }

    private boolean isLogin() {
        // An empty token counts as logged out. The login screen opens and the caller skips its
        // action.
        String token = UserHelper.getToken(getContext());
        if (token.isEmpty()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        }
        return true;
    }

    private void getTopicBanner() {
        TopicService topicService = RetrofitHelper.createApi(TopicService.class);
        addSubscriber(topicService.getTopicBanner(), new BaseSubscriber<HttpResult<BannerResult>>() {

            @Override
            protected void onSuccess(HttpResult<BannerResult> t) {
                if (t.data != null && t.data.banners != null) {
                    // Pages are set only when the response has a banner list. Each page view comes
                    // from BannerImagePagerAdapter, and pages turn every 5000 ms.
                    mBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerImagePagerAdapter();
                        }
                    }, t.data.banners).startTurning(5000);
                }
            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    @Override
    public void getCategorySuccess(GoodsCategoryResult result) {
        if (null != result) {
            List<GoodsCategoryEntity> data = new ArrayList<>();
            // Flattens the nested categories of every top-level group into one list, keeping their
            // order.
            for (GoodsCategoryEntity entity : result.categories) {
                data.addAll(entity.categories);
            }

            if (data.size() > 6) {
                // Removes entries from the end down to index 6, leaving the first six. For
                // example, 9 entries lose indices 8, 7 and 6.
                for (int i = data.size() - 1; i > 5; i--) {
                    data.remove(i);
                }
            }

            if (data != null) {
                mAdapter.setData(data);
            }
        }
    }

    @Override
    public void getSelectionPurchasingListSuccess(List<SelectionPurchasingGoodsEntity> data) {
        if (null != data && !data.isEmpty() && mRecyclerViewMain != null) {
            // A final group with display_type 2 is not shown as a section.
            if (data.get(data.size() - 1).display_type == 2) {
                data.remove(data.size() - 1);
            }

            // Cleared first so a refresh rebuilds the sections instead of adding duplicates.
            headerFamous.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                initTwo(data.get(i));
            }

            // The recommended list is loaded only after a non-empty groups response.
            loadRecommend();
        }
    }

    private void initTwo(SelectionPurchasingGoodsEntity item) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.famous_brand, null);

        FeedRootRecyclerView recyclerView = view.findViewById(R.id.recyclerView_famous_brand);
        FrescoImageView brandTitle = view.findViewById(R.id.iv_famous_brand_one_title);
        // The title image and its click are set only when the group has a banner. The click opens
        // that group's goods list, passing its id and title.
        if (null != item && item.banner != null) {
            brandTitle.setImageURI(item.banner);
            brandTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.id);
                    bundle.putString("category", item.title);

                    Intent intent = new Intent(getContext(), SelectionGoodsListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Each section lists its goods in a horizontal row.
        FamousBrandAdapter adapter = new FamousBrandAdapter(getContext(), item.goods_info);
        recyclerView.setAdapter(adapter);

        headerFamous.addView(view);
    }

    @Override
    public void onDestroy() {
        if (mBanner != null) {
            // Stops the automatic page turning that started when the banner pages were set.
            mBanner.stopTurning();
        }
        super.onDestroy();
    }

    private void loadRecommend() {
        // Requests page currentPage with a page size of 10.
        addSubscriber(goodsModel.getRecommendList(-1, "10", String.valueOf(currentPage)), new BaseSubscriber<HttpResult<GoodsListResult>>() {

            @Override
            protected void onSuccess(HttpResult<GoodsListResult> t) {
                if (goodsAdapter != null && t.data.products != null) {
                    // Pages after the first are appended; page 1 replaces the list, as after a
                    // refresh.
                    if (currentPage > 1) {
                        goodsAdapter.addAll(t.data.products);
                    } else {
                        goodsAdapter.replaceAll(t.data.products);
                    }
                    // The page count is rounded up. For example, total 25 and size 10 give 2, plus
                    // 1 for the remainder, so 3. paged.size must be non-zero here.
                    int total = t.data.paged.total / t.data.paged.size;
                    if (t.data.paged.total % t.data.paged.size != 0) {
                        total++;
                    }
                    mRecyclerViewMain.loadSuccess(t.data.paged.page, t.data.paged.size, total);
                }
            }

            @Override
            protected void onFail(String message) {
                // Undoes the page increase from load-more so the next attempt requests the same
                // page. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                showToast(message);
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_led_volume:
                // The coupon and VIP screens need a login; the timeline opens without one.
                if (isLogin()) {
                    startActivity(new Intent(getContext(), CouponActivity.class));
                }
                break;
            case R.id.tv_pre_topic:
                startActivity(TimeLineActivity.class);
                break;
            case R.id.fl_home_vip:
                if (isLogin()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                }
                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_selection_purchasing;
    }
}
