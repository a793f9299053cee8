/*
 * Fills the shared RuleDialog with the widget_goods_rule title and content strings; size,
 * placement and closing come from RuleDialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.content.Context;

import com.jalvivio.nhx.R;

/**
 * 商品规则说明弹框。
 */
public class GoodsRuleDialog extends RuleDialog {

    public GoodsRuleDialog(Context context) {
        super(context, R.string.widget_goods_rule_title, R.string.widget_goods_rule_content);
    }
}
