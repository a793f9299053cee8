/*
 * Backs a home tab view by forwarding category, review, goods, collection, follow, short-used and
 * video search requests to a HomeModel. Each method pairs one model call with an anonymous
 * BaseSubscriber through addSubscriber, and onSuccess reads HttpResult.data and picks out the
 * field the view needs. Failed review and more-goods loads are reported through getCategoryFail,
 * the same callback as a failed category load, so that call alone does not tell the view which
 * load failed. follow and unFollow carry a list position through to the view so it can update one
 * row.
 */
package com.jalvivio.nhx.ui.home.presenter;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.CollectListResult;
import com.jalvivio.nhx.entity.MoreGoodResult;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.ReviewsResult;
import com.jalvivio.nhx.entity.SearchListResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.retrofit.CommListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.model.HomeModel;

import java.util.List;

public class HomeTabPresenter extends HomeContract.HomeTabPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    /**
     * 获取分类列表
     */
    @Override
    public void getCategoryList(int page, int pageSize) {
        addSubscriber(mModel.getCategoryList(page, pageSize), new BaseSubscriber<HttpResult<CommListResult<CategoryItem>>>() {
            @Override
            protected void onSuccess(HttpResult<CommListResult<CategoryItem>> value) {
                // Each reply makes two view calls in a fixed order: first the list, then the paged
                // value from the same reply.
                getView().getCategorySuccess(value.data.list);
                getView().getCategoryMore(value.data.paged);
            }

            @Override
            protected void onFail(String msg) {
                // The failure message is not passed on; the view only learns that the load failed.
                getView().getCategoryFail();
            }
        });
    }

    /**
     * articleId is passed straight through and sent as article_id. The reply and any failure are ignored.
     */
    @Override
    public void getVideoCount(String articleId) {
        addSubscriber(mModel.getVideoCount(articleId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                //Nothing
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getReviewsList(long goodsId, int page) {
        addSubscriber(mModel.getReviewsList(goodsId, page), new BaseSubscriber<HttpResult<ReviewsResult<Reviews>>>() {
            @Override
            protected void onSuccess(HttpResult<ReviewsResult<Reviews>> value) {
                getView().getReviewsListSuccess(value.data.reviews);
            }

            @Override
            protected void onFail(String msg) {
                // Reuses the category failure callback instead of having one of its own.
                getView().getCategoryFail();
            }
        });
    }


    @Override
    public void getMoreGoodsList(long id, int page) {
        addSubscriber(mModel.getMoreGoodsList(id, page), new BaseSubscriber<HttpResult<MoreGoodResult<Products>>>() {
            @Override
            protected void onSuccess(HttpResult<MoreGoodResult<Products>> value) {
                getView().getMoreGoodsListSuccess(value.data.products);
            }

            @Override
            protected void onFail(String msg) {
                // Also reports through getCategoryFail, so three different loads share this one
                // failure signal.
                getView().getCategoryFail();
            }
        });
    }

    @Override
    public void getCollectList(String type, int page, int pageSize) {
        addSubscriber(mModel.getCollectList(type, page, pageSize), new BaseSubscriber<HttpResult<CollectListResult<Articles>>>() {
            @Override
            protected void onSuccess(HttpResult<CollectListResult<Articles>> value) {
                // Only the articles field of CollectListResult is passed on. type, page and
                // pageSize go to the model unchanged, and failures are dropped.
                getView().getCollectListSuccess(value.data.articles);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void follow(int id, final int position) {
        // position is final so the anonymous subscriber can capture it. It is never sent to the
        // model and is only echoed back to the view on success.
        addSubscriber(mModel.follow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().followSuccess(position);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void unFollow(int id, final int position) {
        // Like follow, position only tells the view which row to update.
        addSubscriber(mModel.unFollow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().unFollowSuccess(position);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void getShortUsedList(long goodsId) {
        // The presenter method name differs from the model method it calls,
        // getShortUsedListResult. The whole list goes to the view, and failures have their own
        // callback that carries the message.
        addSubscriber(mModel.getShortUsedListResult(goodsId), new BaseSubscriber<HttpResult<List<ShortUsedResult>>>() {
            @Override
            protected void onSuccess(HttpResult<List<ShortUsedResult>> value) {
                getView().getShortUsedListResultSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().getShortUsedListResultFail(msg);
            }
        });
    }

    @Override
    public void getVideoSearchList(long goodsId, String paralist, String keyword, int page, int pageSize) {
        addSubscriber(mModel.getVideoSearchList(goodsId, paralist, keyword, page, pageSize), new BaseSubscriber<HttpResult<SearchListResult<SearchResult>>>() {
            @Override
            protected void onSuccess(HttpResult<SearchListResult<SearchResult>> value) {
                getView().getVideoSearchListSuccess(value.data.list);
            }

            // Unlike the DetailsPresenter version of this search, a failure here is dropped
            // instead of being shown.
            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }
}
