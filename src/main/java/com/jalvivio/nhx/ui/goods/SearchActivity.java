/*
 * Lets the user type a goods search or tap one of the hot keywords from a string-array resource,
 * then passes the keyword on. A tapped keyword is copied into the input box and then searched, so
 * taps and the keyboard's search key both go through searchGoods. Depending on the launching
 * extras, the keyword is either posted on the default EventBus or passed to GoodsListActivity.
 * This screen then closes.
 */
package com.jalvivio.nhx.ui.goods;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    ClearEditText searchInput;

    @BindView(R.id.flayout_search)
    TagFlowLayout hotSearchLayout;

    @BindArray(R.array.hot_search_key)
    String[] hotSearch;

    @Override
    protected int createLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void initData() {
        // Each string in the resource array becomes one tag view, built in getView.
        final List<String> mValsList = Arrays.asList(hotSearch);
        hotSearchLayout.setAdapter(new TagAdapter<String>(mValsList) {
            @Override
            public View getView(FlowLayout parent, int position, final String item) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_hot_search, hotSearchLayout, false);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text must be set first, because searchGoods reads the keyword back
                        // from the input box.
                        searchInput.setText(item);
                        searchGoods();
                    }
                });
                tv.setText(item);
                return tv;
            }
        });
    }

    @Override
    public void initViews() {
        KeyboardUtils.showSoftInput(this, searchInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按下键盘的搜索键时搜索商品
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchGoods();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after a search.
                return false;
            }
        });
    }

    /**
     * 商品搜索
     */
    private void searchGoods() {
        // The text is trimmed, so input of only spaces counts as empty and shows a toast instead
        // of searching.
        String searchKey = searchInput.getText().toString().trim();
        if (searchKey.isEmpty()) {
            showToast(R.string.search_toast);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", searchKey);
            // Only a launch whose "flag" extra is "livegoods" posts the bare keyword string on
            // EventBus. Every other launch, including one with no extras, opens the goods list
            // with the keyword under "key".
            if(getIntent().getExtras() != null &&
                    "livegoods".equals(getIntent().getExtras().getString("flag"))){
                EventBus.getDefault().post(searchKey);
            }else {
                startActivity(GoodsListActivity.class, bundle);
            }
            // Runs on both branches, so this screen closes once any non-empty search has been
            // sent.
            finish();
        }
    }

}
