/*
 * Single-field editor that hands back the trimmed text under the extra "content" with result code
 * UserInfoActivity.UPDATE, then closes.
 */
package com.jalvivio.nhx.ui.mine.userinfo;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;

/**
 * 更新用户信息
 */
public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.ed_content)
    EditText edContent;

    @OnClick(R.id.tv_right)
    public void save(){
        Intent intent = new Intent();
        intent.putExtra("content",edContent.getText().toString().trim());
        setResult(UserInfoActivity.UPDATE,intent);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_userinfoedit_layout;
    }

}
