/*
 * Wraps an OpenSDK BaseResp in a public field, which getBaseResp also returns.
 */
package com.jalvivio.nhx.listener;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxLoginEvent {
    public BaseResp baseResp;

    public BaseResp getBaseResp() {
        return baseResp;
    }

    public WxLoginEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

}
