/*
 * Turns a list of curated feed rows into views, each row choosing one of four layouts by its
 * display_type. onUpdate hands each row to a matching init method, which binds a banner with a
 * category grid, a banner with a horizontal goods strip, or a two-column hot-sale grid. The host
 * pushes header data (banner topic, subcategories) and hot-sale products through setters that are
 * kept apart from the row list, and each setter calls notifyDataSetChanged so bound rows pick up
 * the new values. The row count comes only from the entity list, so header and hot-sale data
 * appear only when a row of the matching type is present. Header views route their clicks to this
 * adapter's onClick, which checks the stored token before opening some screens.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.GoodsCategoryEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingGoodsEntity;
import com.jalvivio.nhx.entity.TopicEntity;
import com.jalvivio.nhx.ui.goods.SelectionGoodsListActivity;
import com.jalvivio.nhx.ui.home.TopListActivity;
import com.jalvivio.nhx.ui.home.TopicDetailActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FeedRootRecyclerView;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选列表的Adapter
 */

public class SelectionPurchasingRecycleViewAdapter extends CommRecyclerAdapter<SelectionPurchasingGoodsEntity> implements View.OnClickListener {

    /**
     * These display_type values are compared in both getLayoutResId and onUpdate, so a new row
     * type needs a branch in each.
     */
    public static final int NEW_ONE_FAMOUS_BRAND = 0;//一个名牌货
    public static final int NEW_TWO_FAMOUS_BRAND = 1;//两个名牌货
    public static final int NEW_THREE_SELL_HOT = 2;// gridLayout 热卖
    public static final int NEW_HEADER = 3;// header 轮播图，多分类
    public int currentType = NEW_ONE_FAMOUS_BRAND;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Created on the first bind of a hot-sale row that has products, then reused by later binds.
     */
    private SellHotAdapter<GoodsListEntity> mSellHotAdapter;
    /**
     * Rows are only appended here (setEntry, setList), so passing the same page twice shows its
     * rows twice.
     */
    private List<SelectionPurchasingGoodsEntity> entity = new ArrayList<>();
    /**
     * Replaced as a whole by setHotList; a null or empty list makes initThree skip its setup.
     */
    public List<GoodsListEntity> products = new ArrayList<>();
    private TopicEntity mBannerTopic;
    List<GoodsCategoryEntity> subCategories;
    /**
     * A value of 1 makes initThree clear the hot-sale grid adapter on the next bind.
     */
    private int currentPage = 1;

    public SelectionPurchasingRecycleViewAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setEntry(SelectionPurchasingGoodsEntity entry) {
        this.entity.add(entry);
        notifyDataSetChanged();
    }

    /**
     * ArrayList.addAll throws a NullPointerException on a null list, so callers must pass at least
     * an empty list.
     */
    public void setList(List<SelectionPurchasingGoodsEntity> list) {
        entity.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference together with the page number that initThree reads.
     */
    public void setHotList(List<GoodsListEntity> list, int currentPage) {
        this.products = list;
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    /**
     * The topic is read at bind time for the banner image and at click time for the detail screen.
     */
    public void setTopUrl(TopicEntity topUrl) {
        this.mBannerTopic = topUrl;
        notifyDataSetChanged();
    }

    public void setCateGories(List<GoodsCategoryEntity> cateGories) {
        this.subCategories = cateGories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entity.size();
    }

    /**
     * Any display_type other than the four constants yields 0, and onUpdate binds nothing for such
     * a row.
     */
    @Override
    public int getLayoutResId(SelectionPurchasingGoodsEntity item, int position) {
        if (item.display_type == NEW_HEADER)
            return R.layout.layout_home_header;
        else if (item.display_type == NEW_ONE_FAMOUS_BRAND)
            return R.layout.famous_brand;
        else if (item.display_type == NEW_TWO_FAMOUS_BRAND)
            return R.layout.famous_brand_two;
        else if (item.display_type == NEW_THREE_SELL_HOT)
            return R.layout.sell_hot;
        return 0;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectionPurchasingGoodsEntity item, int position) {
        if (item.display_type == NEW_HEADER)
            initHeader(helper, item, position);
        else if (item.display_type == NEW_ONE_FAMOUS_BRAND)
            initOne(helper, item, position);
        else if (item.display_type == NEW_TWO_FAMOUS_BRAND)
            initTwo(helper, item, position);
        else if (item.display_type == NEW_THREE_SELL_HOT)
            initThree(helper, item, position);
    }

    /**
     * A two-column grid with auto-measure on and nested scrolling off takes its full content
     * height and scrolls with the outer list.
     */
    private void initThree(BaseAdapterHelper helper, SelectionPurchasingGoodsEntity item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_sell_hot);
        if (products != null && !products.isEmpty()) {
            if (mSellHotAdapter == null) {
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext,2);
                fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fullyGridLayoutManager.setSmoothScrollbarEnabled(false);
                fullyGridLayoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(fullyGridLayoutManager);
                recyclerView.setHasFixedSize(false);
                recyclerView.setNestedScrollingEnabled(false);
                mSellHotAdapter = new SellHotAdapter<GoodsListEntity>(mContext);
                recyclerView.setAdapter(mSellHotAdapter);
            }
            // Page 1 stands for a fresh load, so items already in the grid adapter are cleared.
            if (currentPage == 1)
                mSellHotAdapter.clear();
        }
    }

