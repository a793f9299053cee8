/*
 * Plays one video in full screen from a "url" extra, with the share and full-screen buttons
 * hidden. Back first leaves full screen before it closes the screen, and the player is suspended
 * when the activity is destroyed.
 */
package com.jalvivio.nhx.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.ui.home.view.MyCommonVideoView;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video)
    MyCommonVideoView mVideo;

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.video_share).setVisibility(View.GONE);
        findViewById(R.id.full_screen_button).setVisibility(View.GONE);
        // When the player reports that it has finished, the activity closes itself.
        mVideo.setOnFinishListener(new MyCommonVideoView.OnFinishListener() {
            @Override
            public void setFinish() {
                finish();
            }
        });
        mVideo.setFull();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the player is never given a source.
        if (bundle != null) {
            String url = bundle.getString("url");
            initVideoView(url);
        }
    }

    private void initVideoView(String url) {
        // A null or empty URL is skipped, so Uri.parse never sees it.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            mVideo.setVideoUri(uri);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while in full screen only leaves full screen; a second press closes the
        // activity.
        if (mVideo.isFullScreen()) {
            mVideo.setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VideoActivity_ViewBinding.unbind sets mVideo to null, hence the check before suspend.
        if (mVideo != null) {
            mVideo.suspend();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video_layout;
    }
}
