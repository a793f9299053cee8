package com.jalvivio.nhx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an outside (Taobao) goods link: in the Taobao app when installed, else in a browser.
 */
public class TaoBaoUtils {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    public static void launchTaoBao(Context context, String link) {
        if (TextUtils.isEmpty(link)) return;
        Uri uri = Uri.parse(link);
        // The Taobao app takes the same address under its own scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.buildUpon().scheme("taobao").build());
        intent.setPackage(TAOBAO_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
