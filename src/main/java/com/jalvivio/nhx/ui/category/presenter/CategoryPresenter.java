/*
 * Fetches category and selection-purchasing data from CategoryModel and passes the unwrapped
 * results to the attached CategoryContract.View. Each request goes through addSubscriber with a
 * BaseSubscriber whose onSuccess forwards the data to the view. Unlike BrandPresenter, no loading
 * state is shown or hidden here.
 */
package com.jalvivio.nhx.ui.category.presenter;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.SelectionPurchasingResult;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.category.CategoryContract;
import com.jalvivio.nhx.ui.category.model.CategoryModel;

public class CategoryPresenter extends CategoryContract.Presenter {

    @Override
    protected CategoryContract.Model createModel() {
        return new CategoryModel();
    }

    @Override
    public void getCategory(int page) {
        addSubscriber(mModel.getCategory(page),
                new BaseSubscriber<HttpResult<GoodsCategoryResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<GoodsCategoryResult> result) {
                        // Passes only the HttpResult's data, a GoodsCategoryResult, which the view
                        // reads its categories from.
                        getView().getCategorySuccess(result.data);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }

    @Override
    public void getSelectionPurchasingList(int page) {
        addSubscriber(mModel.getSelectionPurchasingList(page),
                new BaseSubscriber<HttpResult<SelectionPurchasingResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SelectionPurchasingResult> result) {
                        // The list sits three levels deep: the HttpResult's data is a
                        // SelectionPurchasingResult, its data holds another object, and that
                        // object's data is the goods list. A null at any of these levels throws
                        // here.
                        getView().getSelectionPurchasingListSuccess(result.data.data.data);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }
}
