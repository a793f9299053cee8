package com.jalvivio.nhx.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jalvivio.nhx.widgets.dialog.LoadingDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base for app fragments: inflates createLayout(), binds views, then runs initViews() and
 * initData() once the view exists. Subclasses register with EventBus themselves.
 */
public abstract class BaseFragment extends RxFragment implements BaseFunImp {

    protected View rootView;
    private Unbinder bind;
    protected LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(createLayout(), container, false);
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (initDataOnViewCreated()) initData();
    }

    /**
     * BaseLazyFragment answers false: its pages load from lazyLoad() instead.
     */
    boolean initDataOnViewCreated() {
        return true;
    }

    @Override
    public void onDestroyView() {
        hideBaseLoading();
        super.onDestroyView();
    }

    /**
     * Views stay bound until here: subclasses still use them in their onDestroy before calling super.
     */
    @Override
    public void onDestroy() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }

    protected abstract int createLayout();

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    /**
     * Work runs on an io thread and is disposed when the view is destroyed; errors reach the
     * subscriber's onError.
     */
    public <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {
        observable.subscribeOn(Schedulers.io())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseSubscriber);
    }

    /**
     * 创建RequestBody对象
     */
    public RequestBody createBody(Map map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    /**
     * 显示Toast，空消息或已脱离Activity时不显示
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> mClass) {
        startActivity(mClass, null);
    }

    public void startActivity(Class<?> mClass, Bundle mBundle) {
        Intent intent = new Intent(getActivity(), mClass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    public void showBaseLoading(String message) {
        if (getActivity() == null) return;
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());
        if (message != null && !message.isEmpty())
            loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideBaseLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Same names as BaseView, so fragments implementing a BaseView contract need not declare them.
     */
    public void showLoading(String message) {
        showBaseLoading(message);
    }

    public void hideLoading() {
        hideBaseLoading();
    }
}
