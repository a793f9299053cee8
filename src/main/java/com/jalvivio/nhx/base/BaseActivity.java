/*
 * Base screen for the app's activities: it inflates the layout that a subclass returns from
 * createLayout, binds its views with ButterKnife, and once creation finishes runs initViews and
 * then initData. Network calls go through addSubscriber, which does the work on the IO scheduler,
 * delivers results on the main thread and drops the stream when the activity is destroyed. Each
 * activity keeps one loading dialog and one token-error dialog, both created on first use and then
 * reused. The class also wraps navigation, toasts, logging and the soft keyboard, and reports
 * resume and pause to MobclickAgent.
 */
package com.jalvivio.nhx.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.widgets.dialog.LoadingDialog;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseFunImp {

    private Unbinder bind;
    private SelectDialog dialog;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind on the next line looks views up in
        // it; a return of 0 skips setContentView here.
        if (createLayout() != 0) setContentView(createLayout());
        bind = ButterKnife.bind(this);
    }

    /**
     * Overloads the framework setTitle for String arguments. The current layout must contain
     * include_tv and tv_back, or findViewById returns null and the calls throw. It replaces any
     * earlier tv_back listener with one that finishes the activity.
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.include_tv);
        tvTitle.setText(title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate and onStart have completed, so initViews and initData see everything
        // a subclass's onCreate set up after it called super.
        super.onPostCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {
        // bindUntilEvent(DESTROY) disposes the stream when the activity is destroyed, which is why
        // the disposable from subscribeWith is not stored.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseSubscriber);
    }

    /**
     * 创建RequestBody对象
     */
    public RequestBody createBody(Map hashMap) {
        // Serializes the map with a new Gson into a JSON body; for example, a map of "page" to 1
        // becomes {"page":1}.
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(hashMap));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_back)
    @Optional
    public void finishActivity() {
        finish();
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> mClass) {
        startActivity(mClass, null);
    }

    public void startActivity(Class<?> mClass, Bundle mBundle) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        // With a null bundle the intent is sent without extras.
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转带参数的页面
     */
    public void startActivityForResult(Class<?> mClass, Bundle mBundle, int mRequestCode) {
        Intent intent = new Intent(this, mClass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivityForResult(intent, mRequestCode);
    }

    /**
     * 显示Toast，空消息不显示
     */
    public void showToast(String mMessage) {
        // Null and empty messages are dropped, so callers can pass a server message without
        // checking it first.
        if (!TextUtils.isEmpty(mMessage)) {
            Toast.makeText(this, mMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int mMessage) {
        String string = getString(mMessage);
        if (!TextUtils.isEmpty(string)) {
            showToast(string);
        }
    }

    /**
     * 显示Loading
     */
    public void showBaseLoading(String message) {
        // The dialog is created once and reused. A null or empty message skips setMessage, so the
        // dialog keeps whatever message it last had.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        if (message != null && !message.isEmpty())
            loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * 关闭Loading
     */
    public void hideBaseLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 打印调试信息
     */
    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String message) {
        Log.d("nihongxiu", message);
    }

    /**
     * TokenError
     */
    protected void showTokenError() {
        // The dialog is built once per activity and reused, so repeated token errors show the same
        // instance. Back and outside touches cannot dismiss it. The left button opens
        // LoginActivity without finishing this activity, and the right button does nothing.
        if (dialog == null) {
            dialog = new SelectDialog(this, true);
            dialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    startActivity(LoginActivity.class);
                }

                @Override
                public void rightClick() {
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.token_error));
        }
        dialog.showDialog();
    }

    /**
     * 设置布局，返回0时不设置
     */
    protected abstract int createLayout();

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * 隐藏软键盘
     */
    public final void hideSoftKeyBoard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /**
     * 显示软键盘
     */
    public void showSoftKeyBoard(final EditText editText) {
        editText.requestFocus();
        // The show call is posted to the main looper so that it runs after the current message,
        // once the focus change has taken effect; if the view could not take focus, nothing
        // happens.
        if (editText.hasFocus())
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            });
    }

    public void showLoading(String message) {
        showBaseLoading(message);
    }

    public void hideLoading() {
        hideBaseLoading();
    }
}
