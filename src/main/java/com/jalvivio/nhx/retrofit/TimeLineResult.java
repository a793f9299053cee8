/*
 * Response payload with one page of timeline posts and its PageEntity paging.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.PageEntity;

import java.util.List;

public class TimeLineResult {
    public List<TimeLineList> timelines;
    public PageEntity paged;
}
