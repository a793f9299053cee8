/*
 * Shows the anchor screen, whose one action is a button that opens the upload-info screen. It
 * plugs into the home presenter and view contract only to satisfy that interface, and every
 * HomeView callback here is left empty.
 */
package com.jalvivio.nhx.ui.home.view;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.ImageIdCardListEntity;
import com.jalvivio.nhx.entity.MenuItem;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.HomePresenter;

import java.util.List;

public class AnchoreActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.HomeView {
    @BindView(R.id.iv_go_upload_info)
    ImageView mIvGoUploadInfo;

    /**
     * Bound to iv_go_upload_info by the generated view binding below.
     */
    @OnClick(R.id.iv_go_upload_info)
    public void onGoUploadClicked() {
        //上传资料
        Bundle bundle = new Bundle();
        // The target screen receives the key "item" holding the literal string "item".
        bundle.putSerializable("item","item");
        startActivity(UploadAnchoreInfoActivity.class, bundle);
    }
    @Override
    protected int createLayout() {
        return R.layout.activity_anchor_layout;
    }

    @Override
    protected HomePresenter createPresenter() {
        // Creates the home presenter; none of its results are shown by this screen.
        return new HomePresenter();
    }

    /**
     * The callbacks from here down are required by HomeView, and this screen ignores them all.
     */
    @Override
    public void onTokenError() {

    }

    @Override
    public void getTopMenusSuccess(List<MenuItem> menus) {

    }

    @Override
    public void getAddressSuccess(List<AddressItem> list) {

    }

    @Override
    public void uploadImageIdcard(List<ImageIdCardListEntity> res) {

    }

    @Override
    public void uploadImageIdcardFail(String message) {

    }

    @Override
    public void getUserInfoSuccess(UserInfoResult result) {

    }
}
