/*
 * Implements the home contract's Model by packing each request's arguments into a map with
 * snake_case keys and handing it to a Retrofit service made by RetrofitHelper.createApi. Most
 * calls go to HomePageServices; addresses, cart, follow and profile updates use AddressService,
 * ShopCartServices, FocusServices and SettingService. The class keeps no fields, so calls share no
 * state and may run in any order. Each map is built fresh per call, passed through the inherited
 * createBody, and the service's Observable is returned as is, leaving subscription and threading
 * to the caller.
 */
package com.jalvivio.nhx.ui.home.model;

import com.jalvivio.nhx.apis.AddressService;
import com.jalvivio.nhx.apis.FocusServices;
import com.jalvivio.nhx.apis.HomePageServices;
import com.jalvivio.nhx.apis.SettingService;
import com.jalvivio.nhx.apis.ShopCartServices;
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
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 首页数据发送与接收
 */

public class HomeModel extends HomeContract.Model {

    /**
     * 获取栏目分类列表数据
     * @param categoryId
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<CommListResult<CategoryItem>>> getCategoryList(int categoryId, int page) {
        // Each argument goes out under its own key, so getCategoryList(5, 2) sends {category_id=5,
        // page=2}. The next page needs a new call with page raised by the caller, since nothing
        // here remembers the last page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("page", page);
        return RetrofitHelper.createApi(HomePageServices.class).getCategoryList(createBody(params));
    }



    /**
     * 获取地址列表
     * @return
     */
    @Override
    public Observable<HttpResult<AddressResult<AddressItem>>> getAddress() {
        // No request data is built here, so which addresses come back rests wholly on the service
        // side.
        return RetrofitHelper.createApi(AddressService.class).getAddress();
    }

    /**
     * 获取顶部菜单数据
     * @return
     */
    @Override
    public Observable<HttpResult<List<MenuItem>>> getTopMenus() {
        // Menus come back as a plain List inside HttpResult rather than a paged CommListResult, so
        // there is no page argument to pass.
        return RetrofitHelper.createApi(HomePageServices.class).getTopMenus();
    }

    /**
     * 请求用户信息
     * @return
     */
    @Override
    public Observable<HttpResult<UserInfoResult>> getUserInfo() {
        return RetrofitHelper.createApi(HomePageServices.class).getUserInfo();
    }

    /**
     * 添加购物车
     * @param productId
     * @param amount
     * @return
     */
    @Override
    public Observable<HttpResult> addShopCart(int productId, int amount,String from) {
        // Capacity 3 matches the three keys put below. The productId argument goes out as
        // "product" and the amount argument as "amount".
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("product", productId);
        params.put("amount", amount);
        params.put("from", from);
        return RetrofitHelper.createApi(ShopCartServices.class).addShopCart(createBody(params));

    }

    /**
     * 获取直播信息
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<LiveRoomsResult>> getLiveRoomList(int page) {
        // The live room, preview and replay lists all send only "page" and differ solely in the
        // HomePageServices method they call.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("page", page);
        return RetrofitHelper.createApi(HomePageServices.class).getLiveRoomList(createBody(params));
    }

    /**
     * 获取直播预告数据
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<LiveRoomsResult>> getLivePreviewList(int page) {
        HashMap<String,Object> map = new HashMap<>(1);
        map.put("page",page);
        return RetrofitHelper.createApi(HomePageServices.class).getLivePreviewList(createBody(map));
    }

    /**
     * 获取直播回放列表
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<LiveRoomsResult>> getLiveBackList(int page) {
        HashMap<String,Object> map = new HashMap<>(1);
        map.put("page",page);
        return RetrofitHelper.createApi(HomePageServices.class).getLiveBackList(createBody(map));
    }

    /**
     * 添加观看次数
     * @param articleId
     * @return
     */
    @Override
    public Observable<HttpResult> getVideoCount(String articleId) {
        // articleId is a String here and is stored as that String, while getRelativeGoods stores a
        // long under the same "article_id" key; the map keeps each value's Java type when it
        // reaches createBody.
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("article_id",articleId);
        return RetrofitHelper.createApi(HomePageServices.class).getVideoCount(createBody(params));
    }

    /**
     * 获取文章相关商品
     * @param articleId
     * @return
     */
    @Override
    public Observable<HttpResult<List<RelationGoodEntity>>> getRelativeGoods(long articleId) {
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("article_id",articleId);
        return RetrofitHelper.createApi(HomePageServices.class).getRelativeGoods(createBody(params));
    }

    /**
     * 关注
     * @param userId
     * @return
     */
    @Override
    public Observable<HttpResult> follow(int userId) {
        // follow, unFollow and getFollowers all send just "user_id" and go to FocusServices rather
        // than HomePageServices.
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("user_id",userId);
        return RetrofitHelper.createApi(FocusServices.class).follow(createBody(params));
    }

    /**
     * 取消关注
     * @param userId
     * @return
     */
    @Override
    public Observable<HttpResult> unFollow(int userId) {
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("user_id",userId);
        return RetrofitHelper.createApi(FocusServices.class).unFollow(createBody(params));
    }

    /**
     * 获取关注数据
     * @param userId
     * @return
     */
    @Override
    public Observable<HttpResult<FollowListEntity>> getFollowers(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id",userId);
        return RetrofitHelper.createApi(FocusServices.class).getFollowers(createBody(params));
    }

