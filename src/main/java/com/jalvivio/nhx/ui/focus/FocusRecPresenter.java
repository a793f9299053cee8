/*
 * Drives the follow and recommendation screens. Each method subscribes to one FocusHomeModel call
 * through addSubscriber and turns the reply into RecView callbacks. follow and unFollow keep the
 * tapped row's position in the closure, so the view can update that row once the server confirms.
 * Failures of follow, unFollow and getFollowers reach showFail with the message, while a failed
 * recommendation call reaches getRecFail without it.
 */
package com.jalvivio.nhx.ui.focus;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

public class FocusRecPresenter extends FocusHomeContract.RecPresenter {

    @Override
    protected FocusHomeContract.Model createModel() {
        return new FocusHomeModel();
    }

    @Override
    public void getRecommend() {
        addSubscriber(mModel.getRecommend(), new BaseSubscriber<HttpResult<RecommendListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<RecommendListEntity> result) {
                getView().getRecSuccess(result.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().getRecFail();
            }
        });
    }

    @Override
    public void follow(int id, final int position) {
        addSubscriber(mModel.follow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().followSuccess(position);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void unFollow(int id, final int position) {
        addSubscriber(mModel.unFollow(id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                getView().unFollowSuccess(position);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }

    @Override
    public void getFollowers(int userId) {
        addSubscriber(mModel.getFollowers(userId), new BaseSubscriber<HttpResult<FollowListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FollowListEntity> result) {
                // Passes the whole FollowListEntity, not just its list, so the view can keep it.
                getView().getFollowersSuccess(result.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFail(msg);
            }
        });
    }
}
