package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.CouponsListEntity;

import java.util.List;

/**
 * Coupons as a flat list (coupons that can be exchanged for coins).
 */
public class CouponsResult3 {
    public List<CouponsListEntity> list;
}
