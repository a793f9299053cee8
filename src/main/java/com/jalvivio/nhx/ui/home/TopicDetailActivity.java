/*
 * Lists the goods of the topic passed as the "topic" intent extra. initRankList fetches them,
 * hands the whole product list to a RankTopView header, and gives TopicGoodsListAdapter only the
 * entries from index 3 on. Taps in that adapter come back as RankGoodEvent posts on EventBus,
 * which this activity receives between registering in initViews and unregistering in onDestroy.
 * The handler sends users with no stored token to login; otherwise it opens the goods page or adds
 * the item to the cart.
 */
package com.jalvivio.nhx.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.apis.TopicService;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.TopicEntity;
import com.jalvivio.nhx.entity.TopicGoodsEntity;
import com.jalvivio.nhx.event.RankGoodEvent;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.retrofit.TopicGoodsResult;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.goods.GoodsModel;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.RankTopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_rank)
    CommRecyclerView recyclerView;
    private TopicGoodsListAdapter mAdapter;
    /**
     * Topic read from the intent: its title becomes the screen title, and its id selects the goods
     * to fetch.
     */
    private TopicEntity mTopic;
    private GoodsModel goodsModel;

    @Override
    protected int createLayout() {
        return R.layout.activity_topic_detail;
    }


    @Override
    public void initViews() {
        super.initViews();
        // Registration lets adapter events reach onRankGoodsEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        goodsModel = new GoodsModel();
        mAdapter = new TopicGoodsListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The list stays in its loading state until a request callback calls loadSuccess.
        recyclerView.loadStart();
        mTopic = (TopicEntity) getIntent().getSerializableExtra("topic");
        if (mTopic != null) {
            setTitle(mTopic.title);
        }

        initRankList();
    }

    /**
     * Fetches up to 500 goods for the topic in one page. Both the loading overlay and
     * recyclerView.loadStart are cleared on success and on failure.
     */
    public void initRankList() {
        showBaseLoading(null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("per_page", 500);
        params.put("topic_id", mTopic.id);
        addSubscriber(
                RetrofitHelper
                        .createApi(TopicService.class)
                        .getTopicGoods(createBody(params)),
                new BaseSubscriber<HttpResult<TopicGoodsResult>>(
                ) {
                    @Override
                    protected void onSuccess(HttpResult<TopicGoodsResult> result) {
                        hideBaseLoading();
                        if (mAdapter != null && result.data != null) {
                            List<TopicGoodsEntity> datas = new ArrayList<TopicGoodsEntity>();
                            // The header is added only when products exist, so an empty topic
                            // shows neither a header nor rows.
                            RankTopView rankTopView = new RankTopView(TopicDetailActivity.this);
                            rankTopView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            if (result.data.products != null && !result.data.products.isEmpty()) {
                                rankTopView.setData(result.data.products);
                                recyclerView.addHeaderView(rankTopView);
                            }
                            // the first three goods are shown in the header, the rest in the list
                            if (result.data.products != null) {
                                for (int i = 0; i < result.data.products.size(); i++) {
                                    // E.g. with 5 products, indices 3 and 4 go to the adapter,
                                    // which numbers them 4 and 5.
                                    if (i > 2)
                                        datas.add(result.data.products.get(i));
                                }
                            }
                            if (datas != null)
                                mAdapter.replaceAll(datas);
                            recyclerView.loadSuccess();
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        hideBaseLoading();
                        recyclerView.loadSuccess();
                        showToast(message);
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankGoodsEvent(RankGoodEvent event) {
        if (event != null) {
            String token = UserHelper.getTokenFromFile(this);
            if (TextUtils.isEmpty(token)) {
                startActivity(LoginActivity.class);
            } else {
                // Type 1, posted by a row tap, opens the goods page with good_id. Any other type,
                // such as the buy icon's 2, adds one unit to the cart with the source "suppliers".
                if (event.type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("good_id", event.topicGoodsEntity.goods_id);
                    startActivity(GoodsHomeActivity.class, bundle);

                } else {
                    addShopCart(event.topicGoodsEntity.goods_id, 1, "suppliers");
                }
            }
        }
    }

    /**
     * The loading overlay is shown for the call and hidden on both outcomes, with a toast either
     * way.
     */
    public void addShopCart(int goodsId, int amount, String from) {
        showBaseLoading(null);
        addSubscriber(goodsModel.addShopCart(goodsId, amount, from), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result) {
                hideBaseLoading();
                showToast("添加成功");
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
                hideBaseLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
