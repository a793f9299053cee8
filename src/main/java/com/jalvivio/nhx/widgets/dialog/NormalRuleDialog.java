/*
 * Fills the shared RuleDialog with the widget_normal_rule title and content strings; size,
 * placement and closing come from RuleDialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.content.Context;

import com.jalvivio.nhx.R;

/**
 * 普通会员规则说明弹框。
 */
public class NormalRuleDialog extends RuleDialog {

    public NormalRuleDialog(Context context) {
        super(context, R.string.widget_normal_rule_title, R.string.widget_normal_rule_content);
    }
}
