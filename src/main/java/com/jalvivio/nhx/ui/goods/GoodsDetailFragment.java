package com.jalvivio.nhx.ui.goods;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseFragment;

/**
 * Goods description page: loads GoodsDetailsEntity.goods_desc, which the callers hand over as a URL
 * (setUrl from GoodsHomeActivity's pager, initWebView from GoodsInfoFragment's pull-up page).
 * A URL that arrives before the view exists is kept and loaded in initViews.
 */
public class GoodsDetailFragment extends BaseFragment {

    @BindView(R.id.webview_goods_detail)
    WebView webView;

    private String url;
    private String loadedUrl;

    @Override
    protected int createLayout() {
        return R.layout.scr_fragment_goods_detail;
    }

    @Override
    public void initViews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        loadedUrl = null;
        load();
    }

    public void setUrl(String goods_desc) {
        url = goods_desc;
        load();
    }

    public void initWebView(String goods_desc) {
        setUrl(goods_desc);
    }

    // Loads the stored URL once the view is bound; the same URL is not reloaded each time the
    // page is shown again.
    private void load() {
        if (webView != null && url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
