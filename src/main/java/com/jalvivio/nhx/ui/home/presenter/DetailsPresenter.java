/*
 * Connects a details screen to the home model. Each public method hands one HomeModel request to
 * addSubscriber together with an anonymous BaseSubscriber, and that subscriber turns the reply
 * into a single view call. Every method reads the inherited mModel field, whose value comes from
 * createModel, so that field must be set before any request method runs. Replies are unwrapped
 * from HttpResult.data, sometimes down to one nested list, before they reach the view. Failures
 * are handled in one of three ways: shown through showFail or sendCommentFail, written to the log,
 * or dropped.
 */
package com.jalvivio.nhx.ui.home.presenter;

import android.util.Log;

import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.MoreGoodResult;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.ReviewsResult;
import com.jalvivio.nhx.entity.SearchListResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.utils.UserHelper;

import java.util.List;

public class DetailsPresenter extends HomeContract.DetailsPresenter {
    /**
     * Used only as the log tag for failed addShopCart requests in this class.
     */
    private static final String TAG = "DetailsPresenter";

    @Override
    protected HomeContract.Model createModel() {
        // Returns a fresh HomeModel, and each presenter in this package builds its own, so they
        // share no model instance.
        return new HomeModel();
    }

    @Override
    public void getRelativeGoods(long id) {
        // The view receives the list of related goods exactly as it arrives in data. A failed
        // request is ignored, so the view keeps whatever it showed before.
        addSubscriber(mModel.getRelativeGoods(id), new BaseSubscriber<HttpResult<List<RelationGoodEntity>>>() {
            @Override
            protected void onSuccess(HttpResult<List<RelationGoodEntity>> value) {
                getView().getGoodsSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void follow(int id) {
        addSubscriber(mModel.follow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                // followSuccess carries no id or payload, so the view has to remember which id it
                // asked to follow.
                getView().followSuccess();
            }

            @Override
            protected void onFail(String msg) {
                // The server or subscriber message is passed to the view as is, and unFollow
                // reports its failures the same way.
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void unFollow(int id) {
        addSubscriber(mModel.unFollow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                // This is the mirror of follow: the same id type and the same failure path, with
                // only the success callback different.
                getView().unFollowSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void addShopCart(int goodsId, int amount, String from) {
        // goodsId, amount and from are passed through without checks, so any range rules for
        // amount are left to the model or server.
        addSubscriber(mModel.addShopCart(goodsId, amount, from), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().addCartSuccess();
            }

            @Override
            protected void onFail(String msg) {
                // A failed add only reaches the log under TAG. The view is not told, so the user
                // gets no feedback from this presenter.
                Log.e(TAG, "onFail: " + msg);
            }
        });
    }

    @Override
    public void getFollowers(int id) {
        addSubscriber(mModel.getFollowers(id), new BaseSubscriber<HttpResult<FollowListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FollowListEntity> value) {
                // Unlike the list calls, this passes the whole FollowListEntity rather than one
                // field inside it.
                getView().getFollowersSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void getReviewsList(long goodsId, int page) {
        addSubscriber(mModel.getReviewsList(goodsId, page), new BaseSubscriber<HttpResult<ReviewsResult<Reviews>>>() {
            @Override
            protected void onSuccess(HttpResult<ReviewsResult<Reviews>> value) {
                // Only the reviews field of ReviewsResult reaches the view. Each call delivers one
                // page, because no page state is kept here.
                getView().getReviewsListSuccess(value.data.reviews);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getMoreGoodsList(long id, int page) {
        addSubscriber(mModel.getMoreGoodsList(id, page), new BaseSubscriber<HttpResult<MoreGoodResult<Products>>>() {
            @Override
            protected void onSuccess(HttpResult<MoreGoodResult<Products>> value) {
                // Works like getReviewsList, but keeps only the products field of MoreGoodResult,
                // and failures are dropped.
                getView().getMoreGoodsListSuccess(value.data.products);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void sendComment(long id, int type, String content, int rate) {
        addSubscriber(mModel.sendComment(id, type, content, rate), new BaseSubscriber<HttpResult<CoinsEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CoinsEntity> value) {
                // The view is told first, and then the coin value from the reply's CoinsEntity is
                // stored through UserHelper with App.mContext. If sendCommentSuccess throws, the
                // coin update does not run.
                getView().sendCommentSuccess();
                UserHelper.updateCoinsSuccess(App.mContext, value.data.coin);
            }

            @Override
            protected void onFail(String msg) {
                // Uses a dedicated callback instead of showFail, so the comment screen can react
                // to its own failure.
                getView().sendCommentFail(msg);
            }
        });
    }

    @Override
    public void collect(long id, String type) {
        // type is passed through unchanged. Collect and unCollect both drop failures, so a failed
        // request leaves the view in its last state.
        addSubscriber(mModel.collect(id, type), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().collectSuccess();
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void unCollect(long id, String type) {
        addSubscriber(mModel.unCollect(id, type), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().unCollectSuccess();
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void getPraise(long id) {
        // Likes the item with this id. On success the view only gets a bare callback, and failures
        // are dropped.
        addSubscriber(mModel.getPraise(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                getView().getPraiseSuccess();
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getUnPraise(long id) {
        addSubscriber(mModel.getUnPraise(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult v) {
                // Undoes getPraise and has the same silent failure handling.
                getView().getUnPraiseSuccess();
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getPraiseCount(long articlesId) {
        // Both callbacks are empty, so the count request is sent but its reply never reaches the
        // view.
        addSubscriber(mModel.getPraiseCount(articlesId), new BaseSubscriber<HttpResult>() {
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
    public void getArticleShowDetails(long articlesId) {
        addSubscriber(mModel.getArticleShowDetails(articlesId), new BaseSubscriber<HttpResult<ArticlesResult>>() {
            @Override
            protected void onSuccess(HttpResult<ArticlesResult> v) {
                // The whole ArticlesResult is handed over. Failure is silent, so the view keeps
                // showing what it had.
                getView().getArticleShowDetailsSuccess(v.data);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getVideoSearchList(long goodsId, String paralist, String keyword, int page, int pageSize) {
        addSubscriber(mModel.getVideoSearchList(goodsId, paralist, keyword, page, pageSize), new BaseSubscriber<HttpResult<SearchListResult<SearchResult>>>() {
            @Override
            protected void onSuccess(HttpResult<SearchListResult<SearchResult>> value) {
                // paralist and keyword go to the model as given. Only the list field of
                // SearchListResult reaches the view, and a failure is shown through showFail.
                getView().getVideoSearchListSuccess(value.data.list);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void getVideoCount(String articleId) {
        // A fire-and-forget request, like getPraiseCount: nothing from the reply or a failure is
        // used.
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
}
