/*
 * Builds the network requests of the category screen through RetrofitHelper's
 * CategorySearchServices API. The category and selection-purchasing requests put the page number
 * and a fixed page size of 500 into a map. The inherited createBody turns that map into the
 * request body. The brand list request is sent with no body at all.
 */
package com.jalvivio.nhx.ui.category.model;

import com.jalvivio.nhx.apis.CategorySearchServices;
import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingResult;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.category.CategoryContract;

import io.reactivex.Observable;

import java.util.HashMap;

public class CategoryModel extends CategoryContract.Model {

    @Override
    public Observable<HttpResult<GoodsCategoryResult>> getCategory(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // With 500 per page, page 1 covers entries 1 to 500 and page 2 starts at entry 501.
        params.put("per_page", 500);

        return RetrofitHelper.createApi(CategorySearchServices.class).getCategoryList(
                createBody(params));
    }

    @Override
    public Observable<HttpResult<BrandsListEntity>> getBrandList(int page) {
        return RetrofitHelper.createApi(CategorySearchServices.class).getBrandList();
    }

    @Override
    public Observable<HttpResult<SelectionPurchasingResult>> getSelectionPurchasingList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("per_page", 500);

        // Uses the same parameters as getCategory; only the endpoint and the result type differ.
        return RetrofitHelper.createApi(CategorySearchServices.class).getSelectionPurchasingList(
                createBody(params));
    }
}
