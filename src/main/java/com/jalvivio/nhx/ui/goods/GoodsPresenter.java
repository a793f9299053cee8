/*
 * Drives the product detail screen's requests. Each method subscribes to the matching GoodsModel
 * Observable with addSubscriber and forwards the outcome to the view. Success callbacks unwrap
 * result.data. Failures go to showFail, except for details, which report through getDetailsFail.
 */
package com.jalvivio.nhx.ui.goods;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class GoodsPresenter extends GoodsContract.Presenter {
    @Override
    protected GoodsContract.Model createModel() {
        return new GoodsModel();
    }

    @Override
    public void getGoodsDetails(int id) {

        addSubscriber(mModel.getGoodsDetails(id),
                new BaseSubscriber<HttpResult<GoodsResult<GoodsDetailsEntity>>>() {

                    @Override
                    protected void onSuccess(HttpResult<GoodsResult<GoodsDetailsEntity>> result) {

                        // Only the product entity inside the result is forwarded.
                        getView().getDetailsSuccess(result.data.product);
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().getDetailsFail(msg);
                    }


        });
    }

    @Override
    public void addShopCart(int id,int amount,String from) {
        addSubscriber(mModel.addShopCart(id,amount,from),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result) {
                        // The response body is not read; any success is reported with no data.
                        getView().addCartSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().showFail(msg);
                    }
                });
    }

    @Override
    public void getRecommendList(int id) {

        // The two null arguments make the model send no paging keys, so the request carries only
        // the product id, unless that id is -1.
        addSubscriber(mModel.getRecommendList(id,null ,null),
                new BaseSubscriber<HttpResult<GoodsListResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<GoodsListResult> result) {
                        getView().getRecommendSuccess(result.data.products);
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().showFail(msg);
                    }
                });
    }

    @Override
    public void getCommentList(boolean isComments,int productId, int page) {
        addSubscriber(mModel.getCommentList(productId,page),
                new BaseSubscriber<HttpResult<CommentsResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<CommentsResult> result) {
                        // isComments chooses what the view receives: the whole CommentsResult, or
                        // only its reviews list.
                        if (isComments) {
                            getView().getCommentsSuccess(result.data);
                        }else {
                            getView().getGoodsCommentsSuccess(result.data.reviews);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().showFail(msg);
                    }
                });
    }

    @Override
    public void like(int productId) {

        addSubscriber(mModel.like(productId),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result) {
                        getView().likeSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().showFail(msg);
                    }
                });
    }

    @Override
    public void unLike(int productId) {
        addSubscriber(mModel.unLike(productId),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result) {
                        getView().unLikeSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().showFail(msg);

                    }
                });
    }
}
