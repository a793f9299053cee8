package com.jalvivio.nhx.ui.goods;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 这个类是单独分享到微博使用的
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
