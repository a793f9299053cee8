// Stand-in for Tencent X5 (TBS) SDK: com.tencent.smtt.sdk.WebChromeClient. WebView.setWebChromeClient adapts
// it to android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** newProgress runs from 0 to 100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
