/*
 * Edits the live room: its cover image, its title and the goods linked to it. The presenter sends
 * the requests and reports back through the view methods. A cover runs through this chain:
 * permission check, then picker (201), then crop (69), then presenter upload, then
 * uploadCoverSuccess showing the new thumb. Goods are chosen in LiveGoodsActivity, and its static
 * selectGoods map is read both when that screen returns (10001) and at submit. A successful submit
 * posts LiveEditEvent, so the live content screen reloads, and then finishes this activity.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.event.LiveEditEvent;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.utils.FrescoImageLoader;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.SelectGoodsLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import xhy.images.PhotoPicker;
import xhy.images.crop.SimpleCropActivity;
import xhy.images.crop.UCrop;
import xhy.images.picker.PhotoFilter;

public class LiveEditActivity extends BaseMvpActivity<LiveEditPresenter> implements LiveEditContract.View {


    @BindView(R.id.iv_cover)
    FrescoImageView coverIv;

    @BindView(R.id.et_input)
    EditText inputEt;

    @BindView(R.id.layout_select_goods)
    SelectGoodsLayout selectGoodsLayout;

    /**
     * Created in initViews. onCoverClick uses it, so a click before initViews would find it null.
     */
    private PermissionsChecker checker;
    /**
     * Set in selectPic before the picker opens. handlerSelect then uses it as the crop output.
     */
    private Uri mDestinationUri;
    private Uri resultUri;
    private LiveRoomEntity entry;

    @Override
    protected LiveEditPresenter createPresenter() {
        return new LiveEditPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_live_edit;
    }

    @Override
    public void initViews() {
        checker = new PermissionsChecker(this);

        // The intent must carry extras. A null "item" leads to the empty-camera placeholder.
        entry = (LiveRoomEntity) getIntent().getExtras().getSerializable("item");
        // The title is filled in only when the room also has a photo. A room with a title but no
        // photo shows an empty field.
        if (entry != null && entry.photo != null) {
            coverIv.setImageURI(entry.photo.large);
            inputEt.setText(entry.title);
        } else {
            coverIv.setActualImageResource(R.drawable.ic_live_camara);
        }
    }


    @OnClick(R.id.rl_cover)
    public void onCoverClick() {
        // 缺少权限时, 进入权限配置页面
        if (checker.lacksPermissions(Permissions.gallery_permission)) {
            // Request code 102 returns to onActivityResult, which opens the picker afterwards.
            PermissionsActivity.startActivityForResult(this, 102, Permissions.gallery_permission);
        } else {
            selectPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 201: photo picker result
        if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            handlerSelect(data);
        }

        // 69: crop result
        if (requestCode == 69 && data != null) {
            handleCropResult(data);
        }

        // Result code 0 from the permission screen opens the picker.
        if (requestCode == 102 && resultCode == 0) {
            selectPic();
        }

        // The result code is ignored. The shared static map decides whether anything changed, and
        // an empty or null map leaves the shown goods as they were.
        if (requestCode == 10001 && LiveGoodsActivity.selectGoods != null && !LiveGoodsActivity.selectGoods.isEmpty()) {

            List<GoodsListEntity> relationGoods = new ArrayList<>();
            Map<Integer, GoodsListEntity> map = LiveGoodsActivity.selectGoods;
            // Inside this loop, entry is the Map.Entry and shadows the room field of the same
            // name.
            for (Map.Entry<Integer, GoodsListEntity> entry : map.entrySet()) {
                relationGoods.add(entry.getValue());
            }
            selectGoodsLayout.setGoodsData(relationGoods);
        }

    }

    private void selectPic() {
        // 裁剪文件放在缓存文件夹
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpeg"));
        // The picker is set up again with the Fresco loader on every call, just before it is used.
        PhotoPicker.init(new FrescoImageLoader(), null);
        PhotoPicker.load()
                .showCamera(true)
                .filter(PhotoFilter.build().showGif(false))
                .gridColumns(3)
                .single()
                .start(this);
    }

    private void handlerSelect(Intent data) {
        List<String> result = data.getStringArrayListExtra("select_result");
        // Only the first path is used, matching the single-selection picker.
        if (result.size() > 0) {
            Uri orginal = Uri.fromFile(new File(result.get(0)));
            UCrop.of(orginal, mDestinationUri)
                    .withTargetActivity(SimpleCropActivity.class)
                    .start(this);
        }
    }

    private void handleCropResult(Intent result) {
        resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // The decoded bitmap is discarded. The call only checks that the file can be read,
                // and an IOException skips the upload.
                MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                // The presenter receives a local file path, not a content uri.
                mPresenter.createUpload(resultUri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick(R.id.layout_add_goods)
    public void onGoodsAddClick() {
        // The request code 10001 matches the goods branch in onActivityResult.
        startActivityForResult(LiveGoodsActivity.class, null, 10001);
    }

    @Override
    public void createLiveInfoSuccess() {
        showToast("提交成功");
        // LiveContentFragment.onLiveEditEvent receives this event and reloads the room before this
        // screen closes.
        EventBus.getDefault().post(new LiveEditEvent());
        finish();
    }

    @Override
    public void showFail(String msg) {
        showToast(msg);
    }

    @Override
    public void uploadCoverFail(String msg) {
        showToast(msg);
    }

    @Override
    public void uploadCoverSuccess(String thumb) {
        // The preview changes only after the upload succeeds, so a failed upload keeps the old
        // image.
        coverIv.setImageURI(thumb);
    }

    @OnClick(R.id.tv_ok)
    public void onclickOk() {
        String topic = inputEt.getText().toString();
        // Checks run in order: the title first, then the goods. The first failure shows its
        // message and stops the submit.
        if (TextUtils.isEmpty(topic)) {
            showToast("请输入直播间名称");
            return;
        }

        if (LiveGoodsActivity.selectGoods == null || LiveGoodsActivity.selectGoods.isEmpty()) {
            showToast("请先选择商品");
            return;
        }

        // For example, two selected goods with ids 12 and 30 become "[12,30]", in the map's
        // iteration order.
        JSONArray goodsids = new JSONArray();
        Map<Integer, GoodsListEntity> map = LiveGoodsActivity.selectGoods;
        for (Map.Entry<Integer, GoodsListEntity> entry:map.entrySet()) {
            goodsids.put( entry.getValue().id);
        }

        // The cover is not passed here. Only the title and the goods id JSON go to createLive.
        mPresenter.createLive(topic,goodsids.toString());

    }
}
