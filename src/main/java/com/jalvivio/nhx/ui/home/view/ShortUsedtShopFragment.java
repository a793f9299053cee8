/*
 * Shows a two-column staggered list of search results for one category, with a horizontal strip of
 * type tabs above it. The category id comes from the fragment arguments; lazyLoad asks the
 * presenter for the type list, and getShortUsedListResultSuccess builds the tab strip and requests
 * page 1 of type 0. Tab taps, pull-to-refresh and push-to-load-more all call getVideoSearchList
 * with a type chosen from firstKey and mVideo_type. getVideoSearchListSuccess then replaces or
 * appends the adapter contents depending on currentPage, which is reset to 1 or incremented before
 * each request and read again when the response arrives.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.ShortUsedtSelectShopAdapter;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.CommListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.home.NewVideoActivity;
import com.jalvivio.nhx.ui.home.VideoChooseAdapter;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomeTabPresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.SpacesItemDecoration;
import com.jalvivio.nhx.widgets.SuperSwipeRefreshLayout;

import houyu.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the click target for the result adapter; the
 * RefreshListener methods are empty, and paging runs through the SuperSwipeRefreshLayout listeners
 * set in initViews.
 */
public class ShortUsedtShopFragment extends BaseLazyFragment<HomeTabPresenter> implements HomeContract.HomeTabView,OnItemClickListener,RefreshListener{
   @BindView(R.id.recycler_view)
   RecyclerView mRecyclerView;

   @BindView(R.id.swipe_refresh)
   SuperSwipeRefreshLayout mSwipeRefresh;

   @BindView(R.id.iv_video_search)
   ImageView mIvVideoSearch;

   @BindView(R.id.rv_choose_type)
   RecyclerView mRvChooseType;

   /**
    * Replaced each time initAdapter runs; the scroll listener reads this field on every call, so
    * it acts on the current manager.
    */
   private StaggeredGridLayoutManager layoutManager;
   private RecyclerAdapterWithHF mAdapter;
   private RelativeLayout mHeadContainer;
   private ProgressBar mPbView,mFooterPbView;
   private ImageView mImageView,mFooterImageView;
   private TextView mFooterTextView;
   Handler handler = new Handler();
   /**
    * 1-based page of the most recent search request; responses compare it to 1 to choose between
    * replacing and appending.
    */
   public int currentPage = 1;
   /**
    * Backing list handed to each ShortUsedtSelectShopAdapter that initAdapter creates.
    */
   private List<SearchResult> mCategoryItem = new ArrayList<>();
   /**
    * id holds the category id read from the arguments, 0 when none was given.
    */
   private int more = -1,id;
   private UserDetailEntity userInfo;
   private HomePageServices api;
   private boolean first = true;
   /**
    * Type id of the selected tab: the first entry's id when the type list arrives, then the tapped
    * tab's id.
    */
   private int mVideo_type = 0;

   private ShortUsedtSelectShopAdapter shopAdapter;
   /**
    * True while the first tab is active; requests then use type 0 instead of mVideo_type.
    */
   private boolean firstKey = false;
   @BindView(R.id.loading)
   ProgressBar mLoading;

   private int total;

   @BindView(R.id.iv_no_data)
   ImageView mIvNoData;

   @BindView(R.id.ll_search)
   LinearLayout mLlSearch;
   private VideoChooseAdapter mVideoChooseAdapter;
   /**
    * Title of the last tapped tab; it stays null until a tab is tapped, and pull-to-refresh
    * reloads only once it is set.
    */
   private String mKey;

   @BindView(R.id.recycler_shop)
   CommRecyclerView mRecyclerShop;


   @Override
   protected HomeTabPresenter createPresenter() {
      return new HomeTabPresenter();
   }

   @Override
   protected void lazyLoad() {
         // A missing argument leaves id at 0, and then no type-list request is made, so the screen
         // stays empty.
         Bundle arguments = getArguments();
         if (arguments != null) {
            id = arguments.getInt("id", 0);
         }
         if (id != 0) {
            mPresenter.getShortUsedList(id);
         }
   }

   @Override
   public void initData() {
      super.initData();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Each time the fragment is shown again the type list is requested anew, which rebuilds the
      // tabs and returns to page 1 of type 0.
      if (!hidden) {
         mPresenter.getShortUsedList(id);
      }
   }

   /**
    * Returns true when a token is stored; with an empty token it opens the login screen and
    * returns false.
    */
   public boolean checkLogin(){
      if (UserHelper.getToken(getContext()).isEmpty()){
         startActivity(LoginActivity.class);
         return false;
      }else {
         return true;
      }
   }

