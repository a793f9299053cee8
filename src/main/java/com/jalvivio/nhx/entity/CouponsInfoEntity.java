package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * Also nested as coupon_info inside CouponsListEntity.
 */
public class CouponsInfoEntity implements Serializable {
    /**
     * id : 11
     * name : 暑假活动现金卷2
     * value : 5.00000
     * min_amount : 150.00000
     * use_type : SERIES
     * status : IN_USE
     * use_time_slot : 1970-01-01 08:00:00 至 1970-01-01 23:59:59
     * time_limit : false
     * expired_days : 2017年08月05号至2017年08月07号
     */

    public int id;
    public String name;			//	string	优惠券名称
    /**
     * Kept as text such as 5.00000; parse it before arithmetic.
     */
    public String value;			//	number	优惠券值	，优惠券类型为 百分比 时 传进来的是 0.98 这个值标识的是 98 折。
    /**
     * According to the comment, an order of 150 with min_amount 150 does not qualify; the order
     * must be greater.
     */
    public float min_amount;		//	number	最小周转资金，意思是当订单大于此金额时 优惠券才可以使用
    public String use_type;		//	string	优惠券使用方式 NOT_USE, 不可使用。SERIES, 优惠券领取后系列号同为该批次系列号的优惠券均可使用。SINGLE, 可以多次使用，用户每次领取 优惠券后再使用。
    public String status;			//	string	优惠券状态，IN_USE,优惠券未被用户领取。, USE, 优惠券已经被用户领取，使用方式为可多次使用， SERIES_USE, 优惠券已经被用户领取， 使用方式为系列号使用时
    public String use_time_slot;		//	string	优惠券给用户使用时间，可以自定义
    public String expired_days;		//	string	优惠券给用户使用时间，相对于领取后的时间
    public boolean time_limit;			//	是否时间限制，主要用户判断是否使用相对时间
}
