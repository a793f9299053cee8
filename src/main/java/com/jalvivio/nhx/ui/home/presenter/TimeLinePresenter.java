/*
 * Handles the timeline feed and posting for the home screen: it turns view requests into parameter
 * maps, sends them through the model, and reports success or failure back to the view. Likes and
 * unlikes carry the list position only so the view can update that row. Creating a post takes
 * three steps: split the images into remote URLs and local files, compress and upload the local
 * files, then build a JSON image array and submit the post. A single loading indicator, shown when
 * posting starts, covers this whole chain.
 */
package com.jalvivio.nhx.ui.home.presenter;

import android.content.Context;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.ImageListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;
import com.jalvivio.nhx.retrofit.TimeLineResult;
import com.jalvivio.nhx.ui.home.model.TimeLineContract;
import com.jalvivio.nhx.ui.home.model.TimeLineModel;
import com.jalvivio.nhx.utils.BitmapCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLinePresenter extends TimeLineContract.TimeLinePresenter {
    @Override
    protected TimeLineModel createModel() {
        return new TimeLineModel();
    }

    @Override
    public void getTimeLineList(final int type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        // Page size is fixed here at 12, so the view only chooses the feed type and the page
        // number.
        map.put("per_page", 12);
        addSubscriber(mModel.getTimeLineList(map), new BaseSubscriber<HttpResult<TimeLineResult>>() {

            @Override
            protected void onSuccess(HttpResult<TimeLineResult> result) {
                // Only the data payload reaches the view, not the rest of the HttpResult.
                getView().getTimeLineSuccess(result.data);
            }

            @Override
            protected void onFail(String message) {
                getView().showError(message);
            }
        });
    }

    /**
     * 帖子点赞
     *
     * @param id
     */
    @Override
    public void timeLinePraise(String id, final int position) {
        // The loading indicator is shown before the request, and both callbacks hide it, so it is
        // cleared on success and on failure.
        getView().showLoading(null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscriber(mModel.timeLinePraisePost(map), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                // The position is not sent to the server; it is handed back so the view can update
                // the liked row.
                getView().timeLinePraiseSuccess(position);
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
                getView().showError(message);
            }
        });
    }

    /**
     * 帖子取消点赞
     *
     * @param id
     */
    @Override
    public void timeLineUnPraise(String id, final int position) {
        getView().showLoading(null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscriber(mModel.timeLineUnPraisePost(map), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                // Same as liking: the position is kept in the callback so the view can update that
                // row.
                getView().timeLineUnPraiseSuccess(position);
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
                getView().showError(message);
            }
        });
    }

    //封装上传文件
    private List<MultipartBody.Part> createImageBody(List<File> pictures, String key) {
        // Each file becomes its own part under the same form key, with the file's name as the
        // upload filename. An empty input gives an empty list, not null.
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            File file = pictures.get(i);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            files.add(part);
        }
        return files;
    }

    /**
     * 发送时间线
     * @param content
     * @param urlList
     */
    public void createPost(final Context context, final String order_id, final String content, final List<String> urlList){
        // An entry counts as already uploaded if it contains "http" anywhere. Those entries go to
        // urlStr, and everything else is treated as a local path to compress. For example, one web
        // image and two local paths split into 1 and 2 entries.
        final List<String> urlStr = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            if (urlList.get(i).contains("http")){
                urlStr.add(urlList.get(i));
            }else{
                list.add(urlList.get(i));
            }
        }
        // This is the only place the loading indicator is shown for posting; the upload callbacks
        // or the post callbacks hide it later.
        getView().showLoading(null);
        if (!list.isEmpty()){
            //需要压缩
            addDisposable(BitmapCompress.init(context).setCompressListener(new BitmapCompress.CompressListener() {
                @Override
                public void onSuccess(List<File> files) {
                    //上传服务器
                    uploadImage(files,order_id, content, urlStr);
                }
            }).startCompress(list));
        }else{
            // With no local images, compressing and uploading are skipped, and a null upload
            // result means only the existing URLs go into the image array.
            postParamsAndPost(order_id, content, null, urlStr);
        }
    }

    /**
     * 先上传给服务器
     * @param fileList
     */
    private void uploadImage(List<File> fileList, final String order_id, final String content, final List<String> urlList){
        // Every file is sent under the array-style key "image_file[]" in a single multipart
        // request.
        List<MultipartBody.Part> parts = createImageBody(fileList, "image_file[]");

        // 提交到服务器（上传文件以及表单信息）
        if (parts != null) {
            addSubscriber(mModel.uploadImageMore(parts), new BaseSubscriber<ImageUploadResult<ImageListEntity>>() {

                @Override
                protected void onSuccess(ImageUploadResult<ImageListEntity> result) {
                    getView().hideLoading();
                    // The server's list of uploaded images is merged with the URLs that were
                    // already remote, and then the post itself is sent.
                    postParamsAndPost(order_id, content, result, urlList);
                }

                @Override
                protected void onFail(String message) {
                    getView().hideLoading();
                    getView().showError(message);
                }
            });
        }
    }

    /**
     * Builds the image_file JSON array of {thumb, large} objects. Remote URLs come first and use
     * the same URL for both fields. Uploaded images follow, using avatar_small as thumb and avatar
     * as large. For example, 1 remote URL and 2 uploads give an array of 3 objects. Any exception
     * while building the array is caught and printed, and then no post is sent.
     */
    private void postParamsAndPost(String order_id, String content,
                                   ImageUploadResult<ImageListEntity> result, List<String> urlList){
        try{
            JSONArray array = new JSONArray();
            if (urlList!=null && !urlList.isEmpty()) {
                for (String url : urlList) {
                    JSONObject object = new JSONObject();
                    object.put("thumb", url);
                    object.put("large", url);
                    array.put(object);
                }
            }
            if (result!=null) {
                List<ImageListEntity.ImageEntity> list = result.data.list;
                for (ImageListEntity.ImageEntity e : list) {
                    JSONObject object = new JSONObject();
                    object.put("thumb", e.avatar_small);
                    object.put("large", e.avatar);
                    array.put(object);
                }
            }
            postTimeLine(order_id, content, array.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 发表时间线
     * @param content
     * @param imageFile
     */
    private void postTimeLine(String order_id, String content, String imageFile){
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        // The title is always sent empty and the type as 0, and the text goes in "desc".
        map.put("title", "");
        map.put("desc", content);
        map.put("type", 0);
        // The images travel as a serialized JSON string, not as a structured field.
        map.put("image_file", imageFile);
        addSubscriber(mModel.timeLinePost(map), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result) {
                getView().hideLoading();
                getView().timeLinePostSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().hideLoading();
                getView().showError(message);
            }
        });
    }
}
