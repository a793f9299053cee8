/*
 * Shows the first page of a goods detail: an image banner sized to the screen width, title,
 * prices, supplier, like and sale counts, three-column recommendations and comments, with a
 * slide-up second page that hosts a GoodsDetailFragment. Data arrives through setGoodsDetails,
 * setRecommendSuccess and setCommentsData, which may be called before or after initViews. Each
 * setter stores its argument and fills views only once they are bound, and initViews replays
 * whatever was stored. Opening the second page loads the goods description into the detail
 * fragment's web view and tells the PageChangeListener, if one is set.
 */
package com.jalvivio.nhx.ui.goods;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.GoodsImagePagerAdapter;
import com.jalvivio.nhx.adapter.RecommendGoodsAdapter;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.GoodsPageChangeEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.PageChangeListener;
import com.jalvivio.nhx.ui.vip.VipActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommentsLayout;
import com.jalvivio.nhx.widgets.ItemMarginDecoration;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.SlideDetailsLayout;
import com.jalvivio.nhx.widgets.dialog.GoodsAttrsDialog;
import com.jalvivio.nhx.widgets.dialog.GoodsRuleDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情底层fragment
 */
public class GoodsInfoFragment extends BaseFragment {


    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner<PhotoEntity> vpGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView titleTv;
    @BindView(R.id.recycler_recommend)
    RecyclerView recommendRecycler;

    @BindView(R.id.tv_new_price)
    PriceTextView newPriceTv;
    @BindView(R.id.tv_vip_price)
    PriceTextView vipPriceTv;
    @BindView(R.id.tv_like_count)
    TextView likeCountTv;
    @BindView(R.id.tv_sale_count)
    TextView saleCountTv;
    @BindView(R.id.tv_tips)
    CheckedTextView tipsTv;