   @Override
   public void initViews() {
      userInfo = UserHelper.getUserInfo(getContext());
      // The API service is created here, so getTopicList and initDatas can only work after
      // initViews has run.
      api = RetrofitHelper.createApi(HomePageServices.class);
      initAdapter();

      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With gap handling off, columns can drift unevenly while scrolling; invalidating span
            // assignments on each state change lets the manager lay them out again.
            layoutManager.invalidateSpanAssignments();
         }
      });
      // Padding and item spacing are raw pixel values, 12 on each side.
      mRecyclerView.setPadding( 12,12, 12, 12);
      mRecyclerView.addItemDecoration(new SpacesItemDecoration(12));

      mSwipeRefresh.setHeaderViewBackgroundColor(0xFFFFFFFF);
      // The header and footer are built before the listeners below, because those listeners use
      // the child views the builders cache.
      mSwipeRefresh.setHeaderView(createHeaderView());// add headerView
      mSwipeRefresh.setFooterView(createFooterView());
      mSwipeRefresh.setTargetScrollWithLayout(true);
      mSwipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
         @Override
         public void onRefresh() {
            // Shows the spinner, then after 1.5 s resets to page 1. The list is cleared and
            // reloaded only when the type list has loaded and a tab has been tapped; otherwise
            // only the spinner stops.
            mImageView.setVisibility(View.GONE);
            mPbView.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {

                  currentPage = 1;
                  if (mShortUsedList != null && mShortUsedList.size() >0 ){
                     if (mKey != null){
                        shopAdapter.clear();
                        // When the type list loads or the first type is selected, firstKey is set
                        // and type 0 is requested, matching onVideoChanged.
                        if (firstKey){
                           mPresenter.getVideoSearchList(0, "video", "",  20,currentPage);
                        }else {
                           mPresenter.getVideoSearchList(mVideo_type, "video", "",  20,currentPage);
                        }
                     }
                  }

                  // The delayed task may run after the views are unbound, when the bound layout is
                  // null.
                  if (mSwipeRefresh != null) {
                     mSwipeRefresh.setRefreshing(false);
                     mPbView.setVisibility(View.GONE);
                  }
               }
            }, 1500);
         }

         @Override
         public void onPullDistance(int distance) {

         }

         @Override
         public void onPullEnable(boolean enable) {
            mImageView.setVisibility(View.VISIBLE);
            // The arrow turns 180 degrees once the pull is far enough that releasing would
            // refresh.
            mImageView.setRotation(enable ? 180 : 0);
         }
      });
      mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
         @Override
         public void onLoadMore() {
            // After 1 s, increments currentPage and requests the next 20 items for the active
            // type; for example, after two loads on the first tab this asks for page 3 of type 0.
            mFooterTextView.setText("正在加载...");
            mFooterImageView.setVisibility(View.GONE);
            mFooterPbView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                  // Stops here if the views were unbound during the delay.
                  if (mSwipeRefresh == null) {
                     return;
                  }
                  currentPage++;
                  mPresenter.getVideoSearchList(firstKey ? 0 : mVideo_type, "video", "",  20,currentPage);
                  mFooterImageView.setVisibility(View.VISIBLE);
                  mFooterPbView.setVisibility(View.GONE);
                  mSwipeRefresh.setLoadMore(false);
               }
            }, 1000);
         }

         @Override
         public void onPushDistance(int distance) {

         }

         @Override
         public void onPushEnable(boolean enable) {
            // The footer text and arrow switch between the release prompt and the pull prompt as
            // the push crosses the load threshold.
            mFooterTextView.setText(enable ? "松开加载" : "上拉加载");
            mFooterImageView.setVisibility(View.VISIBLE);
            mFooterImageView.setRotation(enable ? 0 : 180);
         }
      });
   }

   private void initAdapter() {

      // Each call makes a new adapter over the shared mCategoryItem list, so every tab change
      // drops the previous adapter instance.
      shopAdapter = new ShortUsedtSelectShopAdapter(getContext(),mCategoryItem);
      shopAdapter.setItemClickListener(this);

      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      mRecyclerView.setAdapter(shopAdapter);
      // This replaces the LinearLayoutManager set just above, leaving a two-column vertical
      // staggered grid.
      mRecyclerView.setLayoutManager(layoutManager);
      layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);



   }

   private void getTopicList(int id,int page) {
      // Shows the spinner, clears the list and posts category_id and page to the category
      // endpoint. getCategorySuccess does nothing on this screen, so on success the no-data image
      // appears whenever the adapter is still empty.
      mLoading.setVisibility(View.VISIBLE);
      shopAdapter.clear();
      Map<String, Object> params = new HashMap<>();
      params.put("category_id", id);
      params.put("page",page);
      addSubscriber(api.getCategoryList(createBody(params)), new BaseSubscriber<HttpResult<CommListResult<CategoryItem>>>() {
         @Override
         protected void onSuccess(HttpResult<CommListResult<CategoryItem>> listHttpResult) {
            getCategorySuccess(listHttpResult.data.list);
            if (shopAdapter.getItemCount() == 0){
               mIvNoData.setVisibility(View.VISIBLE);
            }
            mLoading.setVisibility(View.GONE);
         }

         @Override
         protected void onFail(String message) {
            getCategoryFail();
            mLoading.setVisibility(View.GONE);
         }
      });

   }

   private void initDatas(int id,int page) {
      // Sends the same request as getTopicList but does not clear the list first, so the no-data
      // image shows only if the adapter was already empty.
      mLoading.setVisibility(View.VISIBLE);
      Map<String, Object> params = new HashMap<>();
      params.put("category_id", id);
      params.put("page",page);
      addSubscriber(api.getCategoryList(createBody(params)), new BaseSubscriber<HttpResult<CommListResult<CategoryItem>>>() {
         @Override
         protected void onSuccess(HttpResult<CommListResult<CategoryItem>> listHttpResult) {
            getCategorySuccess(listHttpResult.data.list);
            if (shopAdapter.getItemCount() == 0){
               mIvNoData.setVisibility(View.VISIBLE);
            }
            mLoading.setVisibility(View.GONE);
         }

         @Override
         protected void onFail(String message) {
            getCategoryFail();
            mLoading.setVisibility(View.GONE);
         }
      });

   }

   /**
    * @return 底部刷新view
    */
   private View createFooterView() {
      // Inflated with no parent; the swipe layout takes the view through setFooterView, and the
      // cached progress bar, arrow and text are switched by the load-more listener.
      View view = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_footer, null);
      mFooterPbView = (ProgressBar) view.findViewById(R.id.footer_pb_view);
      mFooterImageView = (ImageView) view.findViewById(R.id.footer_image_view);
      mFooterTextView = (TextView) view.findViewById(R.id.footer_text_view);
      mFooterPbView.setVisibility(View.GONE);
      mFooterImageView.setVisibility(View.VISIBLE);
      mFooterTextView.setText("上拉加载更多...");
      return view;
   }


   /**
    * @return 头部刷新view
    */
   private View createHeaderView() {
      // Caches the progress bar and arrow that the pull-refresh listener toggles.
      View view = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_head, null);
      mHeadContainer = (RelativeLayout) view.findViewById(R.id.head_container);
      mPbView = (ProgressBar) view.findViewById(R.id.pb_view);
      mImageView = (ImageView) view.findViewById(R.id.image_view);
      mImageView.setImageResource(R.drawable.ptr_rotate_arrow);
      mImageView.setVisibility(View.VISIBLE);
      mPbView.setVisibility(View.GONE);
      return view;
   }

   /**
    * These contract callbacks are empty here, so category responses only change the spinner and
    * the no-data image.
    */
   @Override
   public void getCategorySuccess(List<CategoryItem> data) {

   }

   @Override
   public void getCategoryFail() {

   }

   @Override
   public void getCategoryMore(Paged paged) {

   }

   @Override
   public void getMoreGoodsListSuccess(List<Products> data) {

   }

   @Override
   public void getReviewsListSuccess(List<Reviews> data) {

   }

   @Override
   public void sendCommentSuccess() {

   }

   @Override
   public void sendCommentFail() {

   }

   @Override
   public void followSuccess(int position) {

   }

   @Override
   public void unFollowSuccess(int position) {

   }

   @Override
   public void showFail(String msg) {

   }

   /**
    * Type list from the last non-empty response; null until one arrives, which keeps
    * pull-to-refresh from reloading.
    */
   private List<ShortUsedResult> mShortUsedList;

   @Override
   public void getShortUsedListResultSuccess(List<ShortUsedResult> data) {
      // A null or empty list leaves the previous tabs and results untouched.
      if (data != null && !data.isEmpty()){
         mLoading.setVisibility(View.VISIBLE);
         mShortUsedList = data;
         // The first page, and load-more and refresh until another type is picked (firstKey), use
         // type 0. mVideo_type holds the first entry's id. Every page has 20 items.
         mVideo_type = data.get(0).id;
         first = true;
         firstKey = true;
         currentPage = 1;
         mPresenter.getVideoSearchList(0, "video","", 20,currentPage);
         first = false;

         // A new tab adapter and delegate are built on each response, replacing the previous
         // strip.
         mRvChooseType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
         mVideoChooseAdapter = new VideoChooseAdapter(this.getContext(), 1, mShortUsedList);
         mRvChooseType.setAdapter(mVideoChooseAdapter);
         mVideoChooseAdapter.setDelegate(new VideoChooseAdapter.Delegate() {
            @Override
            public void onVideoChanged(int video_type,int position) {
               // Resets to page 1 and rebuilds the result adapter before requesting, so the old
               // items disappear at once; position 0 maps to type 0, and any other tab uses its
               // own video_type.
               mLoading.setVisibility(View.VISIBLE);
               mIvNoData.setVisibility(View.GONE);
               mVideo_type = video_type;
               currentPage = 1;
               // data is the list captured from this response, so position indexes the tab strip's
               // own entries.
               mKey = data.get(position).title;
               initAdapter();
               if (position == 0){
                  firstKey = true;
                  mPresenter.getVideoSearchList(0, "video", "",  20,currentPage);
               }else {
                  firstKey = false;
                  mVideo_type = video_type;
                  mPresenter.getVideoSearchList(mVideo_type, "video", "",  20,currentPage);
               }

            }
         });
      }

   }

   @OnClick(R.id.ll_search)
   public void onSearchClicked() {
      // Passes the category id to the search screen as a string under category_id.
      Bundle bundle = new Bundle();
      bundle.putString("category_id",String.valueOf(id));
      startActivity(SearchVideoActivity.class,bundle);
   }

   @Override
   public void getVideoSearchListSuccess(List<SearchResult> data) {
      // A null response leaves the loading spinner visible and the list untouched.
      if (data != null) {
         mLoading.setVisibility(View.GONE);
         if (data.size() > 0) {
            mIvNoData.setVisibility(View.GONE);
            // Page 1 replaces the contents and ends the pull-refresh, while later pages append;
            // for example, a load-more after page 1 sets currentPage to 2, and its 20 items are
            // added below the first 20.
            if (currentPage > 1){
               shopAdapter.addAll(data);
            }else {
               shopAdapter.replaceAll(data);
               mSwipeRefresh.setRefreshing(false);
            }
         }else if (currentPage > 1 && data.size() == 0 ){
            mSwipeRefresh.setLoadMore(false);
            showToast("没有更多了");
         } else if (currentPage ==1 && data.size() == 0) {
            mSwipeRefresh.setLoadMore(false);
            mIvNoData.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
         }else if (currentPage == 1 && data.size() > 0){
            mSwipeRefresh.setLoadMore(false);
         }
      }
   }

   @Override
   public void getCollectListSuccess(List<Articles> data) {

   }

   @Override
   public void onItemClick(int position) {
      // Articles open the web detail screen with their fields passed as strings; any other type
      // opens the video screen with the whole item and asks the presenter to count a view.
      if (shopAdapter != null) {
         SearchResult item = shopAdapter.getItem(position);
         Bundle bundle  = new Bundle();
         if (item.object_type.equals("article")){
               bundle.putString("url", item.url);
               bundle.putString("id",String.valueOf(item.id));
               bundle.putString("object_type",String.valueOf(item.object_type));
               bundle.putString("is_praise",String.valueOf(item.is_praise));
               bundle.putString("is_collection",String.valueOf(item.is_collection));
               bundle.putString("praise",String.valueOf(item.praise));
               bundle.putString("title",item.title);
               startActivity(WebCommentDetailActivity.class,bundle);
         }else {
            bundle.putSerializable("item",item);
            startActivity(NewVideoActivity.class,bundle);
            mPresenter.getVideoCount(String.valueOf(item.id));
         }

      }
   }

   @Override
   public void getShortUsedListResultFail(String msg) {
         // Concatenating with an empty string turns a null message into the text null.
         showToast(""+msg);
   }

   /**
    * Refresh and paging run through the swipe layout's own listeners, so these callbacks stay
    * empty.
    */
   @Override
   public void onRefresh() {

   }

   @Override
   public void onLoadMore() {

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }


   @Override
   protected int createLayout() {
      return R.layout.fragment_short_usedt_shop_layout;
   }
}
