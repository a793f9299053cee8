/*
 * Response payload with one page of reviews and its paging info.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.entity.Paged;

import java.util.List;

public class CommentsResult {
    public List<CommentEntity> reviews;
    public Paged paged;
}
