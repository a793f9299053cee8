/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, gender and a one-time
 * birthday, sending each change through UserInfoPresenter. initViews loads the stored user from
 * UserHelper and fills the views. Every successful server update returns through updateSuccess,
 * which saves the new user, posts a LoginResultEvent and redraws the screen. The avatar path is a
 * chain of activity results: permission check (request 102), photo picker (request 201), square
 * crop into a cache file (request 69), then upload. Nickname editing round-trips through
 * UserInfoEditActivity under request code UPDATE.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.OnBottomDialogListener;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.utils.FrescoImageLoader;
import com.jalvivio.nhx.utils.TimeUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CustomDatePicker;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.MarqueeTextView;
import com.jalvivio.nhx.widgets.dialog.BottomDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xhy.images.PhotoPicker;
import xhy.images.crop.SimpleCropActivity;
import xhy.images.crop.UCrop;
import xhy.images.picker.PhotoFilter;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View{

    @BindView(R.id.userinfo_avatar)
    FrescoImageView userInfoAvatar;

    @BindView(R.id.tv_username)
    MarqueeTextView tvUsername;

    @BindView(R.id.tv_nickname)
    MarqueeTextView tvNickname;

    @BindView(R.id.userinfo_sex)
    TextView userInfoSex;

    @BindView(R.id.userinfo_birthday)
    TextView userInfoBirthday;

    @BindView(R.id.userinfo_birthday_right)
    ImageView userInfoBirthdayIv;
    /**
     * Three-option sheet reused for gender. It is created once in initViews and must exist before
     * updateUser runs, because updateUser sets its selected index.
     */
    private BottomDialog bottomDialog;
    /**
     * Local copy of the user: loaded in initViews, replaced by updateSuccess and edited in place
     * when a crop finishes. It also decides whether the birthday picker may open.
     */
    private UserDetailEntity userInfo;
    private PermissionsChecker checker;
    /**
     * Crop output file, newly named by selectPic each time. handlerSelect reads it, so a pick must
     * follow selectPic.
     */
    private Uri mDestinationUri;
    /**
     * Last output URI returned by the cropper.
     */
    private Uri resultUri;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_userinfo_layout;
    }

    /**
     * Runs after any profile field is saved on the server. It stores the returned user locally,
     * replaces the cached copy, posts a LoginResultEvent flagged true so other subscribers can
     * refresh, then redraws this screen from the server's data.
     */
    @Override
    public void updateSuccess(UserDetailEntity userDetail) {
        showToast("修改成功");
        UserHelper.updateUserInfo(this, userDetail);
        userInfo = userDetail;
        EventBus.getDefault().post(new LoginResultEvent(userDetail,true));
        updateUser(userDetail);
    }

    /**
     * Copies the user into the views. Gender code 0 maps to secret, 1 to male and any other value
     * to female; the same raw code is given to the dialog as its selected index.
     */
    private void updateUser(UserDetailEntity userDetail) {
        tvNickname.setText(userDetail.nickname);
        tvUsername.setText(userDetail.username);
        userInfoAvatar.setImageURI(userDetail.avatar_small);
        if(userDetail.gender == 0){
            userInfoSex.setText(getResources().getString(R.string.secret));
        }else if(userDetail.gender == 1){
            userInfoSex.setText(getResources().getString(R.string.male));
        }else{
            userInfoSex.setText(getResources().getString(R.string.female));
        }
        bottomDialog.setSelectIndex(userDetail.gender);
        userInfoBirthday.setText(userDetail.mbirthday);
        // The arrow shows only while no birthday is set, matching birthday(), which opens the
        // picker only in that case.
        userInfoBirthdayIv.setVisibility(TextUtils.isEmpty(userDetail.mbirthday)?View.VISIBLE : View.GONE);
    }

    @Override
    public void updateFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void updateAvatarFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void uploadImageIdcardFail(String errorMsg) {

    }

    @Override
    public void uploadImageIdcardSuccess(String id_image) {

    }

    @Override
    public void applyForFostInfoFail(String errorMsg) {

    }

    @Override
    public void applyForFostInfoSuccess() {

    }


    /**
     * Order matters here: the dialog is built before updateUser, which calls setSelectIndex on it.
     * With no stored user, the views keep their layout defaults and birthday() does nothing.
     */
    @Override
    public void initViews() {
        checker = new PermissionsChecker(this);
        userInfo = UserHelper.getUserInfo(this);
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
        }
        if(userInfo != null){
            updateUser(userInfo);
        }
    }

    @OnClick(R.id.userinfo_avatarLl)
    public void changeAvatar() {
        // If any gallery permission is missing, the permission screen opens first and reports back
        // under request code 102, which onActivityResult handles.
        if (checker.lacksPermissions(Permissions.gallery_permission)) {
            PermissionsActivity.startActivityForResult(this, 102, Permissions.gallery_permission);
        } else {
           selectPic();
        }
    }
    /**
     * Serves both as the request code for UserInfoEditActivity and as the result code that
     * activity sets.
     */
    public static final int UPDATE = 109;

    @OnClick(R.id.ll_birthday)
    public void birthday(){
        // A birthday can be set only once: the picker opens only when a user is loaded and has no
        // birthday yet.
        if(userInfo!=null && TextUtils.isEmpty(userInfo.mbirthday)) {
            CustomDatePicker datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time, Calendar calendar) {
                    // Calendar.MONTH counts from zero, hence the +1. Only month and day are sent,
                    // without padding, so 5 March gives MONTH 2 and the string "3-5".
                    int month = calendar.get(Calendar.MONTH)+ 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String timeSec = month + "-" + day;
                    mPresenter.updateBirthday(timeSec);
                }
            }, TimeUtils.getLiveStartTime(), TimeUtils.getLiveEndTime(), false);
            datePicker.showSpecificTime(false);
            datePicker.setIsLoop(true);
            datePicker.show(TimeUtils.getCurrentTime());
        }
    }

    @OnClick({R.id.ll_nickname, R.id.ll_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nickname:
                // The edited text comes back in onActivityResult under request code UPDATE.
                startActivityForResult(UserInfoEditActivity.class,null,UPDATE);
                break;
            case R.id.ll_gender:
                bottomDialog.setTopTv(getResources().getString(R.string.male));
                bottomDialog.setMidTv(getResources().getString(R.string.female));
                bottomDialog.setBottomTv(getResources().getString(R.string.secret));
                // Top maps to male (1), middle to female (2) and bottom to secret (0), the same
                // codes updateUser reads. Each click sets the label at once, before the request
                // returns; updateSuccess later redraws it from the server copy.
                bottomDialog.setListener(new OnBottomDialogListener() {
                    @Override
                    public void topClick() {
                        userInfoSex.setText(getResources().getString(R.string.male));
                        mPresenter.updateGender(1);
                    }

                    @Override
                    public void bottomClick() {
                        userInfoSex.setText(getResources().getString(R.string.secret));
                        mPresenter.updateGender(0);
                    }

                    @Override
                    public void midClick() {
                        userInfoSex.setText(getResources().getString(R.string.female));
                        mPresenter.updateGender(2);
                    }
                });
                bottomDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked, not the result code. An empty
        // string is still sent, since the presenter skips only null nicknames.
        if(requestCode == UPDATE && data!=null){
            String content = data.getStringExtra("content");
            mPresenter.updateNickName(content);
        }

        // 图片选择结果
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (data != null) {
                // Passes the picked file on to the crop step.
                handlerSelect(data);
            }
        }

        // 裁剪结果
        if (requestCode == 69) {
            // Handled whenever data is present, whatever the result code; handleCropResult then
            // does nothing if the cropper gave no output URI.
            if (data != null) {
                handleCropResult(data);
            }
        }

        // When the permission screen returns result code 0, the avatar flow continues straight
        // into the picker.
        if (requestCode == 102 && resultCode == 0) {
            selectPic();

        }

    }

    /**
     * Takes the first path in "select_result" (the picker runs in single mode) and starts a 1:1
     * crop capped at 800 by 800 pixels, written to mDestinationUri. An empty list does nothing.
     */
    private void handlerSelect(Intent data) {
        List<String> stringExtra = data.getStringArrayListExtra("select_result");
        if (stringExtra.size() > 0) {
            UCrop.of(Uri.fromFile(new File(stringExtra.get(0))), mDestinationUri).withTargetActivity(SimpleCropActivity.class).withAspectRatio(1, 1).withMaxResultSize(800, 800).start(this);
        }
    }

    private void handleCropResult(Intent result) {
        resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // The file is decoded with getBitmap before anything is stored; if that throws
            // IOException, both the local avatar change and the upload are skipped. Otherwise the
            // local file URI becomes the cached small avatar at once, and the server URLs arrive
            // later through updateAvatar and updateSuccess.
            try {
                MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                userInfo.avatar_small = resultUri.toString();
                UserHelper.saveUserInfo(this,userInfo);
                mPresenter.createUpload(resultUri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    private void selectPic() {
        // Naming the file after the current milliseconds gives each crop its own file in the cache
        // directory.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpeg"));
        PhotoPicker.init(new FrescoImageLoader(), null);
        PhotoPicker.load()
                .showCamera(true)
                .filter(PhotoFilter.build().showGif(false))
                .gridColumns(3)
                .single().start(this);
    }

}
