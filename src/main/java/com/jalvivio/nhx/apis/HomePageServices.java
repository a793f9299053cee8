/*
 * Declares the home-screen calls: article and video lists, article details with related goods,
 * likes, praise and reviews, live-room lists, search, the chat token and profile, host
 * verification uploads, and icon and customer-service lookups. Most calls post a caller-built
 * RequestBody. getMoreGoodsList, homeIcon and customerService use GET, and the last two send their
 * map entries as query parameters. The two multipart uploads both hit ecapi.host.uploadimage but
 * parse different types: uploadImageIdCard returns ImageUploadIdCardResult rather than HttpResult.
 * getArticleVideoType and getArticleVideoTypeDetails both post to ecapi.article.list and parse
 * ArticlesResult, so the body is the only thing that tells them apart.
 */
package com.jalvivio.nhx.apis;

import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.CollectListResult;
import com.jalvivio.nhx.entity.CustomerServiceEntry;
import com.jalvivio.nhx.entity.IconResultEntry;
import com.jalvivio.nhx.entity.IdCardImageEntity;
import com.jalvivio.nhx.entity.ImageIdCardListEntity;
import com.jalvivio.nhx.entity.ImageUploadIdCardResult;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.entity.MoreGoodResult;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.ReviewsResult;
import com.jalvivio.nhx.entity.RongToken;
import com.jalvivio.nhx.entity.SearchListResult;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.ShortUsedResult;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.retrofit.CommListResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

//首页
public interface HomePageServices {
    //收藏
    @POST("ecapi.article.like")
    Observable<HttpResult> collect(@Body RequestBody body);

    //取消收藏
    @POST("ecapi.article.unlike")
    Observable<HttpResult> unCollect(@Body RequestBody body);

    //收藏夹视频列表
    @POST("ecapi.article.liked.list")
    Observable<HttpResult<CollectListResult<Articles>>> getCollectList(@Body RequestBody body);

    //回看视频列表
    @POST("ecapi.live.playbacklist")
    Observable<HttpResult<LiveRoomsResult>> getLiveBackList(@Body RequestBody body);

    //预告视频列表
    @POST("liveapi.live.list.preparation")
    Observable<HttpResult<LiveRoomsResult>> getLivePreviewList(@Body RequestBody body);

    //视频分类列表
    @POST("ecapi.article.list")
    Observable<HttpResult<ArticlesResult>> getArticleVideoType(@Body RequestBody body);

    //视频分类
    @POST("ecapi.article.list")
    Observable<HttpResult<ArticlesResult>> getArticleVideoTypeDetails(@Body RequestBody body);

    /**
     * This call targets liveapi.article.list rather than the ecapi article list, and parses
     * CommListResult of CategoryItem. CategorySearchServices has a method of the same name that
     * posts to a different path, so the interface a caller was created from decides which endpoint
     * runs.
     */
    @POST("liveapi.article.list")
    Observable<HttpResult<CommListResult<CategoryItem>>> getCategoryList(@Body RequestBody body);

    //获取顶部菜单
    @POST("liveapi.article.categories")
    Observable<HttpResult<List<MenuItem>>> getTopMenus();

    //更多商品
    @GET("ecapi.product.rand.list")
    Observable<HttpResult<MoreGoodResult<Products>>> getMoreGoodsList();

    //查看文章详情
    @POST("ecapi.article.show")
    Observable<HttpResult<ArticlesResult>> getArticleShowDetails(@Body RequestBody body);

    //获取文章相关商品
    @POST("ecapi.article.goods")
    Observable<HttpResult<List<RelationGoodEntity>>> getRelativeGoods(@Body RequestBody body);

    //点赞文章
    @POST("ecapi.article.praise")
    Observable<HttpResult> getPraise(@Body RequestBody body);

    //取消点赞文章
    @POST("ecapi.article.unpraise")
    Observable<HttpResult> getUnPraise(@Body RequestBody body);

    //点赞数
    @POST("ecapi.article.praise.count")
    Observable<HttpResult> getPraiseCount(@Body RequestBody body);

    //获取文章评论
    @POST("ecapi.article.review.list")
    Observable<HttpResult<ReviewsResult<Reviews>>> getReviewList(@Body RequestBody body);

    //播放视频
    @POST("ecapi.video.count")
    Observable<HttpResult> getVideoCount(@Body RequestBody body);

    //我直播间的直播和预告
    @POST("liveapi.live.list.live")
    Observable<HttpResult<LiveRoomsResult>> getLiveRoomList(@Body RequestBody body);

    //发表文章评论
    @POST("ecapi.article.review")
    Observable<HttpResult<CoinsEntity>> sendReview(@Body RequestBody body);

    //视频搜索列表
    @POST("ecapi.article.search")
    Observable<HttpResult<SearchListResult<SearchResult>>> getVideoSearchList(@Body RequestBody body);

    //短视频获取二级分类
    @POST("liveapi.article.second.categories")
    Observable<HttpResult<List<ShortUsedResult>>> getShortUsedCategoriesList(@Body RequestBody body);

    //刷新token
    @POST("ecapi.user.token.refresh")
    Observable<HttpResult<RongToken>> getRongToken();

    //个人信息
    @POST("ecapi.user.info")
    Observable<HttpResult<UserInfoResult>> getUserInfo();

    //价值官认证信息上传
    @POST("ecapi.host.uploadinfo")
    Observable<HttpResult> uploadHostInfo(@Body RequestBody body);

    //价值官身份证上传
    @Multipart
    @POST("ecapi.host.uploadimage")
    Observable<HttpResult<IdCardImageEntity>> uploadIdCardImage(@Part MultipartBody.Part file);

    //价值官照片上传上传
    @Multipart
    @POST("ecapi.host.uploadimage")
    Observable<ImageUploadIdCardResult<ImageIdCardListEntity>> uploadImageIdCard(@Part MultipartBody.Part file);

    //首页icon
    @GET("ecapi.icon.list")
    Observable<HttpResult<IconResultEntry>> homeIcon(@QueryMap HashMap<String, Object> map);

    //客服信息
    @GET("ecapi.customer.service")
    Observable<HttpResult<CustomerServiceEntry>> customerService(@QueryMap Map<String, Object> map);
}
