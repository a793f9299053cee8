/*
 * Turns an ExpressStatusEntity into a vertical timeline, rebuilding all rows on every setData
 * call. Each row shows one status's content and date. Row 0 gets the accent colour and a selected
 * dot, and every other row is grey.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.ExpressStatusEntity;

/**
 * 物流跟踪时间轴：按 list 的顺序每条一行（描述 + 时间），第一条（最新）高亮，最后一条不画下方连线。
 */
public class ExpressDetailsLayout extends LinearLayout {

    public ExpressDetailsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpressDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ExpressStatusEntity entity) {
        // Old rows are removed before the null check, so a null entity or list leaves the layout
        // empty.
        removeAllViews();
        if (entity == null || entity.list == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int size = entity.list.size();
        for (int i = 0; i < size; i++) {
            ExpressStatusEntity.ExpressStatus status = entity.list.get(i);
            // Inflated against this layout without attaching, so the row's LinearLayout params
            // apply; addView attaches it below the earlier rows.
            View row = inflater.inflate(R.layout.widget_express_item, this, false);
            TextView content = (TextView) row.findViewById(R.id.widget_express_content);
            TextView date = (TextView) row.findViewById(R.id.widget_express_date);
            content.setText(status.content);
            date.setText(status.date);
            boolean latest = i == 0;
            int color = getResources().getColor(latest ? R.color.widget_accent : R.color.widget_text_gray);
            content.setTextColor(color);
            date.setTextColor(color);
            row.findViewById(R.id.widget_express_dot).setSelected(latest);
            // With only one status, row 0 is both latest and last, so the connectors above and
            // below it are both hidden.
            row.findViewById(R.id.widget_express_line_top).setVisibility(latest ? INVISIBLE : VISIBLE);
            row.findViewById(R.id.widget_express_line_bottom).setVisibility(i == size - 1 ? INVISIBLE : VISIBLE);
            addView(row);
        }
    }
}
