/*
 * Shows the splash screen while two tasks race: a 1.5-second timer and a request for the tab icon
 * list. Each task sets its own flag when it ends and calls goMain only if the other flag is
 * already set, so MainActivity opens after both have finished, whichever ends last. When the
 * server reports an icon version that differs from the stored one, the icons are prefetched to
 * Fresco's disk cache, saved to the database, and the new version is stored.
 */
package com.jalvivio.nhx.ui;

import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.dbutils.cw.IconDBManager;
import com.jalvivio.nhx.entity.IconEntity;
import com.jalvivio.nhx.entity.IconResultEntry;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.utils.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    private Disposable disposable;
    private HomeModel homeModel;
    private boolean isTimeOver = false;
    private boolean isLoadingOver = false;

    @Override
    public void initData() {
        homeModel = new HomeModel();
        checkIcon();

        // The timer result arrives on the main thread, where it reads isLoadingOver.
        disposable = Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        isTimeOver = true;
                        if (isLoadingOver) {
                            goMain();
                        }
                    }
                });
    }

    private void goMain() {
        startActivity(MainActivity.class);
        // finish removes the splash, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending timer from opening MainActivity after the splash is gone; the
        // field is null only if initData never ran.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void checkIcon() {
        addSubscriber(homeModel.homeIcon(), new BaseSubscriber<HttpResult<IconResultEntry>>() {

            @Override
            protected void onSuccess(HttpResult<IconResultEntry> httpResult) {
                // An empty version skips the refresh entirely; for example stored "3" and server
                // "4" refresh the icons, while "4" and "4" keep the cached ones.
                if (!TextUtils.isEmpty(httpResult.version) && !httpResult.version.equals(UserHelper.getIconVersion(SplashActivity.this))) {
                    if (httpResult.data != null && httpResult.data.list != null) {

                        for (IconEntity iconEntity : httpResult.data.list) {
                            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(iconEntity.icon_select), getApplicationContext());
                            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(iconEntity.icon_unselect), getApplicationContext());
                        }
                        // The version is saved only after the list is stored, and not at all when
                        // data or its list is null, so that case is fetched again on the next
                        // launch.
                        IconDBManager.getInstance().insertIconList(SplashActivity.this, httpResult.data.list);
                        UserHelper.saveIconVersion(SplashActivity.this, httpResult.version);
                    }
                }
                // Marked done even when no refresh was needed.
                isLoadingOver = true;
                if (isTimeOver) {
                    goMain();
                }

            }

            @Override
            protected void onFail(String msg) {
                // A failed request still counts as finished, so a network error does not leave the
                // app stuck on the splash.
                isLoadingOver = true;
                if (isTimeOver) {
                    goMain();
                }
            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_splash;
    }
}
