// Stand-in for Tencent X5 (TBS) SDK: com.tencent.smtt.sdk.WebSettings, handing each setting on to the
// system android.webkit.WebSettings of the inner web view.
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings mSysSettings;

    WebSettings(android.webkit.WebSettings sysSettings) {
        mSysSettings = sysSettings;
    }

    public void setUseWideViewPort(boolean use) {
        mSysSettings.setUseWideViewPort(use);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSysSettings.setJavaScriptEnabled(flag);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        mSysSettings.setLoadWithOverviewMode(overview);
    }

    public void setBlockNetworkImage(boolean flag) {
        mSysSettings.setBlockNetworkImage(flag);
    }
}
