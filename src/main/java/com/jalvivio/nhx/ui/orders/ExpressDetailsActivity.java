/*
 * Shows the shipping details of one order from an ExpressStatusEntity passed as the "item" extra.
 * initData fills a tracking layout and four labels from it, and a tap on the copy view puts the
 * tracking number on the clipboard. Both steps write to or read from the bound views and the
 * stored entity, so they depend on those being set before they run.
 */
package com.jalvivio.nhx.ui.orders;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.entity.ExpressStatusEntity;
import com.jalvivio.nhx.widgets.ExpressDetailsLayout;

public class ExpressDetailsActivity extends BaseActivity {

    @BindView(R.id.llayout_express)     ExpressDetailsLayout layout;
    @BindView(R.id.tv_express)          TextView expressTv;
    @BindView(R.id.tv_order_sn)         TextView orderTv;
    @BindView(R.id.tv_express_sn)       TextView expressSnTv;
    @BindView(R.id.tv_express_status)   TextView expressStatusTv;
    private ExpressStatusEntity entity;

    @Override
    protected int createLayout() {
        return R.layout.activity_express_details_layout;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Kept in a field so onCopyClick can reuse it; it stays null when the extra is
            // missing, and then both the labels and the copy tap do nothing.
            entity = (ExpressStatusEntity) bundle.getSerializable("item");
            if (entity != null) {
                layout.setData(entity);
                // append adds to the text the layout already gives each label, so a prefix from
                // the layout stays in front of the value.
                expressTv.append(entity.express_name);
                if (entity.express_sn != null) {
                    expressSnTv.append(entity.express_sn);
                }
                if (entity.order_sn != null) {
                    orderTv.append(entity.order_sn);
                }
                // A null or empty status appends nothing, which leaves the label with only its
                // layout text.
                expressStatusTv.append(TextUtils.isEmpty(entity.status) ? "" : entity.status);
            }
        }
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick() {
        // Guards the tap that can arrive when no entity was passed in initData.
        if (entity != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(entity.express_sn);
            showToast(R.string.copy_express_sn);
        }
    }
}
