/*
 * Shows a shopping cart list that mixes cart rows and recommendation rows, with the kind chosen by
 * isCart. Selection state lives on the entities themselves. After any toggle, getSelectedPrice
 * recomputes each cart row's selected count, price and weight and calls notifyDataSetChanged, so
 * onUpdate redraws the button, price, weight and tax text from those totals. Removals and quantity
 * changes coming from the goods layout go to a RemoveListener. The host calls onGoodsRemove to
 * drop a good locally, delete any cart rows left empty and recompute the totals.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.ShopCartGoodEntity;
import com.jalvivio.nhx.entity.ShopCartItemEntity;
import com.jalvivio.nhx.listener.RemoveListener;
import com.jalvivio.nhx.listener.ShopCartSelectListener;
import com.jalvivio.nhx.listener.ViewMoreCategoryEvent;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.shop.CategoryActivity;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.PriceTextView;
import com.jalvivio.nhx.widgets.ShopCartGoodsLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车adapter
 */
public class ShopCartAdapter extends CommRecyclerAdapter<ShopCartItemEntity> {

    private Context context;

    /**
     * When true, the browse prompt opens CategoryActivity; when false, it posts a
     * ViewMoreCategoryEvent on the default EventBus.
     */
    private boolean isShowLeft;

    /**
     * Receives goods removals and quantity changes; while it is null, both are dropped.
     */
    private RemoveListener listener;

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    public ShopCartAdapter(@NonNull Context context, boolean isShowLeft) {
        super(context, R.layout.item_shop_cart_layout);
        this.context = context;
        this.isShowLeft = isShowLeft;
    }

