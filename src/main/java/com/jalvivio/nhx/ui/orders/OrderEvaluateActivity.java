/*
 * Lets the user rate and review each goods item of a submitted order, optionally with up to six
 * photos. initViews reads the order from the "order" intent extra and sets up a horizontal photo
 * strip. initData then inflates one review row per goods item, tagged with that item's id. The
 * camera button checks gallery permissions and opens the photo picker. Its result (request 201)
 * replaces mSelectPath and the strip's contents. The complete button turns every row into an
 * OrderReview and serialises the list to JSON. The presenter then either uploads the photos first
 * or submits directly, and on success the coin balance is updated and the screen closes.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CirclePhotoAdapter;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.OrderReview;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.listener.ItemRemoveListener;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.permission.PermissionsChecker;
import com.jalvivio.nhx.utils.FrescoImageLoader;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

import xhy.images.PhotoPicker;
import xhy.images.picker.PhotoFilter;

public class OrderEvaluateActivity extends BaseMvpActivity<OrderEvaluatePresenter> implements OrderContract.OrderEvaluateView {

    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Screen-level rating bar; its value is only passed as the rate argument when photos are
     * uploaded.
     */
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;

    @BindView(R.id.recycler_photo)
    public RecyclerView photoRecycler;

    /**
     * Read from the intent in initViews; when null, initData builds no rows and goToEvaluate does
     * nothing.
     */
    private OrderSubmitEntity orderEntity;

    private PermissionsChecker checker; // 权限检测器

    private CirclePhotoAdapter circlePhotoAdapter;

    /**
     * Stays null until the picker returns. It is passed back to the picker as the preselection, so
     * reopening it keeps earlier choices.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected OrderEvaluatePresenter createPresenter() {
        return new OrderEvaluatePresenter();
    }

    @Override
    public void initViews() {
        checker = new PermissionsChecker(this);
        // Requires the intent to carry extras, with "order" holding a serialised
        // OrderSubmitEntity.
        orderEntity = (OrderSubmitEntity) getIntent().getExtras().getSerializable("order");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout makes the picked photos a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setLayoutManager(linearLayoutManager);
        circlePhotoAdapter = new CirclePhotoAdapter(this);
        photoRecycler.setAdapter(circlePhotoAdapter);
        // Removing a photo updates both the adapter and mSelectPath, so the picker preselection
        // and the upload decision in goToEvaluate match what is shown.
        circlePhotoAdapter.setItemRemoveListener(new ItemRemoveListener() {
            @Override
            public void onItemRemove(String path) {
                circlePhotoAdapter.remove(path);
                mSelectPath.remove(path);
            }

            @Override
            public void onItemAdd() {

            }
        });
    }

    @Override
    public void initData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (orderEntity != null && orderEntity.goods != null) {
            // Clearing first means a repeated initData call rebuilds the rows instead of adding
            // duplicates.
            layoutEvaluate.removeAllViews();
            for (int i = 0; i < orderEntity.goods.size(); i++) {
                View view = inflater.inflate(R.layout.layout_evaluate, null);
                FrescoImageView imageView = (FrescoImageView) view.findViewById(R.id.img_goods);
                // Only the first photo of each product is shown as its thumbnail; a null or empty
                // photo list leaves the image unset.
                List<PhotoEntity> photoEntities = orderEntity.goods.get(i).product.photos;
                if (photoEntities != null && !photoEntities.isEmpty()) {
                    imageView.setImageURI(photoEntities.get(0).thumb);
                }
                // The goods id stored as the tag is read back and cast to int in goToEvaluate to
                // identify which item a review belongs to.
                view.setTag(orderEntity.goods.get(i).id);
                layoutEvaluate.addView(view);
            }
        }
    }


    @OnClick(R.id.img_camera)
    public void onCameraClick() {
        updateLoadPhoto();
    }

    private void updateLoadPhoto() {
        // Without gallery permissions, the permission screen is started with request code 102, and
        // onActivityResult resumes from there.
        if (checker.lacksPermissions(Permissions.gallery_permission)) {
            PermissionsActivity.startActivityForResult(this, 102, Permissions.gallery_permission);
        } else {
            selectPic();
        }
    }

    private void selectPic() {
        // The picker allows the camera, hides GIFs, uses three columns and multi-select capped at
        // 6, with current selections pre-ticked.
        PhotoPicker.init(new FrescoImageLoader(), null);
        PhotoPicker.load()
                .showCamera(true)
                .filter(PhotoFilter.build().showGif(false))
                .gridColumns(3)
                .multi()
                .maxPickSize(6)
                .selectedPaths(mSelectPath)
                .start(this);
    }

    private void handlerSelect(Intent data) {
        // The picker returns the full selection, so the list is replaced wholesale rather than
        // appended to.
        mSelectPath = data.getStringArrayListExtra("select_result");
        if (circlePhotoAdapter != null) {
            circlePhotoAdapter.replaceAll(mSelectPath);
        }
    }

    @OnClick(R.id.btn_complete)
    public void goToEvaluate() {
        if (orderEntity != null) {
            List<OrderReview> reviews = new ArrayList<>();
            for (int i = 0; i < layoutEvaluate.getChildCount(); i++) {
                View childAt = layoutEvaluate.getChildAt(i);
                EditText editText = (EditText) childAt.findViewById(R.id.ed_content);
                // This row-local rating bar shadows the screen-level field. Casting its rating
                // truncates half stars, e.g. 3.5 becomes grade 3.
                RatingBar ratingBar = (RatingBar) childAt.findViewById(R.id.ratingBar);
                OrderReview orderReview = new OrderReview();
                orderReview.goods = (int) childAt.getTag();
                orderReview.grade = (int) ratingBar.getRating();
                // A row with empty text gets a fixed default review text instead of an empty
                // content.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    orderReview.content = "好评";
                } else {
                    orderReview.content = editText.getText().toString();
                }
                reviews.add(orderReview);
            }
            // Serialised as a JSON array with one object per row, in row order.
            String evaluate = new Gson().toJson(reviews);
            // Picked photos are uploaded first; their upload result goes on with the review.
            if (mSelectPath != null && !mSelectPath.isEmpty()) {
                mPresenter.createUpload(this, orderEntity, checkbox.isChecked(), (int) ratingBar.getRating(), evaluate, mSelectPath);
            } else {
                // With no photos, an empty string is sent as the photos value.
                mPresenter.getOrderEvaluate(orderEntity, evaluate, checkbox.isChecked(), "");
            }
        }
    }

    /**
     * 评论成功
     */
    @Override
    public void evaluateSuccess(CoinsEntity entity) {
        // The coins returned by the server are stored through UserHelper before the screen closes.
        UserHelper.updateCoinsSuccess(App.mContext, entity.coin);
        showToast(R.string.evaluate_success);
        finish();
    }


    @Override
    public void showFail(String exception) {
        showToast(exception);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_order_evaluate_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // permission request
            case 102:
                // Only result code 0 from the permission screen continues to the photo picker; any
                // other code leaves the screen as it was.
                if (resultCode == 0) {
                    selectPic();
                }
                break;
            // photo picker
            case 201:
                // Request 201 carries the picker's result; a cancelled pick or missing data leaves
                // the current selection untouched.
                if (resultCode == RESULT_OK && data != null) {
                    handlerSelect(data);
                }
                break;
            default:
                break;
        }
    }

}
