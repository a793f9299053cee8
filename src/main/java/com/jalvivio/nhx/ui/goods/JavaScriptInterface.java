/*
 * Lets script in a WebView call openImage through its @JavascriptInterface annotation. The method
 * starts an activity from the stored context, passing the given string as the "image" extra.
 */
package com.jalvivio.nhx.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {

    private Context context;

    public JavaScriptInterface(Context context){
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putExtra("image", img);
        context.startActivity(intent);
    }
}
