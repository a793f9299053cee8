// Stand-in for Umeng share: open() shows a plain board of the display list (a tap goes to the board
// listener); share() reports failure, because no platform app (WeChat, QQ, Weibo) is installed here.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /**
     * The media is only stored; share() never reads it, whereas Umeng sends the link, title and
     * thumbnail to the platform.
     */
    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** Reports onStart, then onError ("app not installed"), on the main thread. */
    public void share() {
        // With no callback the stub does nothing at all, whereas Umeng would still start the share
        // on the chosen platform.
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, new Throwable("2008 没有安装应用: " + target));
            }
        });
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = label(displayList[i]);
        }
        // A plain list dialog with a title, the items and a cancel button stands in for Umeng's
        // grid of platform icons.
        AlertDialog board = new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
                        }
                    }
                })
                .setNegativeButton(config.getCancelButtonText(), null)
                .create();
        board.show();
        UMShareAPI.get(activity).setBoard(board);
    }

    /** The word the board shows for a platform (in Chinese, as the app shows its texts). */
    private static String label(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "朋友圈";
            case SINA: return "新浪微博";
            case SMS: return "短信";
            case EMAIL: return "邮件";
            case MORE: return "更多";
            default: return media.name();
        }
    }
}
