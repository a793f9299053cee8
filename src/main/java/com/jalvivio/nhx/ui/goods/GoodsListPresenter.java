package com.jalvivio.nhx.ui.goods;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.SelectionGoodsListResult;
import com.jalvivio.nhx.retrofit.GoodsListResult;
import com.jalvivio.nhx.retrofit.HttpResult;

/**
 * Presenter for GoodsListActivity: fetches goods lists and passes the products to the view.
 */
public class GoodsListPresenter extends GoodsContract.GoodsListPresenter {

    @Override
    protected GoodsContract.Model createModel() {
        return new GoodsModel();
    }

    @Override
    public void getGoodsList(int categoryId,String keyword,int asc_desc,int sort,int brand) {

        // asc_desc and sort are passed to the model's sortKey and sortValue, so asc_desc is sent
        // as "sort_key" and sort as "sort_value".
        addSubscriber(mModel.getGoodsList(categoryId,keyword,asc_desc,sort,brand),
                new BaseSubscriber<HttpResult<GoodsListResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<GoodsListResult> result) {
                        // Only products is handed on; the other fields of GoodsListResult are
                        // dropped.
                        getView().getGoodsListSuccess(result.data.products);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }


    @Override
    public void getSelectionGoodsList(int topic_id, String keyword, int asc_desc, int sort,int brand) {
        addSubscriber(mModel.getSelectionGoodsList(topic_id,keyword,asc_desc,sort,brand),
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
