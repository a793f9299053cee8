package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class CouponsListEntity implements Serializable {
    /**
     * coupon_id : 11
     * (int)优惠券ID
     * ims_coupon_id : 11
     * (int)iMs优惠券ID
     * coupon_code : AZ8020J099B6A
     * (string)券号，领用时使用
     * control_id : 20
     * (int)流水/批次ID
     * user_id : 10291
     * (int)领用会员ID，如果为空则该券处于未领用状态
     * order_id : 0
     * (int)关联iMs销售订单ID，意味已经使用？
     * order_sign : 0
     * (string)销售签名
     * expired_time : 1501936070
     * (timestamp)领取时间，即券开始生效时间
     * is_expired : 0
     * (bool)是否已过期，如果是则不可用
     * name : 暑假活动现金卷2
     * (string)优惠券的名称
     * value : 5.00000
     * (number)优惠券值	，优惠券类型为 百分比 时 传进来的是 0.98 这个值标识的是 98 折。
     * min_amount : 150.00000
     * (number)最小周转资金，意思是当订单大于此金额时 优惠券才可以使用
     * type : CASH
     * (string)优惠券类型(CASH、PERCENT)
     * use_type : SERIES
     * (string)优惠券使用方式 NOT_USE, 不可使用。SERIES, 优惠券领取后系列号同为该批次系列号的优惠券均可使用。SINGLE, 可以多次使用，用户每次领取 优惠券后再使用。
     * status : IN_USE
     * (string)优惠券状态，IN_USE,优惠券未被用户领取。, USE, 优惠券已经被用户领取，使用方式为可多次使用， SERIES_USE, 优惠券已经被用户领取， 使用方式为系列号使用时
     * all_time_slot : 2017-08-05 00:00:00
     * (string)该券可使用时段，此时段包含了各个种类的优惠券的全部时段。如果遇上可自定义时段的优惠券，则使用用户自定义时间，否则 使用此时段
     * last_time_slot : 2017-08-06 00:00:00 至 2017-08-06 23:59:59
     * (string)该券使用时段,如果此项是可变的，那么取用户的时间，否则取这里的时段
     * is_selectable : 1
     * (bool)是否可选，仅用于领券列表。是否可以领取
     * is_choose : 0
     * (bool)是否已选，仅用于领券列表。是否选择此券
     * limit : 10
     * (int)生于领用券张数
     * time_limit : 0
     * (bool)是否对赠送的商品组生效
     */

    public int id;
    /**
     * coupon_id sits beside id; nothing here requires them to match.
     */
    public int coupon_id;
    public String coupon_code;
    public long expired_time;
    public CouponsInfoEntity coupon_info;
    /**
     * status is an int here, while coupon_info.status is a String such as IN_USE.
     */
    public int status;
    public int user_id;             //	number	用户id
    /**
     * min_amount is a float copy at list level; coupon_info carries its own.
     */
    public float min_amount;        //	number	最小周转资金
    public String name;             //	string	优惠券名
    /**
     * value and score are Strings; parse them before arithmetic, e.g. 5.00000.
     */
    public String value;
    public String score;

    /**
     * isSelect is local selection state kept beside the server fields.
     */
    public boolean isSelect;
}
