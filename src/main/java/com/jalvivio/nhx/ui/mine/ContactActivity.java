/*
 * Shows customer-service working hours, weekend hours and a phone number fetched through
 * UserInfoModel.customerService with an empty parameter map. A loading indicator stays up until
 * the request succeeds or fails. Tapping the number opens the dialer with it, and tapping the
 * attention entry opens WxPublicNumActivity.
 */
package com.jalvivio.nhx.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CustomerServiceEntry;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoModel;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 联系客服
 * </pre>
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.tv_working_time)
    TextView workingTimeTv;
    @BindView(R.id.tv_weekend_time)
    TextView weekendTimeTv;
    @BindView(R.id.tv_mobile)
    TextView mobileTv;

    UserInfoModel userInfoModel;

    @Override
    public void initViews() {
        super.initViews();
        userInfoModel = new UserInfoModel();
        showLoading(null);
        addSubscriber(userInfoModel.customerService(new HashMap<>()), new BaseSubscriber<HttpResult<CustomerServiceEntry>>() {
            @Override
            protected void onSuccess(HttpResult<CustomerServiceEntry> result) {
                hideLoading();
                CustomerServiceEntry entry = result.data;
                // The reply can arrive after unbind has nulled the bound fields, so all three
                // views are skipped when workingTimeTv is null.
                if (workingTimeTv != null) {
                    // Each time string gets a day-range prefix, e.g. working_time "9:00-18:00" is
                    // shown as "周一至周五 9:00-18:00".
                    workingTimeTv.setText("周一至周五 " + entry.working_time);
                    weekendTimeTv.setText("周六至周日 " + entry.weekend_time);
                    mobileTv.setText(entry.mobile);
                }
            }

            @Override
            protected void onFail(String message) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.tv_attention)
    public void saveAttentionClick() {
        startActivity(WxPublicNumActivity.class);
    }

    @OnClick(R.id.tv_mobile)
    public void callPhone() {
        // The number is read back from the view rather than from the reply, so a tap before the
        // text is filled, or on empty text, does nothing.
        String phone = mobileTv.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only fills the dialer with the tel: number; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_contact_layout;
    }
}
