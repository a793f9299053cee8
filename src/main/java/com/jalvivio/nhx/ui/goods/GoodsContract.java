/*
 * Groups the MVP contracts for the goods screens. A single abstract Model declares the network
 * calls, each returning an RxJava Observable of HttpResult. Two view/presenter pairs share that
 * Model: View with Presenter for one item (details, comments, cart, recommendations, likes) and
 * GoodsListView with GoodsListPresenter for plain and topic-based lists. Presenter methods return
 * void, so results can reach the screen only through the matching view callbacks.
 */
package com.jalvivio.nhx.ui.goods;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListResult;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface GoodsContract {
    //网络请求数据接口
    abstract class Model extends BaseModel {
        /**
         * Filters are passed as plain ints, and sorting is a key/value pair of ints.
         */
        public abstract Observable<HttpResult<GoodsListResult>> getGoodsList(int categoryId, String keyword, int sortKey,
                                                                             int sortValue, int brandId);

        public abstract Observable<HttpResult<GoodsResult<GoodsDetailsEntity>>> getGoodsDetails(int id);

        public abstract Observable<HttpResult<CommentsResult>> getCommentList(int goodsId, int page);

        /**
         * Returns HttpResult with no type argument, so no typed body is declared.
         */
        public abstract Observable<HttpResult> addShopCart(int goodsId, int amount, String from);

        /**
         * Unlike the other calls, paging here is passed as Strings.
         */
        public abstract Observable<HttpResult<GoodsListResult>> getRecommendList(int productId, String perPage, String page);

        /**
         * like and unLike both take a contentId and return an untyped HttpResult.
         */
        public abstract Observable<HttpResult> like(int contentId);

        public abstract Observable<HttpResult> unLike(int contentId);

        /**
         * Takes the same filter and sort parameters as getGoodsList but keyed by topicId, and
         * yields a SelectionGoodsListResult.
         */
        public abstract Observable<HttpResult<SelectionGoodsListResult>> getSelectionGoodsList(int topicId, String keyword, int sortKey,
                                                                                               int sortValue, int brandId);
    }

    //view展示数据接口
    interface View extends BaseView {
        void getDetailsSuccess(GoodsDetailsEntity entity);

        /**
         * Detail loading has its own failure callback, separate from the general showFail below.
         */
        void getDetailsFail(String msg);

        /**
         * Receives the whole CommentsResult, so paging data travels with the reviews, as
         * CommentsFragment.setData uses it.
         */
        void getCommentsSuccess(CommentsResult result);

        void addCartSuccess();

        void getRecommendSuccess(List<GoodsListEntity> goodsList);

        void likeSuccess();

        void unLikeSuccess();

        void showFail(String msg);

        /**
         * Unlike getCommentsSuccess, this delivers only a bare list of comments with no paging
         * info.
         */
        void getGoodsCommentsSuccess(List<CommentEntity> commentEntities);

    }

    /**
     * Typed on View and the shared Model, so an implementation reports back through the View
     * callbacks above.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGoodsDetails(int id);

        /**
         * Adds isComments on top of the Model call, which takes only goodsId and page.
         */
        public abstract void getCommentList(boolean isComments, int goodsId, int page);

        public abstract void addShopCart(int goodsId, int amount, String from);

        /**
         * Takes only goodsId, whereas Model.getRecommendList needs productId, perPage and page.
         */
        public abstract void getRecommendList(int goodsId);

        public abstract void like(int contentId);

        public abstract void unLike(int contentId);

    }

    //view展示数据接口
    interface GoodsListView extends BaseView {
        /**
         * One callback per list kind, matching the two GoodsListPresenter calls.
         */
        void getGoodsListSuccess(List<GoodsListEntity> goodsList);

        void getSelectionGoodsListSuccess(List<SelectionGoodsListEntity> goodsList);

    }

    /**
     * Uses the same Model as Presenter, so list and detail screens share one network contract.
     */
    abstract class GoodsListPresenter extends BasePresenter<GoodsListView, Model> {

        public abstract void getGoodsList(int categoryId, String keyword, int sortKey, int sortValue, int brandId);

        public abstract void getSelectionGoodsList(int topicId, String keyword, int sortKey, int sortValue, int brandId);

    }
}
