/*
 * Centred dialog with a title and a recycler view of addresses. setData sets the title and
 * replaces the list. setClickListener hands item clicks to the adapter, which is created in the
 * constructor, so both methods work any time after construction.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.AddressListAdapter;
import com.jalvivio.nhx.entity.AddressEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class ListDialog extends Dialog {
    private TextView titleTv;
    private AddressListAdapter adapter;

    /**
     * The listener is stored on the adapter rather than on this dialog, so item taps reach it from
     * the list rows.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.adapter.setListener(clickListener);
    }

    public ListDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, null);
        CommRecyclerView recyclerView = view.findViewById(R.id.recycler_address);
        titleTv = view.findViewById(R.id.tv_title);
        adapter = new AddressListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window is three quarters of the screen in each direction using integer maths. For
        // example, a 1080 x 1920 screen gives a window of 810 x 1440 pixels.
        windowParams.width = DisplayUtils.getScreenWidth(context) * 3 / 4;
        windowParams.height = DisplayUtils.getScreenHeight(context) * 3 / 4;
        window.setAttributes(windowParams);


    }

    public void setData(String name,List<AddressEntity> data){
        titleTv.setText(name);
        // The title is always set. The list is replaced as a whole rather than appended to.
        if (adapter != null){
            adapter.replaceAll(data);
        }
    }
}