    @BindView(R.id.ll_recommend)
    LinearLayout recommendLayout;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout slideDetailsLayout;
    @BindView(R.id.llayout_comments)
    CommentsLayout commentsLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tax_price)
    PriceTextView tv_tax_price;

    @BindView(R.id.layout_goods_vip)
    View vipGoodsLayout;
    @BindView(R.id.iv_vip_gold)
    SimpleDraweeView ivVipgold;

    /**
     * Cached answers, kept so initViews can show data that came before the views were bound, and
     * so clicks and page changes can use the details later.
     */
    private GoodsDetailsEntity detailsEntity;
    private GoodsDetailFragment goodsDetailFragment;
    private PageChangeListener pageChangeListener;
    private UserDetailEntity userDetailEntity;
    private List<GoodsListEntity> recommendData;
    private List<CommentEntity> commentsData;

    @Override
    public void initViews() {
        // The height equals the screen width, so the banner is square: on a 1080 px wide screen it
        // is 1080 by 1080.
        vpGoodsImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenWidth(getContext())));
        // The first drawable marks unselected pages and the second marks the current one.
        vpGoodsImg.setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected});
        vpGoodsImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        slideDetailsLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                changePage(status);
            }
        });
        // Reuses the instance kept in the field, so a second initViews call adds the same fragment
        // object rather than a new one.
        if (goodsDetailFragment == null) {
            goodsDetailFragment = new GoodsDetailFragment();
        }
        // commit only schedules the transaction, so the detail fragment is attached to
        // flayout_good_detail on a later pass of the main thread, not during this call.
        getFragmentManager().beginTransaction().add(R.id.flayout_good_detail, goodsDetailFragment)
                .commit();
        // Read once here; goVipClick later uses this same snapshot rather than reading the user
        // again.
        userDetailEntity = UserHelper.getUserInfo(getContext());
        // Only an is_vip value of exactly 2 hides the promotion; a missing user or any other value
        // shows it.
        if (userDetailEntity != null && userDetailEntity.is_vip == 2) {
            vipGoodsLayout.setVisibility(View.GONE);
        } else {
            vipGoodsLayout.setVisibility(View.VISIBLE);
        }
        showGif();
        // Answers that came before the views existed (a quick network) are shown now.
        if (detailsEntity != null) setGoodsDetails(detailsEntity);
        if (recommendData != null) setRecommendSuccess(recommendData);
        if (commentsData != null) setCommentsData(commentsData);
    }

    private void showGif() {
        // The uri's path is the drawable's numeric id under Fresco's local resource scheme, so the
        // image is loaded from the app's own resources.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.drawable.ic_vip_goods_gif))
                .build();

        // Autoplay starts the animation once it is loaded, without a manual start.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
        ivVipgold.setController(controller);
    }


    /**
     * 做了第一页和二页切换的操作
     */
    private void changePage(SlideDetailsLayout.Status status) {
        // Every opening reloads the web view with goods_desc; if the details have not arrived yet,
        // the page opens without it.
        if (status == SlideDetailsLayout.Status.OPEN) {
            if (goodsDetailFragment != null && detailsEntity != null) {
                goodsDetailFragment.initWebView(detailsEntity.goods_desc);
            }
            tipsTv.setChecked(true);
            tipsTv.setText(R.string.goods_page_top);
        } else {
            tipsTv.setChecked(false);
            tipsTv.setText(R.string.goods_page_bottom);
        }
        if (pageChangeListener != null) {
            // The listener gets true only for OPEN and false for any other status.
            pageChangeListener.onSecondPageShow(status == SlideDetailsLayout.Status.OPEN);
        }
    }


    public void setGoodsDetails(GoodsDetailsEntity details) {

        // Stored first, so the value is kept even when the views are not bound yet.
        detailsEntity = details;
        // titleTv stands in for all bound views, since they are bound and cleared together. Once
        // it is set, the argument must not be null, because its fields are read directly.
        if (titleTv != null) {
            titleTv.setText(details.name);
            newPriceTv.setPrice(details.current_price);
            vipPriceTv.setPrice(details.vip_price);

            tv_name.setText(details.suppliers_name);
            tv_tax_price.setPrice(details.tax);

            // The banner asks the creator for GoodsImagePagerAdapter holders and pages through
            // details.photos.
            vpGoodsImg.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new GoodsImagePagerAdapter();
                }
            }, details.photos);
            // The counts go through format strings, so the string resource decides the wording
            // around each number.
            likeCountTv.setText(getString(R.string.total_like_count, details.liked_count));
            saleCountTv.setText(getString(R.string.total_sale_count, details.virtual_sales));
        }
    }

    @OnClick(R.id.llayout_attrs)
    public void attrsClick() {
        // Clicks before the details arrive do nothing. The dialog is shown first and filled with
        // the details afterwards.
        if (detailsEntity != null) {
            GoodsAttrsDialog attrsDialog = new GoodsAttrsDialog(getContext());
            attrsDialog.show();
            attrsDialog.setData(detailsEntity);
        }
    }

    @OnClick(R.id.layout_goods_vip)
    public void goVipClick() {
        // With no stored user the click does nothing, even though initViews leaves the layout
        // visible in that case. For a known user, only an is_vip value other than 2 opens
        // VipActivity.
        if (userDetailEntity != null) {
            if(userDetailEntity.is_vip!=2){
                startActivity(VipActivity.class);
            }
        }
    }

    @OnClick(R.id.item_good_rule)
    public void goGoodsRuleClick() {
        // A new rule dialog is built on every click.
        GoodsRuleDialog attrsDialog = new GoodsRuleDialog(getContext());
        attrsDialog.show();
    }

    public void setRecommendSuccess(List<GoodsListEntity> data) {
        // Stored even when null, so a later initViews replays the last value given.
        recommendData = data;
        if (data != null && recommendRecycler != null) {
            // Three columns: seven items lay out as rows of 3, 3 and 1. Each call builds a fresh
            // adapter, replacing the one set before.
            recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recommendRecycler.setHasFixedSize(true);
            recommendRecycler.addItemDecoration(new ItemMarginDecoration(10));
            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(getContext());
            recommendRecycler.setAdapter(adapter);
            adapter.addAll(data);
        }
    }

    public void setCommentsData(List<CommentEntity> data) {
        commentsData = data;

        if (data != null && commentsLayout != null) {
            // Any comment click posts a GoodsPageChangeEvent with arguments 3 and 2 on the default
            // EventBus, whichever position was tapped.
            commentsLayout.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    EventBus.getDefault().post(new GoodsPageChangeEvent(3, 2));
                }
            });
            // The count passed is the whole list size, so every comment given is handed to the
            // layout; an empty list passes 0.
            commentsLayout.setCommentData(data, data.size(), getActivity());
        }
    }

    @Override
    protected int createLayout() {
        // Supplies this fragment's layout resource id to BaseFragment.
        return R.layout.fragment_goods_info;
    }

    /**
     * Optional: changePage checks for null before calling it, so the listener may be set at any
     * time or never.
     */
    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
