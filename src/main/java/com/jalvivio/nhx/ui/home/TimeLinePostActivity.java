/*
 * Builds a timeline post from typed text and up to maxSize photos, then hands both to
 * TimeLinePresenter.createPost. The adapter's string list is the shared state. It holds remote
 * photo URLs (entries containing "http"), local paths returned by the photo picker, and the
 * lastImgName marker, kept last while fewer than maxSize photos are held. initViews seeds the list
 * from the order's goods. The camera button and the adapter's add callback both go through
 * updateLoadPhoto, which asks for gallery permission when it is missing and otherwise opens the
 * picker; onActivityResult routes both returns. The private helpers each filter that same list to
 * count, pick or drop entries.
 */
package com.jalvivio.nhx.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.TimeLinePostAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.listener.ItemRemoveListener;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.retrofit.TimeLineResult;
import com.jalvivio.nhx.ui.home.model.TimeLineContract;
import com.jalvivio.nhx.ui.home.presenter.TimeLinePresenter;
import com.jalvivio.nhx.utils.FrescoImageLoader;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.ArrayList;
import java.util.List;

import xhy.images.PhotoPicker;
import xhy.images.picker.PhotoFilter;

public class TimeLinePostActivity extends BaseMvpActivity<TimeLinePresenter> implements TimeLineContract.TimeLineView {

