/*
 * Plain record of customer service display text: titles, working-time strings, an image link, a
 * phone number and two content strings.
 */
package com.jalvivio.nhx.entity;

public class CustomerServiceEntry {

    public String nhx_name;
    public String title;          //购物指南
    public String subtitle;
    public String working_time;   //周一到周五
    public String weekend_time;   //周末
    public String img;            //头像url
    public String mobile;         //手机号码
    public String m_content;       //手机新增显示内容
    public String b_content;       //pc新显示内容
}
