/*
 * Loads the goods offered for one pick type and lets the user go on to an order only when the
 * adapter's current count equals the count the server requires. initViews reads pick_type and
 * title from the intent, attaches the adapter and starts the request. A successful response fills
 * the adapter, supplier, required number and total price. Each BannerEvent recolours the buy
 * button from the same count comparison. The buy click sends a user without a token to login, or
 * passes the adapter data, supplier and pick type to OrderBannerActivity.
 */
package com.jalvivio.nhx.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.BannerAdapter;
import com.jalvivio.nhx.apis.TopicService;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.PickItemInfo;
import com.jalvivio.nhx.entity.PickItemResult;
import com.jalvivio.nhx.event.BannerEvent;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.shop.ShopCartPresenter;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.PriceTextView;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerActivity extends BaseMvpActivity<ShopCartPresenter> {

    /**
     * Taken from the intent extras, sent as the only request parameter and forwarded to the order
     * screen; it stays null when the intent carries no extras.
     */
    private String pick_type;
    private String title;
    /**
     * Required selection count from the response; it stays 0 until a load succeeds with data.
     */
    private int number;

    @BindView(R.id.tv_buy)
    Button buyBt;
    @BindView(R.id.recycler_cart)
    CommRecyclerView recyclerView;
    @BindView(R.id.include_tv)
    TextView titleTv;
    @BindView(R.id.tv_price)
    PriceTextView priceTotalTv;
    private BannerAdapter bannerAdapter;
    /**
     * Set only from a successful response and passed on unchanged to the order screen; null before
     * that.
     */
    private PickItemInfo.Suppliers suppliers;

    @Override
    protected ShopCartPresenter createPresenter() {
        return new ShopCartPresenter();
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroy, so BannerEvent is handled
        // only while this screen exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pick_type = bundle.getString("pick_type");
            title = bundle.getString("title");
            titleTv.setText(title);
        }
        bannerAdapter = new BannerAdapter(this);
        recyclerView.setAdapter(bannerAdapter);
        // The loading state started here is ended by loadSuccess in onSuccess.
        recyclerView.loadStart();
        getPickItemInfo();
    }

    private void getPickItemInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pick_type", pick_type);
        addSubscriber(RetrofitHelper.createApi(TopicService.class)
                        .getPickItemInfo(params),
                new BaseSubscriber<HttpResult<PickItemResult>>() {
            @Override
            protected void onSuccess(HttpResult<PickItemResult> result) {
                // With null data nothing is filled, but the list still leaves its loading state
                // below.
                if (result.data != null) {
                    // goods_info and its suppliers are read without checks, so they must be
                    // present whenever data is.
                    suppliers = result.data.goods_info.suppliers;
                    bannerAdapter.setSuppliersName(suppliers.name);

                    number = result.data.number;
                    // The adapter gets the required count before its goods are replaced.
                    bannerAdapter.setNumber(number);
                    bannerAdapter.replaceAll(result.data.goods_info.goods);
                    priceTotalTv.setPrice(result.data.price);
                }
                recyclerView.loadSuccess();
            }

            @Override
            protected void onFail(String des) {
                // Only a toast is shown here; loadSuccess is not called on this path.
                showToast(des);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNumberEvent(BannerEvent event) {
        if (event != null) {
            // The button takes colour c_f35 when the counts match and c_afa otherwise; for
            // example, a required number of 3 with 3 picked in the adapter gives c_f35.
            if (bannerAdapter.getCurrentNumber() == number) {
                buyBt.setBackgroundColor(getResources().getColor(R.color.c_f35));
            } else {
                buyBt.setBackgroundColor(getResources().getColor(R.color.c_afa));
            }
            // The label always shows the required number, not the adapter's current count.
            buyBt.setText("去结算（" + number + "）");
        }
    }

    @OnClick(R.id.tv_buy)
    public void onBuyClick() {
        // An empty or missing token sends the user to login instead of checkout.
        if(TextUtils.isEmpty(UserHelper.getToken(this))){
            startActivity(LoginActivity.class);
        }else {
            // When the counts differ, the click does nothing.
            if (bannerAdapter.getCurrentNumber() == number) {
                Bundle bundle = new Bundle();
                // OrderBannerActivity reads this back under "item" as a List<PickItemEntry> and
                // filters it on isSelect.
                bundle.putSerializable("item", (Serializable) bannerAdapter.getData());
                bundle.putSerializable("suppliers", suppliers);
                // Stored with putSerializable but read on the order screen with getString, which
                // returns the same String object.
                bundle.putSerializable("pick_type", pick_type);
                startActivity(OrderBannerActivity.class, bundle);
            }
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_banner_layout;
    }
}
