/*
 * Shows one paged list of orders for the status number held in the "id" argument. Orders are
 * loaded through OrderPresenter into an OrderListAdapter inside a CommRecyclerView. currentPage
 * drives the paging: refresh and becoming visible again reset it to 1 and replace the list, while
 * load-more raises it and appends. Row actions open evaluation, timeline or payment screens, or
 * ask the presenter for a repeat purchase whose success opens the cart. The fragment registers
 * with EventBus in initViews and unregisters in onDestroy. An OrderDetailsEvent whose id matches
 * this fragment removes or replaces the row at the event's index.
 */
package com.jalvivio.nhx.ui.orders;

import android.os.Bundle;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.OrderListAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.OrderDetailsEvent;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.retrofit.OrdersStatus;
import com.jalvivio.nhx.ui.home.TimeLinePostActivity;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderContentFragment extends BaseLazyFragment<OrderPresenter>
        implements OrderContract.View, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycler_order)      CommRecyclerView recyclerView;

    /**
     * Pages are numbered from 1; getOrdersSuccess treats any value above 1 as a follow-on page to
     * append.
     */
    private int currentPage = 1;
    /**
     * Status number sent to getOrderList as order_status; it is 0 if the argument bundle has no
     * "id".
     */
    private int id;
    private OrderListAdapter orderListAdapter;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_home;
    }

    @Override
    protected void lazyLoad() {
        // First load when the page becomes visible; loadStart puts the list into its loading
        // state.
        mPresenter.getOrderList(currentPage, id);
        recyclerView.loadStart();
    }

    @Override
    public void onUserVisible() {
        // Reloads from page 1 so getOrdersSuccess replaces the list.
        currentPage = 1;
        mPresenter.getOrderList(currentPage, id);
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; every registered instance receives all
        // OrderDetailsEvents and filters them by id.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        orderListAdapter = new OrderListAdapter(getContext());
        recyclerView.setAdapter(orderListAdapter);
        recyclerView.setRefreshListener(this);
        orderListAdapter.setItemClickListener(this);
        orderListAdapter.setOnEvaluateListener(new OrderListAdapter.OnEvaluateListener() {
            @Override
            public void onEvaluateClick(OrderSubmitEntity orderEntity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderEntity);
                startActivity(OrderEvaluateActivity.class, bundle);
            }

            @Override
            public void onTimeLineClick(OrderSubmitEntity orderEntity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderEntity);
                startActivity(TimeLinePostActivity.class, bundle);
            }

            @Override
            public void onBuyNextClick(OrderSubmitEntity orderEntity) {
                if (orderEntity != null) {
                    try {
                        JSONArray array1 = new JSONArray();
                        // Each goods item becomes {goods_id, num, property:""}, and items with
                        // is_gift_new == 1 are skipped. Example: an order with two items, one of
                        // them a gift, yields a one-element array.
                        for (OrderSubmitEntity.Goods goods : orderEntity.goods) {
                            if (goods.is_gift_new == 1) {
                                continue;
                            }
                            JSONObject object1 = new JSONObject();
                            object1.put("goods_id", goods.id);
                            object1.put("num", goods.total_amount);
                            object1.put("property", "");
                            array1.put(object1);
                        }
                        // The second argument is the id of the first goods item in the order,
                        // whether or not it is a gift. If JSON building or this access throws, the
                        // error is printed and no request is made.
                        mPresenter.nextBuy(array1.toString(), orderEntity.goods.get(0).id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPayClick(OrderSubmitEntity orderEntity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderEntity);
                // The flag tells PayMainActivity that payment starts from an existing order.
                bundle.putInt("flag", PayMainActivity.FLAG_FROM_ORDER);
                startActivity(PayMainActivity.class, bundle);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailsEvent(OrderDetailsEvent event) {
        try {
            // Events for other status tabs are ignored. A null order in the event means the row
            // was removed, and a non-null order means it was updated.
            if (event != null && id == event.getId()) {
                int index = event.getIndex();
                OrderSubmitEntity orderEntity = event.getOrderEntity();

                if (orderListAdapter != null) {
                    if (orderEntity == null) {
                        orderListAdapter.remove(index);
                        // After a removal, later rows shift up and are rebound with their new
                        // positions. Example: with 5 rows, removing index 1 leaves 4 and rebinds 3
                        // rows from index 1. Removing the last row (index 4) leaves the count
                        // equal to the index, so nothing is rebound.
                        if (index != orderListAdapter.getItemCount()) {
                            orderListAdapter.notifyItemRangeChanged(index, orderListAdapter.getItemCount() - index);
                        }
                        if (orderListAdapter.getItemCount() == 0) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // Replaces the row in place with the updated order.
                        orderListAdapter.set(index, orderEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getOrdersSuccess(OrdersStatus result) {
        // A reply with no orders list leaves both the adapter and the loading state unchanged.
        if (orderListAdapter != null && result.orders != null) {
            List<OrderSubmitEntity> orders = result.orders;
            if (currentPage > 1) {
                orderListAdapter.addAll(result.orders);
            } else {
                orderListAdapter.replaceAll(result.orders);
            }
            // Gives the view this page's orders and the paging data from the reply to finish the
            // load.
            recyclerView.loadSuccess(orders, result.paged);
        }
    }

    @Override
    public void showFail(String msg) {
        showToast(msg);
    }

    @Override
    public void nextBuySuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        startActivity(ShopCartActivity.class, bundle);
    }

    @Override
    public void fuDaiSuccess(int goodsId) {
        // Goes on to request goods details; the reply arrives in getDetailsSuccess, which opens
        // OrderHomeActivity with it.
        mPresenter.getGoodsDetails(goodsId);
    }

    @Override
    public void getDetailsSuccess(GoodsDetailsEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", entity);
        bundle.putInt("type", 4);
        startActivity(OrderHomeActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Resetting the page makes getOrdersSuccess replace the list instead of appending to it.
        currentPage = 1;
        mPresenter.getOrderList(currentPage, id);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the reply is appended.
        mPresenter.getOrderList(++currentPage, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        if (orderListAdapter != null) {
            OrderSubmitEntity orderEntity = orderListAdapter.getItem(position);
            if (orderEntity != null) {
                Bundle bundle = new Bundle();
                // Sends the order id along with the row position and this tab's id, the two values
                // onOrderDetailsEvent matches on.
                bundle.putLong("order", orderEntity.id);
                bundle.putInt("index", position);
                bundle.putInt("id", id);
                startActivity(OrderDetailActivity.class, bundle);
            }
        }
    }
}
