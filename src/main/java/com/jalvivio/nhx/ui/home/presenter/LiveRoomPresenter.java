/*
 * Loads three paged live-room lists (current rooms, previews and playback) from a HomeModel and
 * sends each whole LiveRoomsResult to that list's own view callback. Only the preview list tells
 * the view when a request fails; failures of the other two are dropped.
 */
package com.jalvivio.nhx.ui.home.presenter;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.LiveRoomsResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.model.HomeModel;

public class LiveRoomPresenter extends HomeContract.LiveRoomPresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getLiveRoomList(int page) {
        // page is passed through unchanged. No paging state is kept here, so the caller tracks
        // which page comes next.
        addSubscriber(mModel.getLiveRoomList(page), new BaseSubscriber<HttpResult<LiveRoomsResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomsResult> value) {
                getView().getLiveRoomSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }

    @Override
    public void getLivePreviewList(int page) {
        addSubscriber(mModel.getLivePreviewList(page), new BaseSubscriber<HttpResult<LiveRoomsResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomsResult> value) {
                getView().getLivePreviewSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                // Reports the failure without its message, and it is the only one of the three
                // loads that tells the view it failed.
                getView().getLivePreviewFail();
            }
        });
    }

    @Override
    public void getLiveBackList(int page) {
        addSubscriber(mModel.getLiveBackList(page), new BaseSubscriber<HttpResult<LiveRoomsResult>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomsResult> value) {
                // Same shape as the current-room load, with failures dropped.
                getView().getLiveBackSuccess(value.data);
            }

            @Override
            protected void onFail(String msg) {
                //Nothing
            }
        });
    }
}
