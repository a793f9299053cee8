/*
 * Drives the live-edit screen: createLive sends a title and a product string to the model, and
 * createUpload posts a local image file as a multipart part. Both show a loading indicator first
 * and hide it in both the success and the failure callback before reporting to the view.
 * Subscriptions go through addSubscriber.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.LiveImageEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LiveEditPresenter extends LiveEditContract.Presenter {

    @Override
    protected LiveEditContract.Model createModel() {
        return new LiveEditModel();
    }

    @Override
    public void createLive(String content, String products) {
        getView().showLoading(null);

        // The server receives the text under the key title and the product string under product.
        HashMap<String, String> map = new HashMap<>();
        map.put("title", content);
        map.put("product", products);
        addSubscriber(mModel.createLive(map), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().createLiveInfoSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().hideLoading();
                getView().showFail(msg);
            }
        });
    }

    /**
     * The file's content becomes the part body; key names the form field, and only the file's own
     * name is sent, so /sdcard/a.jpg goes as a.jpg.
     */
    private MultipartBody.Part createImageBody(String path, String key){
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    public void createUpload(String path) {
        getView().showLoading(null);
        MultipartBody.Part part = createImageBody(path, "image_file");
        addSubscriber(mModel.uploadImage(part), new BaseSubscriber<HttpResult<LiveImageEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LiveImageEntity> result) {
                getView().hideLoading();
                // A response without data or images counts as a failure, so uploadCoverSuccess is
                // reached only when images exists, and it receives the large URL.
                if (result == null || result.data == null || result.data.images == null){
                    getView().uploadCoverFail("上传失败");
                }else {
                    getView().uploadCoverSuccess(result.data.images.large);
                }
            }

            @Override
            protected void onFail(String msg) {
                getView().hideLoading();
                getView().uploadCoverFail(msg);
            }
        });
    }
}