    /**
     * Marker entry kept last in the adapter list while fewer than maxSize photos are held; every
     * helper below skips it, so it is never posted or counted as a photo.
     */
    public static String lastImgName = "add";
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_right)
    TextView rightTitle;
    @BindView(R.id.img_camera)
    TextView photoTv;
    @BindView(R.id.recycler_photo)
    public CommRecyclerView mRecyclerView;

    private TimeLinePostAdapter adapter;

    private PermissionsChecker checker;

    /**
     * Upper limit on photos in one post: at exactly this many the marker is left off, and the
     * picker's selection limit is derived from it.
     */
    private int maxSize = 12;

    /**
     * Order read from the intent extras under "order"; orderId is its id as text and is sent with
     * the post, staying null when the intent carried no extras.
     */
    private OrderSubmitEntity orderSubmitEntity;
    private String orderId;

    @Override
    protected TimeLinePresenter createPresenter() {
        return new TimeLinePresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_timeline_post;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderSubmitEntity = (OrderSubmitEntity) bundle.getSerializable("order");
            orderId = orderSubmitEntity.id + "";
        }
        rightTitle.setTextColor(Color.parseColor("#ed629b"));
        rightTitle.setTextSize(16);
        checker = new PermissionsChecker(this);
        adapter = new TimeLinePostAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls back here when a tile is removed or when the add tile is tapped.
        adapter.setItemRemoveListener(new ItemRemoveListener() {
            @Override
            public void onItemRemove(String name) {
                adapter.remove(name);
                adapter.notifyDataSetChanged();

                // A list of 12 photos carries no marker, so removing one leaves 11 photos and no
                // way to add more; the marker is appended again in that case.
                if (adapter.getItemCount() > 1 && !lastImgName.equals(adapter.getItem(adapter.getItemCount() - 1))) {
                    adapter.add(lastImgName);
                }
                // A count of 1 means only the marker remains, so the list is hidden and the camera
                // button shows again.
                if (adapter.getItemCount() == 1) {
                    photoTv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onItemAdd() {
                updateLoadPhoto();
            }
        });

        if (orderSubmitEntity != null && orderSubmitEntity.goods != null) {
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < orderSubmitEntity.goods.size(); i++) {
                // Goods with no product, or with an empty photo list, add nothing. Only
                // photos.get(0).large is taken from each, and at most maxSize photos are taken.
                if (orderSubmitEntity.goods.get(i) != null && orderSubmitEntity.goods.get(i).product != null) {
                    if (orderSubmitEntity.goods.get(i).product.photos != null && !orderSubmitEntity.goods.get(i).product.photos.isEmpty()
                            && photos.size() < maxSize) {
                        photos.add(orderSubmitEntity.goods.get(i).product.photos.get(0).large);
                    }
                }
            }
            if (!photos.isEmpty()) {
                // The marker is omitted only when exactly maxSize photos were taken, e.g. 12 goods
                // with photos give 12 tiles and no add slot, while 3 give 4 tiles.
                if (photos.size() != maxSize) {
                    photos.add(lastImgName);
                }
                adapter.replaceAll(photos);
                photoTv.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.img_camera)
    public void onCameraClick() {
        updateLoadPhoto();
    }

    private void updateLoadPhoto() {
        // Without gallery permission the permission screen starts with request code 102, and the
        // picker opens only once it returns (see onActivityResult).
        if (checker.lacksPermissions(Permissions.gallery_permission)) {
            PermissionsActivity.startActivityForResult(this,
                    102,
                    Permissions.gallery_permission);
        } else {
            selectPic();
        }
    }

    /**
     * Every photo in the list, remote URLs and local paths alike, with the marker removed; this is
     * what gets posted.
     */
    private ArrayList<String> getRealPhoto() {
        ArrayList<String> photo = new ArrayList<>();
        List<String> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (!lastImgName.equals(list.get(i))) {
                photo.add(list.get(i));
            }
        }
        return photo;
    }


    /**
     * Local paths only, with no marker and nothing containing "http"; passed to the picker as its
     * preselected paths, so earlier picks show as checked.
     */
    private ArrayList<String> getRealLoclPhoto() {
        ArrayList<String> photo = new ArrayList<>();
        List<String> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (!lastImgName.equals(list.get(i)) && !list.get(i).contains("http")) {
                photo.add(list.get(i));
            }
        }
        return photo;
    }

    /**
     * How many photos the picker may select: maxSize minus the remote URLs already held. E.g. 3
     * order photos leave 12 - 3 = 9; the marker contains no "http" and is not counted.
     */
    private int getRealLoclSize() {
        List<String> list = adapter.getData();
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("http")) {
                size++;
            }
        }
        return maxSize - size;

    }

    /**
     * Remote URLs only; handlerSelect keeps these and replaces every other entry with the picker's
     * result.
     */
    private List<String> getRealUrlList() {
        List<String> list = adapter.getData();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("http")) {
                datas.add(list.get(i));
            }
        }
        return datas;
    }

    private void selectPic() {
        // The picker is initialised with a Fresco loader before each launch and opens in
        // multi-select mode with camera capture, no GIFs and three grid columns.
        PhotoPicker.init(new FrescoImageLoader(), null);
        PhotoPicker.load()
                .showCamera(true)
                .filter(PhotoFilter.build().showGif(false))
                .gridColumns(3)
                .multi()
                .maxPickSize(getRealLoclSize())
                .selectedPaths(getRealLoclPhoto())
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returned from the permission request screen
            case 102:
                // Only result code 0 from the permission screen leads on to the picker; any other
                // code drops the request.
                if (resultCode == 0) {
                    selectPic();
                }
                break;
            // returned from the photo picker
            case 201:
                // A cancelled pick or a null intent leaves the list as it was.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handlerSelect(data);
                }

                break;

            default:
                break;
        }

    }

    /**
     * Because the picker was preloaded with the local paths, its result stands for the whole local
     * selection. The list is rebuilt as the remote URLs, then the picked paths, then the marker
     * unless the total is exactly maxSize. E.g. 2 URLs and 4 picks give 6 photos plus the marker.
     */
    private void handlerSelect(Intent i) {
        ArrayList<String> selectImagePaths = i.getStringArrayListExtra("select_result");
        if (adapter != null) {
            List<String> resultLis = getRealUrlList();
            resultLis.addAll(selectImagePaths);
            if (resultLis.size() != maxSize) {
                resultLis.add(lastImgName);
            }
            adapter.replaceAll(resultLis);
            // With nothing left but the add tile, the camera button shows again.
            photoTv.setVisibility(resultLis.size() == 1 ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(resultLis.size() == 1 ? View.GONE : View.VISIBLE);
        }

    }


    @OnClick(R.id.tv_right)
    public void onPostClick() {
        // Text is checked before photos, so when both are missing only the text prompt shows.
        List<String> photoSize = getRealPhoto();
        String content = edContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
        } else if (photoSize.isEmpty()) {
            showToast("请先添加图片");
        } else {
            // All photos go to the presenter, remote and local together, along with the order id
            // taken in initViews.
            mPresenter.createPost(this, orderId, content, photoSize);
        }

    }

    /**
     * The listing and praise callbacks of the TimeLineView contract do nothing on this screen.
     */
    @Override
    public void getTimeLineSuccess(TimeLineResult result) {

    }

    @Override
    public void timeLinePraiseSuccess(int position) {

    }

    @Override
    public void timeLineUnPraiseSuccess(int position) {

    }

    @Override
    public void timeLinePostSuccess() {
        showToast("发布成功");
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 100);
        startActivity(TimeLineActivity.class, bundle);
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
