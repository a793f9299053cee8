/*
 * Fills the shared RuleDialog with the widget_coins_rule title and content strings; size,
 * placement and closing come from RuleDialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.content.Context;

import com.jalvivio.nhx.R;

/**
 * 金币规则说明弹框。
 */
public class CoinsRuleDialog extends RuleDialog {

    public CoinsRuleDialog(Context context) {
        super(context, R.string.widget_coins_rule_title, R.string.widget_coins_rule_content);
    }
}
