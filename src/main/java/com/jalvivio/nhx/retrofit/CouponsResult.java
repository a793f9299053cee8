package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.CouponsListEntity;

import java.util.List;

/**
 * Coupons wrapped in a paginator: {"list":{"current_page",...,"data":[...]}} (same shape as entity.aaa.DataBeanX).
 */
public class CouponsResult {
    public CouponsPage list;

    public static class CouponsPage {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<CouponsListEntity> data;
    }
}
