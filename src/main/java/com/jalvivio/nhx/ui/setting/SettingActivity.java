/*
 * Settings screen that shows the signed-in user's avatar and name, the app version, the image disk
 * cache size and a push toggle. userInfo, loaded from UserHelper in initData, decides whether
 * tapping the info row opens login or the profile, and whether confirming logout calls the
 * presenter. Logout goes through the presenter, which then calls logOutSuccess to wipe local user
 * data and close the screen. EventBus events for login and password changes update the header
 * while the screen is open.
 */
package com.jalvivio.nhx.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.ChangePasswordEvent;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.OnBottomDialogListener;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoActivity;
import com.jalvivio.nhx.ui.register.RegisterActivity;
import com.jalvivio.nhx.utils.APKVersionUtils;
import com.jalvivio.nhx.utils.AddressHelper;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.dialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 设置页面
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.image_avatar)
    FrescoImageView imageAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cache)
    TextView cacheTv;
    @BindView(R.id.tv_logout)
    Button logOut_btn;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_push)
    LinearLayout mPushLayout;
    @BindView(R.id.switch_push)
    Switch mPushSwitch;
    /**
     * Created on the first logout tap and reused on later taps.
     */
    private BottomDialog dialog;
    /**
     * Null means signed out; set from UserHelper or a login event, and cleared by a
     * password-change event.
     */
    private UserDetailEntity userInfo;


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_setting_layout;
    }


    @Override
    public void initViews() {
        // Subscribes the screen to EventBus; onDestroy unregisters it, and the two must stay
        // paired or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        mTvVersion.setText(APKVersionUtils.getLocalVersionName(this));
        userInfo = UserHelper.getUserInfo(this);
        if (userInfo != null) {
            updateLogin(userInfo);
        } else {
            // Signed out: show the prompt text and hide both the logout button and the push row.
            tvName.setText(getResources().getString(R.string.unlogin_tips));
            logOut_btn.setVisibility(View.GONE);
            mPushLayout.setVisibility(View.GONE);
        }
        cacheTv.setText(initCache());
        // The stored value is applied before the listener is attached, so restoring it does not
        // call resumePush or stopPush.
        mPushSwitch.setChecked(UserHelper.isOpenPush(this));
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mPushSwitch.isChecked()) {
                    /** 设置开启极光推送*/
                    JPushInterface.resumePush(SettingActivity.this);
                } else {
                    /** 设置关闭极光推送*/
                    JPushInterface.stopPush(SettingActivity.this);
                }
                // Persists the new switch state through UserHelper after push has been resumed or
                // stopped.
                UserHelper.setOpenPush(SettingActivity.this, mPushSwitch.isChecked());
            }
        });


    }

    private void updateLogin(UserDetailEntity entity) {
        imageAvatar.setImageURI(entity.avatar_small);
        tvName.setText(entity.nickname);
        logOut_btn.setVisibility(View.VISIBLE);
        // The push row is shown only when is_vip equals 2; any other value hides it.
        if (entity.is_vip == 2) {
            mPushLayout.setVisibility(View.VISIBLE);
        } else {
            mPushLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_change_password)
    public void changePassword() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        startActivity(RegisterActivity.class, bundle);

    }

    @OnClick(R.id.tv_user_protocol)
    public void onClickUserProtocol() {
        Bundle userProtocol = new Bundle();
        userProtocol.putString("url", getString(R.string.user_protocol));
        startActivity(WebViewActivity.class, userProtocol);
    }

    @OnClick(R.id.ll_info)
    public void onInfoClick() {
        // Without a stored user the row leads to login instead of the profile screen.
        if (userInfo == null) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(UserInfoActivity.class);
        }
    }

    @OnClick(R.id.rl_clean)
    public void onCleanClick() {
        clearCache();
    }

    @OnClick(R.id.rl_version)
    public void onGoloadFooterClick() {
    }


    /**
     * Called by the presenter once the logout request ends; it clears the stored user and
     * addresses, tells other subscribers with a LoginResultEvent holding null, then finishes after
     * 500 ms, using tvName to post the delay.
     */
    @Override
    public void logOutSuccess() {
        UserHelper.clear(this);
        AddressHelper.deleteAllAddress(this);
        EventBus.getDefault().post(new LoginResultEvent(null));
        tvName.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);


    }

    @OnClick(R.id.tv_logout)
    public void logOut() {
        if (dialog == null) {
            dialog = new BottomDialog(this);
        }
        dialog.show();
        // The listener is set again after show on every tap; only the top button acts, and only
        // when a user is stored.
        dialog.setListener(new OnBottomDialogListener() {
            @Override
            public void topClick() {
                if (userInfo != null) {
                    mPresenter.logOut();
                }
            }

            @Override
            public void midClick() {
            }

            @Override
            public void bottomClick() {

            }
        });

    }


    /**
     * An update event refreshes only avatar and name and leaves userInfo alone; otherwise the
     * entity becomes userInfo and updateLogin also shows logout and decides the push row. A null
     * entity leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent event) {
        if (event != null) {
            UserDetailEntity detailEntity = event.getDetailEntity();
            boolean update = event.isUpdate();
            if (detailEntity != null) {
                if (update) {
                    imageAvatar.setImageURI(detailEntity.avatar_small);
                    tvName.setText(detailEntity.nickname);
                } else {
                    userInfo = detailEntity;
                    updateLogin(detailEntity);
                }
            }
        }
    }

    /**
     * Formats the Fresco main disk cache size: 0 or less gives 0.00B, under 1 KB gives bytes,
     * under 1 MB gives KB, otherwise MB, each float appended with a trailing .0. Example:
     * 3,500,000 bytes gives value 3417 and m 3, so 3.0MB; 500,000 bytes gives 488.0KB; 800 bytes
     * gives 800 B.
     */
    private String initCache() {

        long albumSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        if (albumSize <= 0) {
            return "0.00B";
        }
        // Both divisions are on longs, so fractions are dropped before Math.round sees them.
        long value = albumSize / 1024;
        float k = Math.round(value);
        float m = Math.round(value / 1024);
        StringBuilder builder = new StringBuilder();
        if (k < 1) {
            builder.append(albumSize).append("B");
            return String.format("%s B", albumSize);
        } else if (k >= 1 && m < 1) {
            builder.append(k);
            builder.append("KB");
        } else {
            if (m >= 1) {
                builder.append(m);
                builder.append("MB");
            }
        }
        return builder.toString();

    }


    /**
     * When the event reports an update, the screen returns to the signed-out look and userInfo is
     * cleared, so later info taps open login and the logout button stays hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePassWord(ChangePasswordEvent event) {
        if (event != null) {
            if (event.getIsUpdate()) {
                tvName.setText(getResources().getString(R.string.unlogin_tips));
                logOut_btn.setVisibility(View.GONE);
                mPushLayout.setVisibility(View.GONE);
                userInfo = null;
                imageAvatar.setImageURI("");
            }
        }
    }

    private void clearCache() {
        // Fresco's clearCaches empties both its memory and disk caches; the size label is then
        // hidden.
        Fresco.getImagePipeline().clearCaches();
        cacheTv.setVisibility(View.INVISIBLE);
        showToast("清理成功");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