    /**
     * 请求评论数据
     * @param objectId
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<ReviewsResult<Reviews>>> getReviewsList(long objectId, int page) {
        // The result is typed as ReviewsResult of Reviews; the service method called is
        // getReviewList, not a same-named getReviewsList.
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_id",objectId);
        params.put("page",page);
        return RetrofitHelper.createApi(HomePageServices.class).getReviewList(createBody(params));
    }

    /**
     * 获取更多商品数据
     * @param num
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResult<MoreGoodResult<Products>>> getMoreGoodsList(long num, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("num",num);
        params.put("page",page);
        return RetrofitHelper.createApi(HomePageServices.class).getMoreGoodsList();
    }

    /**
     * 发送评论
     * @param objectId
     * @param objectType
     * @param content
     * @param isAnonymous
     * @return
     */
    @Override
    public Observable<HttpResult<CoinsEntity>> sendComment(long objectId, int objectType, String content, int isAnonymous) {
        // objectType and isAnonymous are ints sent as given, with no range check here; the reply
        // is parsed as CoinsEntity, unlike collect and praise, which return a bare HttpResult. The
        // service method called is sendReview.
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_id",objectId);
        params.put("object_type",objectType);
        params.put("content",content);
        params.put("is_anonymous",isAnonymous);
        return RetrofitHelper.createApi(HomePageServices.class).sendReview(createBody(params));
    }

    /**
     * 添加收藏
     * @param objectId
     * @param objectType
     * @return
     */
    @Override
    public Observable<HttpResult> collect(long objectId, String objectType) {
        // collect and unCollect build the same two-key body and differ only in the service method;
        // here objectType is a String, while sendComment takes it as an int.
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_id",objectId);
        params.put("object_type",objectType);
        return RetrofitHelper.createApi(HomePageServices.class).collect(createBody(params));
    }

    /**
     * 取消收藏
     * @param objectId
     * @param objectType
     * @return
     */
    @Override
    public Observable<HttpResult> unCollect(long objectId, String objectType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_id",objectId);
        params.put("object_type",objectType);
        return RetrofitHelper.createApi(HomePageServices.class).unCollect(createBody(params));
    }

    /**
     * 获取收藏列表数据，每页固定10条
     * @param objectType
     * @param page
     * @param perPage
     * @return
     */
    @Override
    public Observable<HttpResult<CollectListResult<Articles>>> getCollectList(String objectType, int page, int perPage) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("object_type",objectType);
        params.put("page",page);
        params.put("per_page",10);
        return RetrofitHelper.createApi(HomePageServices.class).getCollectList(createBody(params));
    }

    /**
     * 点赞
     * @param objectId
     * @return
     */
    @Override
    public Observable<HttpResult> getPraise(long objectId) {
        // The three praise calls send only "object_id", with no object type, unlike collect and
        // unCollect.
        HashMap<String,Object> params = new HashMap<>();
        params.put("object_id",objectId);
        return RetrofitHelper.createApi(HomePageServices.class).getPraise(createBody(params));
    }

    /**
     * 取消点赞
     * @param objectId
     * @return
     */
    @Override
    public Observable<HttpResult> getUnPraise(long objectId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("object_id",objectId);
        return RetrofitHelper.createApi(HomePageServices.class).getUnPraise(createBody(params));
    }

    /**
     * 获取点赞统计
     * @param objectId
     * @return
     */
    @Override
    public Observable<HttpResult> getPraiseCount(long objectId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("object_id",objectId);
        return RetrofitHelper.createApi(HomePageServices.class).getPraiseCount(createBody(params));
    }

    /**
     * articleId is sent as a long under "article_id"; the reply is typed as ArticlesResult.
     */
    @Override
    public Observable<HttpResult<ArticlesResult>> getArticleShowDetails(long articleId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("article_id",articleId);
        return RetrofitHelper.createApi(HomePageServices.class).getArticleShowDetails(createBody(params));
    }

    @Override
    public Observable<HttpResult<List<ShortUsedResult>>> getShortUsedListResult(long id) {
        // The single id goes out under the bare key "id", so getShortUsedListResult(7) sends
        // {id=7}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return RetrofitHelper.createApi(HomePageServices.class).getShortUsedCategoriesList(createBody(map));
    }

    /**
     * 身份证图片上传
     * @param part
     * @return
     */
    @Override
    public Observable<ImageUploadIdCardResult<ImageIdCardListEntity>> uploadImageIdcard(MultipartBody.Part part) {
        // The multipart part goes straight to the service without createBody, and the reply is
        // ImageUploadIdCardResult itself, not wrapped in HttpResult, so callers read it
        // differently from the other calls.
        return RetrofitHelper.createApi(HomePageServices.class).uploadImageIdCard(part);
    }

    @Override
    public Observable<HttpResult<UpdateUserEntity>> updateUserInfo(HashMap map) {
        // The caller's raw map is passed to createBody as is; its keys and value types are chosen
        // entirely by the caller, and nothing here checks them.
        return RetrofitHelper.createApi(SettingService.class).updateUserInfo(createBody(map));
    }

    @Override
    public Observable<HttpResult<SearchListResult<SearchResult>>> getVideoSearchList(long categoryId, String objectType, String keyword, int perPage,
                                                                                     int page) {
        // All five arguments are sent, so getVideoSearchList(3, "video", "tea", 10, 1) sends
        // {category_id=3, object_type=video, keyword=tea, per_page=10, page=1}; a null keyword is
        // stored as null, since HashMap allows null values.
        HashMap<String,Object> params = new HashMap<>();
        params.put("category_id",categoryId);
        params.put("object_type",objectType);
        params.put("keyword",keyword);
        params.put("per_page",perPage);
        params.put("page",page);
        return RetrofitHelper.createApi(HomePageServices.class).getVideoSearchList(createBody(params));
    }

    @Override
    public Observable<HttpResult<IconResultEntry>> homeIcon() {
        // The empty map is handed to homeIcon directly, not through createBody, so how it is sent
        // depends on that service method's declaration.
        HashMap<String, Object> map = new HashMap<>();
        return RetrofitHelper.createApi(HomePageServices.class).homeIcon(map);
    }
}
