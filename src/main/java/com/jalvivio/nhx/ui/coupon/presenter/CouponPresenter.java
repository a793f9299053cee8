/*
 * Declares an empty CouponPresenter class with no fields or methods.
 */
package com.jalvivio.nhx.ui.coupon.presenter;

public class CouponPresenter
{
}
