/*
 * Submits an order review, uploading the chosen photos first when there are any. With photos,
 * createUpload compresses the images via BitmapCompress. uploadImage then sends them as multipart
 * parts under "image_file[]" and turns the returned avatar values into a JSON array. That array
 * goes to orderEvaluate together with the review JSON. The loading indicator shown in createUpload
 * is hidden when the upload replies, and orderEvaluate shows it again for the final request.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.Context;

import com.google.gson.Gson;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.utils.BitmapCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderEvaluatePresenter extends OrderContract.OrderEvaluatePresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }


    /**
     * Sends the review and reports the awarded CoinsEntity to evaluateSuccess, or the message to
     * showFail.
     */
    @Override
    public void orderEvaluate(long order, String review, boolean isAnonymous, String photosJson) {
        getView().showLoading(null);
        addSubscriber(mModel.orderEvaluate(order, review, isAnonymous, photosJson),
                new BaseSubscriber<HttpResult<CoinsEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<CoinsEntity> result) {
                        getView().hideLoading();
                        getView().evaluateSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String exception) {
                        getView().hideLoading();
                        getView().showFail(exception);
                    }
                });
    }

    /**
     * Unwraps the order id from the entity; the entity must be non-null.
     */
    protected void getOrderEvaluate(OrderSubmitEntity entity, String review, boolean isAnonymous, String photosJson) {
        orderEvaluate(entity.id, review, isAnonymous, photosJson);
    }

    /**
     * Builds one part per file, all under the same field name with the file's own name as
     * filename. An empty list gives no parts.
     */
    private List<MultipartBody.Part> createImageBody(List<File> files, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Compression runs asynchronously; its disposable is registered through addDisposable, and
     * only its success callback continues the flow.
     */
    public void createUpload(Context context, OrderSubmitEntity entity, boolean isAnonymous, int rate,
                             String review, List<String> pictures) {
        getView().showLoading(null);
        addDisposable(BitmapCompress.init(context).setCompressListener(new BitmapCompress.CompressListener() {
            @Override
            public void onSuccess(List<File> files) {
                uploadImage(files, entity, isAnonymous, rate, review);
            }
        }).startCompress(pictures));
    }

    private void uploadImage(List<File> files, OrderSubmitEntity entity,
                             boolean isAnonymous, int rate, String review) {
        List<MultipartBody.Part> parts = createImageBody(files, "image_file[]");
        if (parts != null) {
            addSubscriber(mModel.uploadImageMore(parts), new BaseSubscriber<ImageUploadResult<ImageListEntity>>() {
                @Override
                protected void onSuccess(ImageUploadResult<ImageListEntity> result) {
                    // The indicator is hidden here and shown again by orderEvaluate, which
                    // getOrderEvaluate calls next.
                    getView().hideLoading();
                    List<String> list = new ArrayList<>();
                    // Each returned item's avatar becomes one photo entry, e.g. two uploaded
                    // images give a JSON array of two strings in server order.
                    for (ImageListEntity.ImageEntity item : result.data.list) {
                        list.add(item.avatar);
                    }
                    Gson gson = new Gson();
                    String photos = gson.toJson(list);
                    getOrderEvaluate(entity, review, isAnonymous, photos);
                }

                @Override
                protected void onFail(String exception) {
                    getView().hideLoading();
                    getView().showFail(exception);
                }
            });
        }
    }
}
