/*
 * Offers a list of coupons in a full-width, centred dialog. One button closes it, and the other
 * opens the coupon list screen and then closes it. The constructor builds the view and the window
 * once. setData must then be called with the coupons; it sizes the list and attaches a new adapter
 * holding them.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CouponsGetAdapter;
import com.jalvivio.nhx.entity.CouponsListEntity;
import com.jalvivio.nhx.ui.coupon.view.GetCouponsListActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.LineMarginDecoration;

import java.util.List;

public class ReceiveCouponNormalDialog extends Dialog {

    private RecyclerView recyclerView;
    private Context context;


    public ReceiveCouponNormalDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public ReceiveCouponNormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        // Kept in a field because the OK click and setData's dp conversion need it after
        // construction.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_normal, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_attr);
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the coupon list screen from the context given to the constructor, then
                // dismisses the dialog right after.
                context.startActivity(new Intent(context,GetCouponsListActivity.class));
                dismiss();
            }
        });

        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width becomes the full screen width in pixels; the height is left to the
        // layout and the theme.
        lp.width = DisplayUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
    }

    /**
     * data must not be null, since its size is read first; an empty list leaves the height alone
     * and shows no rows.
     */
    public void setData(List<CouponsListEntity> data) {
        // Limit the list height when there are more than two coupons
        if (data.size() > 2) {
            // The cast requires the list's parent in the layout to be a RelativeLayout. With three
            // or more coupons the list is capped at 200 dp and scrolls, while one or two coupons
            // keep the layout's own height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(context, 200.0f);
            recyclerView.setLayoutParams(layoutParams);
        }
        CouponsGetAdapter adapter = new CouponsGetAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineMarginDecoration(0, getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addAll(data);
    }
}