    /**
     * The layout is chosen per item, so cart rows and recommendation rows can be mixed in one
     * list.
     */
    @Override
    public int getLayoutResId(ShopCartItemEntity item, int viewType) {
        if (item.isCart) {//购物车商品
            return R.layout.item_shop_cart_layout;
        } else {//购物车推荐商品
            return R.layout.item_shop_recommend_layout;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ShopCartItemEntity item, final int position) {
        if (item.isCart) {
            final Button mBtBuy = helper.getView(R.id.tv_buy);
            // The button label formats the pay_title string with the number of selected goods
            // lines.
            mBtBuy.setText(context.getString(R.string.pay_title, item.selectCount));
            mBtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A buy click is forwarded only when a listener is set and isClickAllowed()
                    // returns true.
                    if (itemClickListener != null && KeyboardUtils.isClickAllowed())
                        itemClickListener.onItemClick(position);
                }
            });
            PriceTextView mtvPrice = helper.getView(R.id.tv_price);
            TextView mItemAddTax = helper.getView(R.id.item_shop_cart_tax_jy);
            TextView mtvJYWeight = helper.getView(R.id.item_cart_weight_tv);
            mtvPrice.setPrice(item.selectPrice);
            // Weight is formatted to two decimals, e.g. 12.5 becomes "12.50g".
            mtvJYWeight.setText(String.format("%.2f", item.selectWeight) + "g");
            // The saving defaults to 0.00 and is replaced below for supplier id 2 with .119 ×
            // selectPrice, e.g. a selectPrice of 100 shows "11.90".
            mItemAddTax.setText("节省税费 ¥" + String.format("%.2f", 0f));
            //单选框
            CheckBox cbChoose = helper.getView(R.id.rb_top);
            if (item.suppliers != null) {
                helper.setText(R.id.item_cart_hint, item.suppliers.hint);
                cbChoose.setText(item.suppliers.name);
                if (2 == item.suppliers.id) {
                    mItemAddTax.setText("节省税费 ¥" + String.format("%.2f", .119 * item.selectPrice));
                }
            }
            // Toggling the checkbox flips the row flag, copies it to every good in the row and
            // recomputes the totals.
            cbChoose.setChecked(item.selected);
            cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.selected = !item.selected;
                    handlerAllSelect(item);
                }
            });
            ShopCartGoodsLayout ll = helper.getView(R.id.llayout_cart);
            // A change to a single good's selection re-derives every row's flag through
            // updateAllSelect.
            ll.setListener(new ShopCartSelectListener() {
                @Override
                public void onGoodsSelect() {
                    updateAllSelect();
                }

                @Override
                public void onGoodsRemove(ShopCartGoodEntity entity) {
                    if (listener != null)
                        listener.onRemoveGoods(entity);
                }

                @Override
                public void onGoodsNumChange(int goodId, int num) {
                    if (listener != null) {
                        listener.onChangeGoods(goodId, num);
                    }
                }
            });
            ll.setGoodsData(item);
        } else {
            // Only the first recommendation row shows the login/browse prompt; the rest show the
            // tip instead. The token is read at bind time and captured by the listener, so a login
            // made later takes effect only after a rebind.
            if (position == 0) {
                final String token = UserHelper.getTokenFromFile(context);
                if (TextUtils.isEmpty(token)) {
                    helper.setText(R.id.item_shop_recommend_tv, "点击登录");
                } else {
                    helper.setText(R.id.item_shop_recommend_tv, "再去逛逛");
                }
                helper.setVisible(R.id.item_shop_recommend_ll, View.VISIBLE);
                helper.setVisible(R.id.item_cart_tip, View.GONE);
                helper.setOnClickListener(R.id.item_shop_recommend_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(token)) {
                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                        } else {
                            if (isShowLeft) {
                                Intent intent = new Intent(context, CategoryActivity.class);
                                context.startActivity(intent);
                            } else {
                                EventBus.getDefault().post(new ViewMoreCategoryEvent());
                            }
                        }
                    }
                });
            } else {
                helper.setVisible(R.id.item_shop_recommend_ll, View.GONE);
                helper.setVisible(R.id.item_cart_tip, View.VISIBLE);
            }
            // A new ReCommendAdapter is built from item.recommendList on every bind.
            CommRecyclerView rv = helper.getView(R.id.recycler_recommend);
            ReCommendAdapter adapter = new ReCommendAdapter(context);
            adapter.replaceAll(item.recommendList);
            rv.setAdapter(adapter);
        }
    }

    private void handlerAllSelect(ShopCartItemEntity item) {
        for (ShopCartGoodEntity entity : item.goods) {
            entity.selected = item.selected;
        }
        getSelectedPrice();
    }

    /**
     * A cart row becomes selected only when every one of its goods is selected. For example, goods
     * [selected, unselected, selected] set true, then false, and the loop breaks, leaving false. A
     * row with no goods keeps its previous flag.
     */
    private void updateAllSelect() {
        List<ShopCartItemEntity> infos = getData();
        for (ShopCartItemEntity info : infos) {
            if (info.isCart) {
                for (ShopCartGoodEntity goods : info.goods) {
                    if (!goods.selected) {
                        info.selected = false;
                        break;
                    } else
                        info.selected = true;
                }
            }
        }
        getSelectedPrice();
    }

    /**
     * Public so the host can refresh totals. It resets and re-sums only the selected goods of cart
     * rows. For example, selected goods priced 10 × 2 and 5 × 1 give selectPrice 25 and
     * selectCount 2, because the count is of goods lines, not units.
     */
    public void getSelectedPrice() {
        List<ShopCartItemEntity> goodsInfos = getData();
        for (ShopCartItemEntity info : goodsInfos) {
            if (info.isCart) {
                info.selectCount = 0;
                info.selectPrice = 0;
                info.selectWeight = 0;
                List<ShopCartGoodEntity> goods = info.goods;
                for (ShopCartGoodEntity g : goods) {
                    if (g.selected) {
                        info.selectPrice += (g.product.current_price * g.amount);
                        info.selectCount++;
                        info.selectWeight += (g.product.weight * g.amount);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) matches by equals and removes at most one occurrence from each cart row.
     */
    public void onGoodsRemove(ShopCartGoodEntity entity) {
        List<ShopCartItemEntity> datas = getData();
        // Empty rows are collected first and removed afterwards, because removing while iterating
        // with for-each would throw a ConcurrentModificationException.
        List<ShopCartItemEntity> deleteData = new ArrayList<>();
        for (ShopCartItemEntity item : datas) {
            if (item.isCart)
                item.goods.remove(entity);
        }
        for (ShopCartItemEntity item : datas) {
            if (item.isCart) {
                if (item.goods.isEmpty())
                    deleteData.add(item);
            }
        }
        datas.removeAll(deleteData);
        // Totals are recomputed here the same way as in getSelectedPrice, so the remaining rows
        // show figures without the removed good.
        for (ShopCartItemEntity info : datas) {
            if (info.isCart) {
                info.selectCount = 0;
                info.selectPrice = 0;
                info.selectWeight = 0;
                List<ShopCartGoodEntity> goods = info.goods;
                for (ShopCartGoodEntity entity1 : goods) {
                    if (entity1.selected) {
                        info.selectPrice += (entity1.product.current_price * entity1.amount);
                        info.selectCount++;
                        info.selectWeight += (entity1.product.weight * entity1.amount);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

}