    /**
     * Clicking the banner opens SelectionGoodsListActivity with "id" and "category" taken from the
     * row. A new horizontal layout manager and FamousBrandAdapter over item.goods_info are built
     * on every bind.
     */
    private void initOne(BaseAdapterHelper helper, final SelectionPurchasingGoodsEntity item, int position) {
        FeedRootRecyclerView recyclerView = helper.getView(R.id.recyclerView_famous_brand);
        FrescoImageView imageView = helper.getView(R.id.iv_famous_brand_one_title);
        if (item != null && item.banner != null) {
            imageView.setImageURI(item.banner);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("id", item.id);
                    mBundle.putString("category", item.title);
                    Intent mIntent = new Intent(mContext, SelectionGoodsListActivity.class);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        FamousBrandAdapter famousBrandAdapter = new FamousBrandAdapter(mContext, item.goods_info);
        recyclerView.setAdapter(famousBrandAdapter);
    }

    /**
     * Works like initOne, but against the view ids of the two-brand layout.
     */
    private void initTwo(BaseAdapterHelper helper, final SelectionPurchasingGoodsEntity item, int position) {
        FeedRootRecyclerView recyclerView = helper.getView(R.id.recyclerView_famous_brand_two);
        FrescoImageView imageView = helper.getView(R.id.iv_famous_brand_two_title);
        if (item != null && item.banner != null) {
            imageView.setImageURI(item.banner);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("id", item.id);
                    mBundle.putString("category", item.title);
                    Intent mIntent = new Intent(mContext, SelectionGoodsListActivity.class);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        FamousBrandAdapter famousBrandAdapter = new FamousBrandAdapter(mContext, item.goods_info);
        recyclerView.setAdapter(famousBrandAdapter);
    }

    /**
     * Registers this adapter as the click handler for four header views and sizes the banner to
     * the screen width at a 750:311 ratio. For example, a 1080 px screen gives 1080 × 311 / 750 =
     * 447.84, which the cast truncates to 447 px high.
     */
    private void initHeader(BaseAdapterHelper helper, final SelectionPurchasingGoodsEntity item, int position) {
        FrescoImageView imageView = helper.getView(R.id.iv_banner);
        NoScrollGridView gvCategory = helper.getView(R.id.gv_select_classify_more);
        helper.getView(R.id.tv_new_led_volume).setOnClickListener(this);
        helper.getView(R.id.tv_pre_topic).setOnClickListener(this);
        helper.getView(R.id.fl_home_vip).setOnClickListener(this);
        helper.getView(R.id.iv_banner).setOnClickListener(this);
        //宽高自适应
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        mLayoutParams.width = DisplayUtils.getScreenWidth(mContext);
        mLayoutParams.height = (int) (1f * mLayoutParams.width * 311 / 750);
        imageView.setLayoutParams(mLayoutParams);
        // A new category adapter is attached on each bind and is filled only once setCateGories
        // has supplied data.
        SelectionPurchasingCategoryAdapter adapter = new SelectionPurchasingCategoryAdapter(mContext);
        gvCategory.setAdapter(adapter);
        if (mBannerTopic != null) {
            // Glide loads the banner URL into the header image only after setTopUrl has been
            // called.
            Glide.with(mContext).load(mBannerTopic.banner).into(imageView);
        }
        if (subCategories != null) {
            adapter.setData(subCategories);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_led_volume:
                // An empty token from UserHelper.getToken opens LoginActivity; with a token
                // present, only a toast is shown.
                if (UserHelper.getToken(mContext).isEmpty()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您已经不是新人了哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pre_topic:
                Intent intent = new Intent(mContext, TopListActivity.class);
                // TopListActivity receives the extra "type" set to 0.
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                break;
            case R.id.fl_home_vip://跳转到vip center
                // The same empty-token check applies here: LoginActivity without a token,
                // VipActivity with one.
                if (UserHelper.getToken(mContext).isEmpty()) {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(i);
                } else {
                    Intent mIntent = new Intent(mContext, VipActivity.class);
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.iv_banner:
                // Banner clicks do nothing until a topic is set. Passing it through putExtra
                // requires TopicEntity to be Parcelable or Serializable.
                if (mBannerTopic != null) {
                    Intent topIntent = new Intent(mContext, TopicDetailActivity.class);
                    topIntent.putExtra("topic", mBannerTopic);
                    mContext.startActivity(topIntent);
                }
                break;
        }
    }

}
