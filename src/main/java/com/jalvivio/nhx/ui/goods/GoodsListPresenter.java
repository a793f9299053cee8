/*
 * Turns list requests from GoodsListActivity into model calls. Each method subscribes to the
 * model's Observable through addSubscriber and, on success, hands result.data.products to the
 * view. onFail is empty, so a failed request produces no view callback.
 */
package com.jalvivio.nhx.ui.goods;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.SelectionGoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class GoodsListPresenter extends GoodsContract.GoodsListPresenter {

    @Override
    protected GoodsContract.Model createModel() {
        return new GoodsModel();
    }

    /**
     * Example: onClickSale for category 12 calls this with (12, null, 4, 2, 0), and the model
     * sends category 12, sort_key 4 and sort_value 2.
     */
    @Override
    public void getGoodsList(int categoryId,String keyword,int sortKey,int sortValue,int brandId) {

        // sortKey and sortValue are passed to the model's sortKey and sortValue, so sortKey is sent
        // as "sort_key" and sortValue as "sort_value".
        addSubscriber(mModel.getGoodsList(categoryId,keyword,sortKey,sortValue,brandId),
                new BaseSubscriber<HttpResult<GoodsListResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<GoodsListResult> result) {
                        // Only the products list is passed on; the rest of result.data is not
                        // used.
                        getView().getGoodsListSuccess(result.data.products);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }


    /**
     * Follows the same pattern with a topic id in place of a category; the activity's
     * getSelectionGoodsListSuccess is empty.
     */
    @Override
    public void getSelectionGoodsList(int topicId, String keyword, int sortKey, int sortValue,int brandId) {
        addSubscriber(mModel.getSelectionGoodsList(topicId,keyword,sortKey,sortValue,brandId),
                new BaseSubscriber<HttpResult<SelectionGoodsListResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SelectionGoodsListResult> result) {
                        getView().getSelectionGoodsListSuccess(result.data.products);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }
}
