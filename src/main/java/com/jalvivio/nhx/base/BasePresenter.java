/*
 * Base presenter that holds its view through a weak reference and creates its model on attach.
 * Subscriptions started through addSubscriber run on the IO scheduler, deliver on the main thread
 * and are collected, so that detachView can dispose of them together.
 */
package com.jalvivio.nhx.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 所有的Presenter层的基类
 */

public abstract class BasePresenter<T, E> {

    protected E mModel;
    private WeakReference<T> mViewRef;
    private CompositeDisposable disposable = new CompositeDisposable();

    public void attachView(T mView) {
        mViewRef = new WeakReference<T>(mView);
        // A new model is created on every attach.
        mModel = createModel();
    }

    protected abstract E createModel();

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        // After clearing, the container is set to null. addDisposable then ignores any later
        // subscription, and a later attachView does not restore tracking.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
            disposable = null;
        }
    }

    /**
     * 添加订阅关系
     */
    public void addDisposable(Disposable subscription) {
        if (disposable != null && subscription != null) {
            disposable.add(subscription);
        }
    }

    /**
     * 通过泛型指定类型
     */
    public <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {
        // This T is the method's own type parameter and is unrelated to the presenter's view type.
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseSubscriber));
    }

    /**
     * 获取View，未绑定或已回收时返回null
     */
    public T getView() {
        // Returns null before attach, after detach, or once the view has been garbage-collected.
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }
}
