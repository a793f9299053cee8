/*
 * Declares the home module's model-view-presenter contract: View interfaces with result callbacks,
 * abstract presenters, and one Model whose methods return RxJava Observables of server results.
 * Each presenter extends BasePresenter parameterized with its own View and the shared Model, so
 * all four presenter types share one Model type. The signatures pair requests, data calls and
 * callbacks. For example, getReviewsList(productId, page) on a presenter has a Model method with
 * the same parameters returning HttpResult<ReviewsResult<Reviews>>, and the view's
 * getReviewsListSuccess takes the unwrapped List<Reviews>.
 */
package com.jalvivio.nhx.ui.home.model;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.CollectListResult;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.IconResultEntry;
import com.jalvivio.nhx.entity.ImageIdCardListEntity;
import com.jalvivio.nhx.entity.ImageUploadIdCardResult;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.entity.MoreGoodResult;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.ReviewsResult;
import com.jalvivio.nhx.entity.SearchListResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.entity.UpdateUserEntity;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.CommListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface HomeContract {

    /**
     * Callbacks for the home screen: top menus, user info, ID card image upload and address list.
     */
    interface HomeView extends BaseView {

        void getTopMenusSuccess(List<MenuItem> menus);

        void getUserInfoSuccess(UserInfoResult result);

        void onTokenError();

        /**
         * The same name appears on HomePresenter, taking a String path, and on the Model, taking a
         * MultipartBody.Part. Here it is the callback that receives the resulting list of
         * entities.
         */
        void uploadImageIdcard(List<ImageIdCardListEntity> imageIdCardListEntity);

        void uploadImageIdcardFail(String message);

        void getAddressSuccess(List<AddressItem> addressItems);

    }

    /**
     * Requests for the home screen, answered through HomeView.
     */
    abstract class HomePresenter extends BasePresenter<HomeView, Model> {

        public abstract void getTopMenus();

        public abstract void getUserInfo();

        public abstract void uploadImageIdcard(String path);

        public abstract void applyForFostInfo(String name, String idcard, String comment, String mobile);
        /**
         * The Model returns the addresses wrapped as AddressResult<AddressItem>, while
         * HomeView.getAddressSuccess takes a plain List<AddressItem>.
         */
        public abstract void getAddress();

    }

    /**
     * Callbacks for three live room lists, all sharing the LiveRoomsResult type. Only the preview
     * list has a failure callback.
     */
    interface LiveRoomView extends BaseView {

        void getLiveRoomSuccess(LiveRoomsResult result);

        void getLivePreviewSuccess(LiveRoomsResult result);

        void getLivePreviewFail();

        void getLiveBackSuccess(LiveRoomsResult result);

    }

    abstract class LiveRoomPresenter extends BasePresenter<LiveRoomView, Model> {

        /**
         * Each of the three list requests takes the same single page number as its matching Model
         * method.
         */
        public abstract void getLiveRoomList(int page);

        public abstract void getLivePreviewList(int page);

        public abstract void getLiveBackList(int page);

    }

    /**
     * Callbacks for a home tab: category, review, goods and video lists, follow state, comments,
     * collected articles and short-used entries.
     */
    interface HomeTabView extends BaseView {
        void getCategoryFail();

        void getCategorySuccess(List<CategoryItem> mCategory);

        void getReviewsListSuccess(List<Reviews> reviews);

        void getMoreGoodsListSuccess(List<Products> products);

        void getVideoSearchListSuccess(List<SearchResult> list);

        /**
         * This receives the position passed to follow. HomeDetailView's followSuccess takes
         * no argument.
         */
        void followSuccess(int position);

        /**
         * Like followSuccess, it gets back the position that was passed to unFollow.
         */
        void unFollowSuccess(int position);

        void sendCommentSuccess();

        void sendCommentFail();

        void showFail(String message);

        /**
         * Receives a Paged object on its own, separate from the list callbacks. HomeDetailView
         * declares the same method.
         */
        void getCategoryMore(Paged paged);

        void getCollectListSuccess(List<Articles> collectItems);

        void getShortUsedListResultSuccess(List<ShortUsedResult> shortUsedListResult);

        void getShortUsedListResultFail(String message);
    }

    abstract class HomeTabPresenter extends BasePresenter<HomeTabView, Model> {
        /**
         * The Model's getCategoryList takes page and pageSize instead, and has no serialCode
         * parameter.
         */
        public abstract void getCategoryList(int serialCode, int page);

        public abstract void getReviewsList(long productId, int page);

        public abstract void getMoreGoodsList(long productId, int page);

        /**
         * The parameters appear in the same order as on Model.getVideoSearchList.
         */
        public abstract void getVideoSearchList(long categoryId, String keyword, String status, int page, int pageSize);

        /**
         * Model.follow takes only the user id. position has no counterpart in the Model signature.
         */
        public abstract void follow(int followingUserId, int position);

        public abstract void unFollow(int followingUserId, int position);

        public abstract void getVideoCount(String articleId);

        /**
         * endId comes first here, as it does in Model.getCollectList; the Model's collect and
         * unCollect also take an endId.
         */
        public abstract void getCollectList(final String endId, int page, int size);

        /**
         * The Model counterpart is getShortUsedListResult(long type). Results come back through
         * getShortUsedListResultSuccess, or through getShortUsedListResultFail with a message.
         */
        public abstract void getShortUsedList(long type);
    }

    /**
     * Callbacks for a detail screen: article details, lists, collect, follow and praise state,
     * comments, cart, followers and related goods.
     */
    interface HomeDetailView extends BaseView {
        void getArticleShowDetailsSuccess(ArticlesResult result);

        void getReviewsListSuccess(List<Reviews> reviewsResult);

        void getMoreGoodsListSuccess(List<Products> products);

        void getVideoSearchListSuccess(List<SearchResult> list);

        void getCategoryMore(Paged paged);

        void collectSuccess();

        void unCollectSuccess();

        void followSuccess();

        void unFollowSuccess();

        void showFail(String message);

        void sendCommentSuccess();

        /**
         * Unlike HomeTabView.sendCommentFail, this failure callback carries a message.
         */
        void sendCommentFail(String message);

        void getPraiseSuccess();

        void getUnPraiseSuccess();

        void getPraiseCountSuccess();

        void addCartSuccess();

        void getFollowersSuccess(FollowListEntity result);

        void getGoodsSuccess(List<RelationGoodEntity> relationGoodEntity);
    }

    /**
     * Requests for the detail screen, answered through HomeDetailView; the list requests match
     * those of HomeTabPresenter.
     */
    abstract class DetailsPresenter extends BasePresenter<HomeDetailView, Model> {

        public abstract void getArticleShowDetails(long articles);

        public abstract void getReviewsList(long productId, int page);

        public abstract void getMoreGoodsList(long productId, int page);

        public abstract void getVideoSearchList(long categoryId, String keyword, String status, int page, int pageSize);

        public abstract void collect(long productId, String endId);

        public abstract void unCollect(long productId, String endId);

        public abstract void follow(int followingUserId);

        public abstract void unFollow(int followingUserId);

        public abstract void getVideoCount(String articleId);

        /**
         * The Model's sendComment returns HttpResult<CoinsEntity>, while
         * HomeDetailView.sendCommentSuccess takes no argument.
         */
        public abstract void sendComment(long productId, int productType, String reply, int recordId);

        public abstract void getPraise(long recordId);

        public abstract void getUnPraise(long recordId);

        public abstract void getPraiseCount(long recordId);

        public abstract void addShopCart(int productId, int amount, String from);

        public abstract void getFollowers(int userId);

        public abstract void getRelativeGoods(long articleId);
    }

    /**
     * Every method here except uploadImageIdcard returns an HttpResult, and the methods are
     * grouped by feature. Calls whose payload carries no data return a raw HttpResult without a
     * type argument.
     */
    abstract class Model extends BaseModel {

        public abstract Observable<HttpResult<IconResultEntry>> homeIcon();
        public abstract Observable<HttpResult<LiveRoomsResult>> getLiveRoomList(int page);

        public abstract Observable<HttpResult<LiveRoomsResult>> getLivePreviewList(int page);

        public abstract Observable<HttpResult<LiveRoomsResult>> getLiveBackList(int page);

        public abstract Observable<HttpResult<List<MenuItem>>> getTopMenus();

        public abstract Observable<HttpResult<UserInfoResult>> getUserInfo();

        /**
         * This is the one Model method whose result is an ImageUploadIdCardResult rather than an
         * HttpResult.
         */
        public abstract Observable<ImageUploadIdCardResult<ImageIdCardListEntity>> uploadImageIdcard(MultipartBody.Part body);

        /**
         * The body is a raw HashMap, so the compiler checks neither the key types nor the value
         * types.
         */
        public abstract Observable<HttpResult<UpdateUserEntity>> updateUserInfo(HashMap body);

        public abstract Observable<HttpResult<CommListResult<CategoryItem>>> getCategoryList(int page, int pageSize);

        public abstract Observable<HttpResult<ReviewsResult<Reviews>>> getReviewsList(long productId, int page);

        public abstract Observable<HttpResult<MoreGoodResult<Products>>> getMoreGoodsList(long productId, int page);

        public abstract Observable<HttpResult<SearchListResult<SearchResult>>> getVideoSearchList(long categoryId, String keyword, String status, int page, int pageSize);

        /**
         * These raw HttpResult calls carry no typed payload, so a caller only learns whether the
         * call succeeded.
         */
        public abstract Observable<HttpResult> unCollect(long productId, String endId);

        public abstract Observable<HttpResult> collect(long productId, String endId);

        public abstract Observable<HttpResult> follow(int followingUserId);

        public abstract Observable<HttpResult> unFollow(int followingUserId);

        public abstract Observable<HttpResult> getVideoCount(String articleId);

        public abstract Observable<HttpResult> getPraise(long recordId);

        public abstract Observable<HttpResult> getUnPraise(long recordId);

        public abstract Observable<HttpResult> getPraiseCount(long recordId);

        public abstract Observable<HttpResult<CollectListResult<Articles>>> getCollectList(final String endId, int page, int size);

        public abstract Observable<HttpResult> addShopCart(int productId, int amount, String from);

        public abstract Observable<HttpResult<ArticlesResult>> getArticleShowDetails(long id);

        public abstract Observable<HttpResult<CoinsEntity>> sendComment(long productId, int productType, String reply, int recordId);

        public abstract Observable<HttpResult<FollowListEntity>> getFollowers(int userId);

        public abstract Observable<HttpResult<List<RelationGoodEntity>>> getRelativeGoods(long articleId);

        public abstract Observable<HttpResult<List<ShortUsedResult>>> getShortUsedListResult(long type);

        /**
         * Takes no parameters. Any user or session context must come from outside this signature.
         */
        public abstract Observable<HttpResult<AddressResult<AddressItem>>> getAddress();

    }

}
