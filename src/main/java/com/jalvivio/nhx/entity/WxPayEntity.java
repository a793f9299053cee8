package com.jalvivio.nhx.entity;

public class WxPayEntity {
    /**
     * wxpay : {"appid":"YOUR_WX_APP_ID","mch_id":"YOUR_MCH_ID","sign":"YOUR_SIGN"
     * ,"prepay_id":"YOUR_PREPAY_ID","nonce_str":"YOUR_NONCE_STR",
     * "timestamp":"1454058951","packages":"Sign=WXPay"}
     */

    public WxSign wxpay;

    /**
     * Not static, so each WxSign refers to its WxPayEntity.
     */
    public class WxSign {
        /**
         * appid : YOUR_WX_APP_ID
         * mch_id : YOUR_MCH_ID
         * sign : YOUR_SIGN
         * prepay_id : YOUR_PREPAY_ID
         * nonce_str : YOUR_NONCE_STR
         * timestamp : 1454058951
         * packages : Sign=WXPay
         */
        public String appid;
        public String mch_id;
        public String sign;
        public String prepay_id;
        public String nonce_str;
        /**
         * timestamp is a String; the ten-digit sample is seconds, not milliseconds.
         */
        public String timestamp;
        public String packages;
    }
}
