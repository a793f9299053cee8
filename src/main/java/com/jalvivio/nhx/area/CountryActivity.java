/*
 * Builds one display string per row of a fixed table and shows the strings in a plain ListView. A
 * tapped position indexes back into the same table, so the returned extras always match the row
 * shown.
 */
package com.jalvivio.nhx.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;

/**
 * Country / region picker for phone numbers. A tap finishes with RESULT_OK and the extras
 * "countryName" and "countryNumber" (dialling prefix such as "+86").
 */
public class CountryActivity extends BaseActivity {

    /**
     * Each row is {display name, dialling prefix}, and the row order is the display order.
     * Prefixes can repeat ("+1" appears twice), so a prefix alone does not identify one country.
     */
    private static final String[][] COUNTRIES = {
            {"中国", "+86"},
            {"中国香港", "+852"},
            {"中国澳门", "+853"},
            {"中国台湾", "+886"},
            {"美国", "+1"},
            {"加拿大", "+1"},
            {"日本", "+81"},
            {"韩国", "+82"},
            {"新加坡", "+65"},
            {"马来西亚", "+60"},
            {"澳大利亚", "+61"},
            {"英国", "+44"},
    };

    @Override
    protected int createLayout() {
        return R.layout.base_activity_country;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.base_country_title));
        String[] rows = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            // For example, {"日本", "+81"} is shown as "日本  +81", with two spaces between.
            rows[i] = COUNTRIES[i][0] + "  " + COUNTRIES[i][1];
        }
        ListView listView = findViewById(R.id.base_country_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("countryName", COUNTRIES[position][0]);
                data.putExtra("countryNumber", COUNTRIES[position][1]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
