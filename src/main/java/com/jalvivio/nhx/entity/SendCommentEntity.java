package com.jalvivio.nhx.entity;

/**
 * 发表评论
 */
public class SendCommentEntity {

}
