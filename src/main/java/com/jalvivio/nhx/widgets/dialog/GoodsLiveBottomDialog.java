/*
 * Full-width bottom dialog that lists live goods in a recycler view. setCategory replaces the
 * whole list through the adapter, and setListener stores a SelectListener. Both return the dialog
 * so calls can be chained.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LiveGoodsBottomAdapter;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class GoodsLiveBottomDialog extends Dialog {
    private LiveGoodsBottomAdapter adapter;


    private SelectListener selectListener;

    public GoodsLiveBottomDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_gooods_live, null);
        CommRecyclerView recyclerView = view.findViewById(R.id.recycler_goods);
        // The adapter is created here, so setCategory is safe to call any time after construction.
        adapter = new LiveGoodsBottomAdapter(context);
        recyclerView.setAdapter(adapter);
        setContentView(view);

        // Bottom gravity plus the screen width makes the dialog span the bottom edge; its height
        // comes from the theme and layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DisplayUtils.getScreenWidth(context);
        window.setAttributes(windowParams);

    }

    /**
     * replaceAll swaps the entire list, so callers pass the full list each time rather than only
     * new items.
     */
    public GoodsLiveBottomDialog setCategory(List<GoodsListEntity> data) {
        adapter.replaceAll(data);
        return this;
    }

    public GoodsLiveBottomDialog setListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Takes the id of a chosen goods item.
     */
    public interface SelectListener {
        void selectListener(int id);
    }
}
