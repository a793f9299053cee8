/*
 * Builds the request parameters for the goods, cart, comment and like endpoints and returns the
 * Observables from the matching services. Each method fills a map, passes it to createBody and
 * calls the service created by RetrofitHelper.createApi. The two list methods leave out unset
 * filters and ask for page 1 with 500 items.
 */
package com.jalvivio.nhx.ui.goods;

import android.text.TextUtils;

import com.jalvivio.nhx.apis.GoodsServices;
import com.jalvivio.nhx.apis.LikesServices;
import com.jalvivio.nhx.apis.ShopCartServices;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.SelectionGoodsListResult;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GoodsModel extends GoodsContract.Model {

    @Override
    public Observable<HttpResult<GoodsResult<GoodsDetailsEntity>>> getGoodsDetails(int id) {
        Map<String,Object> params = new HashMap<>(1);
        params.put("product",id);
        return RetrofitHelper.createApi(GoodsServices.class)
                .getProductDetails(createBody(params));
    }

    @Override
    public Observable<HttpResult> addShopCart(int id, int amount,String from) {
        Map<String,Object> params = new HashMap<>(3);
        params.put("product",id);
        params.put("amount",amount);
        params.put("from",from);

        return RetrofitHelper.createApi(ShopCartServices.class).addShopCart(createBody(params));
    }

    @Override
    public Observable<HttpResult<GoodsListResult>> getRecommendList(int id, String per_page,String page) {
        Map<String,Object> params = new HashMap<>();
        // An id of -1 means no product filter; any other id is sent as a string.
        if (id != -1){
            params.put("product",""+id);
        }


        // The paging keys are added only when per_page is non-empty, and page is added along with
        // it even if page is null. GoodsPresenter passes null for both, so neither key is sent.
        if(!TextUtils.isEmpty(per_page)){
            params.put("per_page",per_page);
            params.put("page",page);
        }

        return RetrofitHelper.createApi(GoodsServices.class).getRecommendList(createBody(params));
    }

    @Override
    public Observable<HttpResult<GoodsListResult>> getGoodsList(int categoryId ,
                                                                String keyword ,
                                                                int sortKey,
                                                                int sortValue,
                                                                int brandId) {

        Map<String,Object> params = new HashMap<>();
        // Ids of 0 or below are left out, and the activity passes 0 for the filters it does not
        // use.
        if (categoryId > 0){
            params.put("category", categoryId);
        }

        if (brandId > 0){
            params.put("brand", brandId);
        }

        // A null keyword is left out, but an empty string is still sent.
        if (keyword != null){
            params.put("keyword",keyword);
        }

        // A sort value or key of 0 means not set and is left out. Example: the first price click
        // for brand 7 sends brand 7, sort_value 1, sort_key 1, per_page 500 and page 1.
        if (sortValue != 0){
            params.put("sort_value",sortValue);
        }

        if (sortKey != 0){
            params.put("sort_key",sortKey);
        }

        // The page size and page are fixed, so callers always receive one page of up to 500 items.
        params.put("per_page",500);
        params.put("page",1);

        return RetrofitHelper.createApi(GoodsServices.class)
                .getGoodsList(createBody(params));
    }

    @Override
    public Observable<HttpResult<CommentsResult>> getCommentList(int productId, int page) {
        Map<String,Object> params = new HashMap<>(2);
        params.put("product",productId);
        params.put("page",page);

        return RetrofitHelper.createApi(GoodsServices.class).getCommentList(createBody(params));
    }

    @Override
    public Observable<HttpResult> like(int productId) {
        Map<String,Object> params = new HashMap<>();
        params.put("product",productId);
        return RetrofitHelper.createApi(LikesServices.class).like(createBody(params));
    }

    @Override
    public Observable<HttpResult> unLike(int productId) {
        Map<String,Object> params = new HashMap<>();
        params.put("product",productId);
        return RetrofitHelper.createApi(LikesServices.class).unLike(createBody(params));
    }

    @Override
    public Observable<HttpResult<SelectionGoodsListResult>> getSelectionGoodsList(int topicId, String keyword, int sortKey, int sortValue,int brandId) {
        Map<String,Object> params = new HashMap<>();

        // The selection list filters by topic_id where getGoodsList uses category.
        if (topicId > 0){
            params.put("topic_id", topicId);
        }
        if (brandId > 0){
            params.put("brand", brandId);
        }

        if (keyword != null){
            params.put("keyword",keyword);
        }
        // As in getGoodsList, the callers pass the sort key first, then its direction.
        if (sortKey != 0){
            params.put("sort_key", sortKey);
        }
        if (sortValue != 0){
            params.put("sort_value", sortValue);
        }
        params.put("per_page",500);
        params.put("page",1);
        return RetrofitHelper.createApi(GoodsServices.class).getSelectionGoodsList(createBody(params));
    }
}
