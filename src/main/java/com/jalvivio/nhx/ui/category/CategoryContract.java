/*
 * Groups the MVP types of the category screen: two view callbacks, two abstract presenters bound
 * to those views and one abstract model. Both presenters take the same Model type, so a single
 * model class has to serve the category, brand and selection-purchasing requests. Each of those
 * requests takes a page number and returns an Observable of an HttpResult wrapper.
 */
package com.jalvivio.nhx.ui.category;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingGoodsEntity;
import com.jalvivio.nhx.entity.SelectionPurchasingResult;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface CategoryContract {
    interface View extends BaseView {
        void getCategorySuccess(GoodsCategoryResult result);

        /**
         * Receives the goods list already taken out of the result, not the
         * SelectionPurchasingResult that the model returns.
         */
        void getSelectionPurchasingListSuccess(List<SelectionPurchasingGoodsEntity> result);
    }

    interface BrandView extends BaseView {
        void getBrandListSuccess(BrandsListEntity result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCategory(int page);

        public abstract void getSelectionPurchasingList(int page);
    }

    abstract class BrandPresenter extends BasePresenter<BrandView, Model> {
        public abstract void getBrandList(int page);
    }

    abstract class Model extends BaseModel{
        public abstract Observable<HttpResult<GoodsCategoryResult>> getCategory(int page);

        public abstract Observable<HttpResult<BrandsListEntity>> getBrandList(int page);

        public abstract Observable<HttpResult<SelectionPurchasingResult>> getSelectionPurchasingList(int page);
    }
}
