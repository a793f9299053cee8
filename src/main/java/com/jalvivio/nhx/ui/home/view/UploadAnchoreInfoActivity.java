/*
 * Collects an applicant's name, ID-card number and ID-card photo, uploads the photo, and submits
 * the application through UserInfoPresenter. A tap on the photo area either asks for gallery
 * permission (request 102) or opens the single-choice picker. The picked file goes to a square
 * crop that writes into mDestinationUri, and the crop output is decoded once and handed to the
 * presenter for upload. The upload callbacks set mImg to "Success" or "Fail" and keep the returned
 * image address in mHostInfoIdCardImage, which checkEd and the submit handler read. selectPic must
 * run before the crop starts, since it sets the crop destination.
 */
package com.jalvivio.nhx.ui.home.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoContract;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoPresenter;
import com.jalvivio.nhx.utils.FrescoImageLoader;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import xhy.images.PhotoPicker;
import xhy.images.crop.SimpleCropActivity;
import xhy.images.crop.UCrop;
import xhy.images.picker.PhotoFilter;

public class UploadAnchoreInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.edt_name)
    ClearEditText mEdtName;
    @BindView(R.id.edt_id_card)
    ClearEditText mEdtIdCard;
    @BindView(R.id.ct_user_protocol)
    CheckedTextView mCtUserProtocol;
    @BindView(R.id.btn_submit)
    CheckedTextView mBtnSubmit;
    @BindView(R.id.hostInfo_idCard)
    FrescoImageView mHostInfoIdCard;
    /**
     * Cache file the crop writes into; chosen anew by each selectPic call and read by
     * handlerSelect.
     */
    private Uri mDestinationUri;
    /**
     * Image address returned by the last successful upload; it is sent with the application.
     */
    private String mHostInfoIdCardImage;
    /**
     * Upload state flag. It stays "Fail" until uploadImageIdcardSuccess sets "Success", and a
     * failed upload sets it back to "Fail". checkEd refuses to submit while it is "Fail".
     */
    private String mImg = "Fail";
    //权限请求的对象
    private PermissionsChecker checker;
    private UserDetailEntity userInfo;
    /**
     * Output of the last crop, set in handleCropResult.
     */
    private Uri resultUri;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        checker = new PermissionsChecker(this);
        userInfo = UserHelper.getUserInfo(this);


    }

    /**
     * 检测是否登录
     */
    public boolean checkLogin() {
        // An empty stored token counts as logged out, so the login screen opens, the caller gets
        // false and no upload is made.
        if (UserHelper.getToken(this).isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with one toast: name,
     * ID-card length, uploaded photo, then the protocol checkbox.
     */
    private boolean checkEd() {

        if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
            showToast(R.string.name_error);
            return false;
        }
        // The length must lie in 15..18 inclusive, so 14 or 19 characters fail and 15 or 18 pass.
        if (mEdtIdCard.getText().length() < 15 || mEdtIdCard.getText().length() > 18) {
            showToast(R.string.id_card_error);
            return false;
        }
        if (mImg.equals("Fail")) {
            showToast(R.string.id_card_image_error);
            return false;
        }
        if (!mCtUserProtocol.isChecked()) {
            showToast(R.string.no_protocol_error);
            return false;
        }
        return true;
    }

    @OnClick(R.id.ct_user_protocol)
    public void onUserProtocolClicked() {
        // Flips the checkbox by hand on each tap; checkEd reads this state.
        if (mCtUserProtocol.isChecked()) {
            mCtUserProtocol.setChecked(false);
        } else {
            mCtUserProtocol.setChecked(true);
        }
    }

    @OnClick(R.id.userinfo_avatarLl)
    public void changeAvatar() {

        // Without the gallery permission, the permission screen is started with request 102.
        // onActivityResult goes on to selectPic when that screen returns result code 0.
        if (checker.lacksPermissions(Permissions.gallery_permission)) {

            PermissionsActivity.startActivityForResult(this, 102, Permissions.gallery_permission);
        } else {
            selectPic();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (checkEd()) {
            // Sends the trimmed name and ID number with the constant "1" and the uploaded image
            // address. The outcome arrives in applyForFostInfoSuccess or applyForFostInfoFail.
            mPresenter.applyForFostInfo(mEdtName.getText().toString().trim(), mEdtIdCard.getText().toString().trim(), "1", mHostInfoIdCardImage);
        }
    }

    @OnClick(R.id.tv_user_protocol)
    public void onProtocolClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("url", getString(R.string.live_protocol));
        startActivity(WebViewActivity.class, bundle);
    }


    private void selectPic() {

        // Names the crop target after the current time in milliseconds, so each pick gets its own
        // file in the app cache.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpeg"));
        // The picker is set up again with the Fresco loader on every call, before it loads.
        PhotoPicker.init(new FrescoImageLoader(), null);
        PhotoPicker.load()
                // 首页是否显示相机
                .showCamera(true)
                // 图片过滤器
                .filter(PhotoFilter.build()
                        // 是否显示动图
                        .showGif(false)
                )
                // 每行显示的列数
                .gridColumns(3)
                // 单选
                .single()
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks its own request code: 201 carries the picker's selection, 69 the crop
        // output, and 102 the return from the permission screen.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK && data != null) {
            handlerSelect(data);
        }

        // This branch does not check the result code; a result with no crop output is dropped by
        // the null check in handleCropResult.
        if (requestCode == 69 && data != null) {
            handleCropResult(data);
        }
        if (requestCode == 102 && resultCode == 0) {

            selectPic();
        }
    }

    private void handlerSelect(Intent data) {
        List<String> paths = data.getStringArrayListExtra("select_result");
        // Only the first selected path is used. An empty list starts no crop and leaves the photo
        // state unchanged.
        if (paths.size() > 0) {
            Uri sourceUri = Uri.fromFile(new File(paths.get(0)));
            // Crops to a 1:1 frame and caps the output at 856 by 540 pixels, writing to the file
            // chosen in selectPic.
            UCrop.of(sourceUri, mDestinationUri)
                    .withTargetActivity(SimpleCropActivity.class)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(856, 540)
                    .start(this);
        }
    }

    private void handleCropResult(Intent result) {

        resultUri = UCrop.getOutput(result);


        if (resultUri != null) {
            try {
                // The decoded bitmap is discarded, because the call only proves the cropped file
                // can be read. An IOException skips the upload and shows the retry toast.
                MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                if (checkLogin()) {
                    // Uploads by local file path; the reply comes back in uploadImageIdcardSuccess
                    // or uploadImageIdcardFail.
                    mPresenter.createUploadIdCard(resultUri.getPath());
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败，请重新选择");
            }
        }

    }

    @Override
    public void updateSuccess(UserDetailEntity userDetailEntity) {

    }

    @Override
    public void updateAvatarFail(String message) {

    }

    @Override
    public void updateFail(String message) {

    }

    @Override
    public void uploadImageIdcardFail(String message) {

        showToast("" + message);
        // Marks the photo as missing, so checkEd blocks submit until a later upload succeeds.
        mImg = "Fail";
    }

    @Override
    public void uploadImageIdcardSuccess(String mImage) {
        mHostInfoIdCardImage = mImage;
        // Hides the empty placeholder and shows the uploaded image from its returned address.
        mIvNoData.setVisibility(View.GONE);
        mTvNoData.setVisibility(View.GONE);
        mHostInfoIdCard.setVisibility(View.VISIBLE);
        mHostInfoIdCard.setImageURI(mHostInfoIdCardImage);
        mImg = "Success";
    }

    @Override
    public void applyForFostInfoFail(String message) {

        showToast("主播申请提交失败" + message);
    }

    @Override
    public void applyForFostInfoSuccess() {

        showToast("主播申请提交成功，请等待审核......");
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_upload_anchore_info_layout;
    }
}
