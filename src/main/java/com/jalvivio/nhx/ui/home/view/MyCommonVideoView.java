/*
 * Wraps a VideoView in a RelativeLayout with its own controls: a big play button, a play/pause
 * button, a full-screen toggle, a seek bar with an "mm:ss/mm:ss" label, and back and share buttons
 * that forward to listener callbacks. setVideoUri starts preparation, and the prepared callback
 * runs initVideo, which reads the duration, wires the controls and starts playback together with a
 * background thread. That thread samples the position every 500 ms and posts it to the main-thread
 * handler. The volatile stopThread flag is shared by that thread and the click, completion, detach
 * and setVideoProgress paths; clearing it, and starting a thread only when none is alive, is how
 * polling resumes. The same handler hides the control panel 3 seconds after the last interaction.
 */
package com.jalvivio.nhx.ui.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvivio.nhx.R;

public class MyCommonVideoView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "MyCommonVideoView";
    /**
     * 播放进度条刷新
     */
    private final int UPDATE_PROGRESS = 0;

    /**
     * 退出控制面板
     */
    private final int EXIT_CONTROL_PANEL = 1;
    private Uri mVideoUri = null;
    private VideoView mVideoView;
    private ImageView mBigPlayBtn;
    private ImageView mPlayBtn;
    private ImageView mFullScreenBtn;
    private ImageView mIvBackVideo,mVideoShare;
    private ProgressBar mProgressBar;
    private SeekBar mPlayProgressBar;
    private TextView mPlayTime;
    private LinearLayout mControlPanel;
    private Runnable mUpdateTask;
    private Thread mUpdateThread;
    /**
     * Starts true, so no polling runs before playback starts; it is written on the main thread and
     * read by the update thread, hence volatile.
     */
    private volatile boolean stopThread = true;
    private Context context;
    private View mView;
    /**
     * The view's own width and height, captured in initVideo and restored by setSize when leaving
     * full screen; both stay 0 until the video has been prepared.
     */
    private int mWidth;
    private int mHeigth;
    /**
     * Filled once in init from the display size. setSize uses y as the width and x as the height,
     * which gives the landscape size when init ran in portrait.
     */
    private Point screenSize = new Point();
    /**
     * Set together with fullScreenFlag; fullScreenFlag only picks which log message the back and
     * share clicks write.
     */
    private boolean mIsFullScreen = false;
    private boolean fullScreenFlag = false;

    private int mVideoDuration;
    private Animation outAnima;
    private Animation inAnima;
    /**
     * Written by the update thread and read by the handler on the main thread.
     */
    private int mCurrentProgress;
    private boolean isBack = false;
    private View mVideoRl;
    private View viewBox;

    private OnShareListener OnShareListener;

    private OnFinishListener onFinishListener;

    public MyCommonVideoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // inflate with this as root attaches the layout and returns this view itself, so mView is
        // the whole widget, and onClick compares v == mView to catch taps that no clickable child
        // handles.
        mView = LayoutInflater.from(context).inflate(R.layout.simple_video_view, this);
        mVideoRl = mView.findViewById(R.id.rl_video);
        viewBox = mView.findViewById(R.id.viewBox);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        mIvBackVideo = (ImageView) mView.findViewById(R.id.iv_back_video);
        mVideoShare = (ImageView) mView.findViewById(R.id.video_share);
        mBigPlayBtn = (ImageView) mView.findViewById(R.id.big_play_button);
        mBigPlayBtn.setVisibility(GONE);
        mPlayBtn = (ImageView) mView.findViewById(R.id.play_button);
        mFullScreenBtn = (ImageView) mView.findViewById(R.id.full_screen_button);
        mPlayProgressBar = (SeekBar) mView.findViewById(R.id.progress_bar);
        mPlayTime = (TextView) mView.findViewById(R.id.time);
        mControlPanel = (LinearLayout) mView.findViewById(R.id.control_panel);
        mVideoView = (VideoView) mView.findViewById(R.id.video_view);
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
        outAnima = AnimationUtils.loadAnimation(context, R.anim.exit_from_bottom);
        inAnima = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom);
        // The panel starts hidden; a tap on the widget shows it.
        mControlPanel.setVisibility(GONE);

        mIvBackVideo.setOnClickListener(this);

        mVideoShare.setOnClickListener(this);

        // Fired after setVideoURI finishes preparing; initVideo then starts playback on its own.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initVideo();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the video rewinds to 0 and the label shows 00:00. Setting
                // stopThread ends the polling loop after its current sleep, so a later play press
                // clears it again and starts a new thread if the old one has ended.
                mPlayBtn.setImageResource(R.drawable.ic_white_play);
                mVideoView.seekTo(0);
                mPlayProgressBar.setProgress(0);
                setPlayTime(0);
                stopThread = true;
                sendHideControlPanelMessage();
            }
        });
        mView.setOnClickListener(this);
    }

    /**
     * Stretches viewBox and the video container to match their parents and centres the VideoView.
     * mVideoRl's params are cast to FrameLayout.LayoutParams, so its parent in the layout must be
     * a FrameLayout or a ClassCastException follows. Orientation and mIsFullScreen are left as
     * they are.
     */
    public void setFull() {
        viewBox.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mVideoRl.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoRl.setLayoutParams(layoutParams1);
        LayoutParams layoutParams2 = (LayoutParams) mVideoView.getLayoutParams();
        layoutParams2.addRule(CENTER_IN_PARENT);
        mVideoView.setLayoutParams(layoutParams2);

    }

    public MyCommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyCommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    private void initVideo() {
        // The duration is in milliseconds. For example, 125000 gives 125 s, so minute 2 and second
        // 5, and the label "00:00/02:05"; there is no hour field, so 100 minutes or more shows
        // three digits.
        mVideoDuration = mVideoView.getDuration();
        int minute = mVideoDuration / 1000 / 60;
        int second = mVideoDuration / 1000 % 60;
        mPlayTime.setText("00:00/" + (minute > 9 ? minute : ("0" + minute)) + ":" + (second > 9 ? second : ("0" + second)));
        // Using the duration as max keeps seek bar progress, seekTo positions and
        // getCurrentPosition in one unit, milliseconds.
        mPlayProgressBar.setMax(mVideoDuration);
        mPlayProgressBar.setProgress(0);

        // Views may only be touched on the main thread, so the loop reads the position here and
        // hands it over through the handler. It exits only once stopThread is true, after its
        // current sleep. An interrupt is printed and the loop goes on.
        mUpdateTask = new Runnable() {
            @Override
            public void run() {
                while (!stopThread) {
                    mCurrentProgress = mVideoView.getCurrentPosition();
                    handler.sendEmptyMessage(UPDATE_PROGRESS);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // These buttons get listeners only once the video is prepared.
        mBigPlayBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mFullScreenBtn.setOnClickListener(this);
        mPlayProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the handler also calls this with fromUser false. Without the
                // guard, every 500 ms tick would seek the video to where it already is.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    setPlayTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the user drags, the pending auto-hide is cancelled, and it is rescheduled
                // 3 s after release.
                handler.removeMessages(EXIT_CONTROL_PANEL);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.sendEmptyMessageDelayed(EXIT_CONTROL_PANEL, 3000);
            }
        });
        // Taken here as the normal size that setSize restores after full screen.
        mWidth = getWidth();
        mHeigth = getHeight();
        mBigPlayBtn.setVisibility(GONE);
        mVideoView.setBackground(null);
        // stopThread is cleared before start, so the new loop does not exit on its first check.
        if (!mVideoView.isPlaying()) {
            mProgressBar.setVisibility(GONE);
            mVideoView.start();
            mPlayBtn.setImageResource(R.drawable.ic_video_pause);
            mUpdateThread = new Thread(mUpdateTask);
            stopThread = false;
            mUpdateThread.start();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // A tap on the widget toggles the panel with its animation and schedules auto-hide when
        // showing it. It is ignored while the big play button is up, that is, after focus loss,
        // until that button is pressed.
        if (v == mView) {
            if (mBigPlayBtn.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mControlPanel.getVisibility() == View.VISIBLE) {
                mControlPanel.startAnimation(outAnima);
                mControlPanel.setVisibility(View.GONE);
            } else {
                mControlPanel.startAnimation(inAnima);
                mControlPanel.setVisibility(View.VISIBLE);
                sendHideControlPanelMessage();
            }
        } else if (v.getId() == R.id.big_play_button) {
            mBigPlayBtn.setVisibility(GONE);
            mVideoView.setBackground(null);
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
                mPlayBtn.setImageResource(R.drawable.ic_video_pause);
                stopThread = false;
                if (mUpdateThread == null || !mUpdateThread.isAlive()) {
                    mUpdateThread = new Thread(mUpdateTask);
                    mUpdateThread.start();
                }
            }
        } else if (v.getId() == R.id.play_button) {
            // Pausing leaves stopThread false, so polling continues while paused and keeps posting
            // the same position.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mPlayBtn.setImageResource(R.drawable.ic_video_play);
            } else {

                // The flag is cleared before the isAlive check, so a loop still finishing its
                // sleep after completion keeps running instead of ending alongside a new one.
                stopThread = false;
                if (mUpdateThread == null || !mUpdateThread.isAlive()) {
                    mUpdateThread = new Thread(mUpdateTask);
                    mUpdateThread.start();
                }
                mVideoView.start();
                mPlayBtn.setImageResource(R.drawable.ic_video_pause);
            }
            sendHideControlPanelMessage();
        } else if (v.getId() == R.id.full_screen_button) {
            // The choice follows the current configuration orientation, not mIsFullScreen.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setFullScreen();
            } else {
                setNoFullScreen();
            }
            sendHideControlPanelMessage();
        } else if (v.getId() == R.id.iv_back_video) {
            if (fullScreenFlag) {
                Log.e(TAG, "onClick:b 点击了离开");
            } else {
                Log.e(TAG, "onClick: 点击了离开");
            }
            // The back and share buttons only log, then call their listener if one is set.
            if (onFinishListener!=null){
                onFinishListener.setFinish();
            }
        }
        else if (v.getId() == R.id.video_share) {
            if (fullScreenFlag) {
                Log.e(TAG, "onClick:b 点击了分享");
            } else {
                Log.e(TAG, "onClick: 点击了分享else");
            }
            if (OnShareListener!=null){
                OnShareListener.setShare();
            }
        }
    }
    /**
     * 页面关闭接口回调
     */
    public interface OnFinishListener{
        void setFinish();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener){
        this.onFinishListener =onFinishListener;
    }
    /**
     * 点击分享回调
     */
    public interface OnShareListener{

        void setShare();
    }

    public void setOnShareListener(OnShareListener OnShareListener){
        this.OnShareListener =OnShareListener;
    }
    /**
     * 设置视频播放时间
     */
    private void setPlayTime(int progress) {
        try {
            // Converts milliseconds to seconds and replaces the text before "/" with the new
            // elapsed time, keeping the duration part. For example, 65400 gives 65 s, "01:05", so
            // "00:00/02:05" becomes "01:05/02:05". Before initVideo sets the label there is no
            // "/", indexOf gives -1, replace throws StringIndexOutOfBoundsException, and the catch
            // leaves the label unchanged.
            progress /= 1000;
            String min = (progress / 60) > 9 ? ((progress / 60) + "") : "0" + (progress / 60);
            String second = (progress % 60) > 9 ? ((progress % 60) + "") : "0" + (progress % 60);
            String dynamicTime = (min + ":" + second);
            StringBuilder time = new StringBuilder(mPlayTime.getText().toString());
            time.replace(0, time.indexOf("/"), dynamicTime);
            mPlayTime.setText(time);
        } catch (StringIndexOutOfBoundsException e) {

        }
    }

    /**
     * 设置视频尺寸的大小
     */
    private void setSize() {
        // Full screen uses the swapped screenSize; leaving it restores the size captured in
        // initVideo.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (mIsFullScreen) {
            layoutParams.width = screenSize.y;
            layoutParams.height = screenSize.x;
        } else {
            layoutParams.width = mWidth;
            layoutParams.height = mHeigth;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * 发送隐藏控制面板消息
     */
    private void sendHideControlPanelMessage() {
        // Removing first keeps a single pending hide, so the 3 s count restarts from the latest
        // interaction.
        handler.removeMessages(EXIT_CONTROL_PANEL);
        handler.sendEmptyMessageDelayed(EXIT_CONTROL_PANEL, 3000);
    }

    /**
     * 设置加载的视频文件
     */
    public void setVideoUri(Uri mVideoUri) {
        this.mVideoUri = mVideoUri;
        // Starts preparation; the prepared callback then runs initVideo and playback begins.
        mVideoView.setVideoURI(this.mVideoUri);
    }

    /**
     * 获取设置的视频文件的uri
     */
    public Uri getVideoUri() {
        return mVideoUri;
    }

    @SuppressLint("NewApi")
    public void setInitPicture(Drawable drawable) {
        // Shown as the VideoView background until initVideo, the big play button or
        // setVideoProgress clears it.
        mVideoView.setBackground(drawable);
    }

    public void suspend() {
        if (mVideoView != null) {
            mVideoView.suspend();
        }
    }

    /**
     * 设置播放进度以及是否开始播放
     */
    @SuppressLint("NewApi")
    public void setVideoProgress(int progress, boolean isPlay) {
        // progress is in milliseconds, the same unit getVideoProgress returns. The seek bar and
        // label are updated first, the poller is started if none is alive, then the video seeks
        // and isPlay picks start or pause.
        mVideoView.setBackground(null);
        mBigPlayBtn.setVisibility(GONE);
        mPlayProgressBar.setProgress(progress);
        setPlayTime(progress);
        if (mUpdateThread == null || !mUpdateThread.isAlive()) {
            mUpdateThread = new Thread(mUpdateTask);
            stopThread = false;
            mUpdateThread.start();
        }
        mVideoView.seekTo(progress);
        if (isPlay) {
            mVideoView.start();
            mPlayBtn.setImageResource(R.drawable.ic_video_pause);
        } else {
            mVideoView.pause();
            mPlayBtn.setImageResource(R.drawable.ic_video_play);
        }
    }

    /**
     * 获取当前播放进度
     */
    public int getVideoProgress() {
        // Milliseconds, so the value can be passed straight back to setVideoProgress.
        return mVideoView.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * 设置退出全屏显示
     */
    public void setNoFullScreen() {
        // Requests portrait, drops the window's full-screen flag and restores the saved size.
        mIsFullScreen = false;
        Activity activity = ((Activity) context);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSize();
        fullScreenFlag = false;
    }

    /**
     * 设置全屏显示
     */
    public void setFullScreen() {
        mIsFullScreen = true;
        Activity activity = ((Activity) context);
        // Requests landscape and hides the status bar through FLAG_FULLSCREEN before resizing.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSize();
        fullScreenFlag = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends polling after the current sleep; playback itself is not stopped here.
        stopThread = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus pauses the video and shows the big play button, which then blocks
        // panel toggling until it is pressed.
        if (!hasWindowFocus) {
            setEnterBack();
        }
    }

    private void setEnterBack() {
        isBack = true;
        mVideoView.pause();
        mBigPlayBtn.setImageResource(R.drawable.ic_video_play);
        mBigPlayBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Created without a Looper argument, the handler binds to the thread that builds the view,
     * which is the main thread for a view, so both messages run on the UI thread. The hide case
     * animates only if the panel is not already gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    mPlayProgressBar.setProgress(mCurrentProgress);
                    setPlayTime(mCurrentProgress);
                    break;
                case EXIT_CONTROL_PANEL:
                    if (mControlPanel.getVisibility() != View.GONE) {
                        mControlPanel.startAnimation(outAnima);
                        mControlPanel.setVisibility(View.GONE);
                    }
            }
        }
    };
}
