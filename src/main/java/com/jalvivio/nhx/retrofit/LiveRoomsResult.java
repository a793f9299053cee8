/*
 * Response payload with a page of live rooms and its PageEntity paging.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.entity.PageEntity;

import java.util.List;

public class LiveRoomsResult {
    public List<LiveRoomEntity> lives;
    public PageEntity paged;
}
