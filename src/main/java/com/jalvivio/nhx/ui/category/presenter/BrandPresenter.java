/*
 * Loads the brand list for a BrandView. It shows the loading state, then subscribes to the model's
 * brand request through addSubscriber. The loading state is hidden on success and on failure
 * alike. Only a success passes the unwrapped data to getBrandListSuccess.
 */
package com.jalvivio.nhx.ui.category.presenter;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.category.CategoryContract;
import com.jalvivio.nhx.ui.category.model.CategoryModel;

public class BrandPresenter extends CategoryContract.BrandPresenter {
    @Override
    protected CategoryContract.Model createModel() {
        return new CategoryModel();
    }

    @Override
    public void getBrandList(int page) {
        getView().showLoading(null);
        // getView() must still return an attached view when these callbacks run.
        addSubscriber(mModel.getBrandList(page), new BaseSubscriber<HttpResult<BrandsListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<BrandsListEntity> result) {
                getView().hideLoading();
                getView().getBrandListSuccess(result.data);
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
            }
        });
    }
}
