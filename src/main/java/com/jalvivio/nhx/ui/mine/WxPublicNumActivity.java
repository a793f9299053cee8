/*
 * Displays an account card fetched from the server, with a title, subtitle, image and two text
 * blocks. It also lets the user copy a name to the clipboard or save the image to external
 * storage. initViews shows a loading indicator and calls customerService with an empty map, and
 * stores the response in entry. Both click handlers read entry, so they do nothing until that
 * request has succeeded. Saving fetches the decoded bitmap through Fresco's image pipeline and
 * writes it with BitmapCompress. saveBitmapToSD then moves to the UI thread to trigger a media
 * scan, show a toast and hide loading.
 */
package com.jalvivio.nhx.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CustomerServiceEntry;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoModel;
import com.jalvivio.nhx.utils.BitmapCompress;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WxPublicNumActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_title_sub)
    TextView titleSubTv;

    @BindView(R.id.tv_content)
    TextView contentTv;

    @BindView(R.id.tv_des)
    TextView desTv;

    @BindView(R.id.img_code)
    FrescoImageView codeImg;

    UserInfoModel userInfoModel;

    /**
     * Null until customerService succeeds, and it stays null if the request fails.
     */
    CustomerServiceEntry entry;

    @Override
    protected int createLayout() {
        return R.layout.activity_wxpublic_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        userInfoModel = new UserInfoModel();

        showLoading(null);
        // The request carries no parameters; the map is sent empty.
        Map<String, String> map = new HashMap<>();
        addSubscriber(userInfoModel.customerService(map), new BaseSubscriber<HttpResult<CustomerServiceEntry>>() {
            @Override
            protected void onSuccess(HttpResult<CustomerServiceEntry> result) {
                hideLoading();
                entry = result.data;
                // Bound views are nulled on unbind, so this check skips updating the UI when the
                // response arrives after the screen has gone.
                if(null != titleTv){
                    titleTv.setText(entry.title);
                    titleSubTv.setText(entry.subtitle);
                    codeImg.setImageURI(entry.img);
                    contentTv.setText(entry.m_content);
                    desTv.setText(entry.b_content);
                }
            }

            @Override
            protected void onFail(String msg) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.tv_copy)
    public void saveCopyClick(){
        // Copying needs a loaded entry with a non-empty nhx_name; otherwise the click is ignored
        // without feedback.
        if(null != entry && !TextUtils.isEmpty(entry.nhx_name)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is empty; only the nhx_name text matters to the paste target.
            cmb.setPrimaryClip(ClipData.newPlainText("", entry.nhx_name));
            Toast.makeText(WxPublicNumActivity.this, "复制成功", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tv_save)
    public void saveCodeImgClick(){
        if(null != entry && !TextUtils.isEmpty(entry.img)) {
            // The saveBitmapToSD call hides this indicator on every result path, including the
            // failure callback.
            showLoading(null);
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(entry.img))
                            .build();

            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result.
            // That thread may not be the UI thread, which is why saveBitmapToSD posts its work
            // back with runOnUiThread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // Fresco releases this bitmap once onNewResultImpl returns, so it is written
                    // to disk synchronously inside the callback.
                    if (bitmap != null) {
                        // The file goes into an "nhx" folder at the root of external storage,
                        // matching the success toast.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nhx/";
                        BitmapCompress compress = BitmapCompress.init(WxPublicNumActivity.this, path);
                        String save_path = compress.saveImage(bitmap);
                        // Whatever saveImage returns is passed on; an empty or null path skips the
                        // media scan but still shows the success text.
                        saveBitmapToSD(save_path, "已保存至SD卡nhx文件夹下");
                    } else {
                        saveBitmapToSD(null, "获取失败，请重新再试！");
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    hideLoading();
                    saveBitmapToSD(null, "获取失败，请重新再试！");
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * A null or empty path means there is nothing to scan, so only the message is shown. The final
     * copy lets the Runnable capture the path.
     */
    protected void saveBitmapToSD(String path, final String msg) {
        final String finalPath = path;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(finalPath)) {
                    syncAlbum(finalPath);
                }
                showToast(msg);
                hideLoading();
            }
        });
    }

    /**
     * Makes the saved file visible in gallery apps. On KitKat and newer it broadcasts a scan
     * request for that single file. On older releases it broadcasts ACTION_MEDIA_MOUNTED for the
     * whole external storage root instead.
     */
    private void syncAlbum(String path) {
        String action = Intent.ACTION_MEDIA_MOUNTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
            Intent intent = new Intent(action);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent(action, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        }
    }
}
