/*
 * Shows the page given by the intent's "url" extra in an embedded web view, with a progress bar
 * and back and close buttons. initViews configures the view and its clients before initData loads
 * the URL. Links containing "_appbiz" go to WebUrlInterceptor instead of being loaded. Back steps
 * through the page history and closes the activity once none is left, and the view's pause, resume
 * and destroy follow the activity's lifecycle.
 */
package com.jalvivio.nhx.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.utils.WebUrlInterceptor;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.pb_web)
    public ProgressBar progressBar;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.webview)
    public WebView webView;

    @Override
    public void initViews() {

        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode fits the page's width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("_appbiz")) {
                    WebUrlInterceptor.dispatch(WebViewActivity.this, url);
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches keeps the view from navigating on its own; any
                // other URL is loaded explicitly in the same view.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // A progress of 100 hides the bar and any lower value shows it again, so a new
                // navigation brings it back.
                if (progressBar != null) {
                    progressBar.setProgress(i);
                    if (i == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(webView, i);
            }
        });

    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        goBackClick();
    }

    @Override
    public void onBackPressed() {
        goBackClick();
    }

    private void goBackClick() {
        // rightClick closes only when no history is left, so both the back image and system back
        // step through pages first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            rightClick();
        }
    }

    @OnClick(R.id.img_close)
    public void rightClick() {
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_webview_layout;
    }


    @Override
    protected void onPause() {
        // The null checks cover the field being cleared, which the binding's unbind does.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, while the view is still referenced.
            webView.destroy();
        }
        super.onDestroy();
    }
}
