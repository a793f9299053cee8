// Stand-in for Tencent X5 (TBS) SDK: com.tencent.smtt.sdk.WebViewClient. WebView.setWebViewClient adapts it
// to android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** false lets the web view load the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
