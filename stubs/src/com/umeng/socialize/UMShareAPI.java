// Stand-in for Umeng share's entry point: holds the share board on screen so release() can close it.
package com.umeng.socialize;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    private Dialog board;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void setBoard(Dialog dialog) {
        board = dialog;
    }

    /** Frees what belongs to the closing activity: the open share board. */
    public void release() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
        board = null;
    }

    /** No platform screen is ever opened, so there is no result to take over. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
