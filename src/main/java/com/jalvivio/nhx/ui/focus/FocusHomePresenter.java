/*
 * Runs the article request for ArticleFragment: it subscribes to the model's Observable through
 * addSubscriber and passes either the list inside the result's data or the failure message to the
 * view.
 */
package com.jalvivio.nhx.ui.focus;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.FocusArticleEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

public class FocusHomePresenter extends FocusHomeContract.Presenter {

    @Override
    protected FocusHomeContract.Model createModel() {
        return new FocusHomeModel();
    }

    @Override
    public void getArticle() {
        addSubscriber(mModel.getArticle(), new BaseSubscriber<HttpResult<FocusArticleEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FocusArticleEntity> result) {
                // Only data.list is handed on; the rest of the FocusArticleEntity is dropped.
                getView().getArticleSuccess(result.data.list);
            }

            @Override
            protected void onFail(String msg) {
                getView().getArticleFail(msg);
            }
        });
    }
}
