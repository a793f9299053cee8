/*
 * Builds the request maps for placing orders and quoting shipping fees, sends each one through the
 * model, and reports the outcome to the view. Goods go out as a JSON array of {num, goods_id}
 * objects built from the selected entries only. The cart, submitted-order and single-purchase fee
 * lookups all end in getExpressFee. The pick-item variants add a pick_type field and use their own
 * model calls. A loading indicator is shown only around submitOrder and submitOrderPickType, and
 * their callbacks hide it on success and on failure.
 */
package com.jalvivio.nhx.ui.shop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.ExpressEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.entity.PickItemEntry;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.SubmitOrderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPresenter extends ShopCartContract.OrderPresenter {

    /**
     * Supplies the model that every request below goes through as mModel.
     */
    @Override
    protected ShopCartContract.Model createModel() {
        return new ShopCartModel();
    }

    /**
     * A shoppingtype of "0" is the buy-now path: one goods entry with num "1", taken from
     * goodsDetailsEntity, and shopcart is not read. Any other value sends only the selected cart
     * rows. For example, three rows with the first and third selected give a two-element array in
     * cart order. Any exception before showLoading, such as a missing invoice key or a null
     * address or express, is only logged, so no request is sent and no loading is shown.
     */
    @Override
    public void submitOrder(ShopCartItemEntity shopcart, GoodsDetailsEntity goodsDetailsEntity, AddressItem addressItem, ExpressEntity express, HashMap<String, Object> invoiceObj, String content, String coupon_id, String shoppingtype) {
        try {
            JSONArray array = new JSONArray();
            if ("0".equals(shoppingtype)) {
                JSONObject object = new JSONObject();
                object.put("num", "1");
                object.put("goods_id", goodsDetailsEntity.id);
                array.put(object);

            } else {
                for (ShopCartGoodEntity entity : shopcart.goods) {
                    if (entity.selected) {
                        JSONObject object = new JSONObject();
                        object.put("num", entity.amount);
                        object.put("goods_id", entity.goods_id);
                        array.put(object);
                    }
                }
            }
            // cart_good_id carries the array as a string; type passes shoppingtype through
            // unchanged for the server to tell the two paths apart.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cart_good_id", array.toString());
            // coupon_id is left out entirely when it is null or empty, not sent blank.
            if (!TextUtils.isEmpty(coupon_id)) {
                map.put("coupon_id", coupon_id);
            }
            map.put("type", shoppingtype);
            map.put("consignee", addressItem.id);
            map.put("shipping", express.shipping_id);
            if (content != null && !content.isEmpty()) {
                map.put("comment", content);
            }
            // When invoiceObj is present it must hold both invoice_content and invoice_title,
            // because toString() on a missing entry throws. The invoice type is always the
            // paper-invoice string resource.
            if (invoiceObj != null) {
                map.put("invoice_type", App.mContext.getString(R.string.invoice_type_paper));
                map.put("invoice_content", invoiceObj.get("invoice_content").toString());
                map.put("invoice_title", invoiceObj.get("invoice_title").toString());
            }
            // Both callbacks call hideLoading first, so the indicator shown here is always closed,
            // whatever the outcome.
            getView().showLoading(null);
            addSubscriber(mModel.submitOrder(map),
                    new BaseSubscriber<HttpResult<SubmitOrderResult>>() {
                        @Override
                        protected void onSuccess(HttpResult<SubmitOrderResult> result) {
                            getView().hideLoading();
                            getView().submitOrderSuccess(result.data);
                        }

                        @Override
                        protected void onFail(String errorMessage) {
                            getView().hideLoading();
                            getView().showFail(errorMessage);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same submission flow as submitOrder, but for a list of pick entries. The items come from
     * entries with isSelect set, type comes from the separate type argument, and shoppingtype is
     * sent as pick_type. If no entry is selected, cart_good_id is "[]".
     */
    public void submitOrderPickType(final String shoppingtype,List<PickItemEntry> list,
                                    AddressItem addressItem, ExpressEntity express,
                                    HashMap<String, Object> invoiceObj, String content,
                                    String coupon_id, String type) {
        try {
            JSONArray array = new JSONArray();

            for (PickItemEntry entry : list) {
                if(entry.isSelect){
                    JSONObject object = new JSONObject();
                    object.put("num", entry.amount);
                    object.put("goods_id", entry.goods_id);
                    array.put(object);
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("cart_good_id", array.toString());
            if (!TextUtils.isEmpty(coupon_id)) {
                map.put("coupon_id", coupon_id);
            }
            map.put("type", type);
            map.put("pick_type", shoppingtype);
            map.put("consignee", addressItem.id);
            map.put("shipping", express.shipping_id);
            if (content != null && !content.isEmpty()) {
                map.put("comment", content);
            }
            if (invoiceObj != null) {
                map.put("invoice_type", App.mContext.getString(R.string.invoice_type_paper));
                map.put("invoice_content", invoiceObj.get("invoice_content").toString());
                map.put("invoice_title", invoiceObj.get("invoice_title").toString());
            }
            getView().showLoading(null);
            addSubscriber(mModel.submitOrderPickType(map),
                    new BaseSubscriber<HttpResult<SubmitOrderResult>>() {
                        @Override
                        protected void onSuccess(HttpResult<SubmitOrderResult> result) {
                            getView().hideLoading();
                            getView().submitOrderSuccess(result.data);
                        }

                        @Override
                        protected void onFail(String errorMessage) {
                            getView().hideLoading();
                            getView().showFail(errorMessage);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shipping quote for pick entries. Unlike getExpressFee, it puts the supplier id under the key
     * "shipping", adds pick_type, and calls its own model endpoint. No loading indicator is shown.
     * The result reaches the view through the same getExpressSuccess callback.
     */
    public void getExpressPickType(final String shoppingtype, List<PickItemEntry> list, String suppliers_id, AddressItem addressItem, String coupon_id) {
        try {
            JSONArray array = new JSONArray();
            for (PickItemEntry entry : list) {
                if(entry.isSelect){
                    JSONObject object = new JSONObject();
                    object.put("num", entry.amount);
                    object.put("goods_id", entry.goods_id);
                    array.put(object);
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("cart_good_id", array.toString());
            map.put("consignee", addressItem.id);
            map.put("shipping", suppliers_id);
            map.put("pick_type", shoppingtype);
            if (!TextUtils.isEmpty(coupon_id)) {
                map.put("coupon_id", coupon_id);
            }
            addSubscriber(mModel.getExpressPickType(map),
                    new BaseSubscriber<HttpResult<ExpressEntity>>() {
                        @Override
                        protected void onSuccess(HttpResult<ExpressEntity> result) {
                            getView().getExpressSuccess(result.data);
                        }

                        @Override
                        protected void onFail(String errorMessage) {
                            getView().showFail(errorMessage);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The supplier is read from the first cart row whether or not that row is selected. With an
     * empty goods list, get(0) throws and the catch only logs it, so no fee request is made.
     */
    @Override
    public void getExpress(ShopCartItemEntity shopcart, AddressItem addressItem, String coupon_id) {
        try {
            JSONArray array = new JSONArray();
            for (ShopCartGoodEntity entity : shopcart.goods) {
                if (entity.selected) {
                    JSONObject object = new JSONObject();
                    object.put("num", entity.amount);
                    object.put("goods_id", entity.goods_id);
                    array.put(object);
                }
            }

            String supplierId = shopcart.goods.get(0).product.suppliers_id;
            getExpressFee(array.toString(), addressItem, supplierId, coupon_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends bare goods ids rather than {num, goods_id} objects. Goods with ids 3 and 7 serialize
     * through Gson to "[3,7]". There is no try block here, so a failure in Integer.valueOf leaves
     * this method uncaught.
     */
    public void getExpress(OrderSubmitEntity orderSubmitEntity, AddressItem addressItem, String coupon_id) {
        List<Integer> array = new ArrayList<>();
        for (OrderSubmitEntity.Goods entity : orderSubmitEntity.goods) {
            array.add(Integer.valueOf(entity.id));
        }

        String goodsId = new Gson().toJson(array);
        getExpressFee(goodsId, addressItem, orderSubmitEntity.suppliers_id, coupon_id);
    }

    /**
     * Quotes shipping for a single item with num "1", using the supplier id stored on goods.
     */
    @Override
    public void getPurchaseExpress(GoodsDetailsEntity goods, AddressItem addressItem, int suppliers_id, String coupon_id) {
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("num", "1");
            object.put("goods_id", goods.id);
            array.put(object);
            getExpressFee(array.toString(), addressItem, goods.suppliers_id, coupon_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the three fee lookups above. The goods string is sent as order_product, and the
     * supplier under suppliers_id. There is no loading indicator. Failures go to showFail.
     */
    private void getExpressFee(String array, AddressItem addressItem, String suppliers_id, String coupon_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_product", array);
        map.put("consignee", addressItem.id);
        map.put("suppliers_id", suppliers_id);
        if (!TextUtils.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        addSubscriber(mModel.getExpress(map),
                new BaseSubscriber<HttpResult<ExpressEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ExpressEntity> result) {
                        getView().getExpressSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        getView().showFail(errorMessage);

                    }
                });
    }

    /**
     * Direct purchase of one product. amount is fixed at 1 and property at "1,2". coupon_id is put
     * even when null or empty, unlike the other requests here. With no try block, a missing
     * invoice key throws out of this method. No loading indicator is shown.
     */
    @Override
    public void purchase(int product_id, int suppliers_id, AddressItem addressItem, ExpressEntity express, HashMap<String, Object> invoiceObj, String content, String coupon_id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("product", product_id);
        request.put("suppliers", suppliers_id);
        request.put("consignee", addressItem.id);
        request.put("shipping", express.shipping_id);
        request.put("amount", 1);
        request.put("property", "1,2");
        request.put("coupon_id", coupon_id);

        if (content != null && !content.isEmpty()) {
            request.put("comment", content);
        }
        if (invoiceObj != null) {
            request.put("invoice_type", App.mContext.getString(R.string.invoice_type_paper));
            request.put("invoice_content", invoiceObj.get("invoice_content").toString());
            request.put("invoice_title", invoiceObj.get("invoice_title").toString());
        }

        addSubscriber(mModel.purchase(request),
                new BaseSubscriber<HttpResult<SubmitOrderResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SubmitOrderResult> result) {
                        getView().submitOrderSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                    }
                });
    }
}
