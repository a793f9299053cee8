/*
 * Response payload carrying one live room under the key live.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.LiveRoomEntity;

public class LiveCreateResult {
    public LiveRoomEntity live;
}
