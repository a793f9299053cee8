package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 评论实体
 */
public class CommentEntity {
    /**
     * id         	int	评论ID
     content   	string	评论内容
     user_id    	int	评论用户ID
     user_name  	string	评论用户名
     templat_id 	string	0:关闭模板消息 1：开启回复模版信息
     star			int	评论星级
     image_url		object[]	评论图片列表
     image_url.url		string	评论图片地址
     image_url.thumb	string	评论图片缩略图地址
     image_url.width		int		评论图片大小，宽
     image_url.height	int		评论图片大小，高
     author			object	商家回复信息
     author.id		int		商家用户ID
     author.username		string	商家用户名
     author.nickname		string	商家昵称
     author.avatar		string	商家头像
     author.avatar_small	string	商家头像，缩略图
     author.gender		int		商家性别 1 男 2 女 0 保密
     followers  int    	关注数

     */

    public int id;
    /**
     * content and user_name come from the table above; star is an int rating.
     */
    public String content;
    public String user_name;
    public int star;
    public long updated_at;     //回复时间戳
    public long created_at;

    public List<PhotoEntity> image_url;
    public int is_anonymous;      //0 是默认显示用户名 1 是匿名显示不会在显示用户名
    /**
     * author holds the merchant reply's poster and reuses UserDetailEntity.
     */
    public UserDetailEntity author;

}
