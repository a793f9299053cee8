/*
 * Shows the top three ranked goods in three fixed slots, each with an image, a name, a price, a
 * VIP price and a buy control. The constructors inflate one layout and cache every slot's views.
 * setData fills the slots from the front of the list and tags each image and buy view with its
 * goods entity. onClick reads that tag back and posts a RankGoodEvent on the default EventBus,
 * with code 1 for an image tap and 2 for a buy tap, so the view itself never navigates.
 */
package com.jalvivio.nhx.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.TopicGoodsEntity;
import com.jalvivio.nhx.event.RankGoodEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品排行榜前三View
 */
@SuppressLint("AppCompatCustomView")
public class RankTopView extends FrameLayout implements
        View.OnClickListener {
    /**
     * Slot views cached once by initView; the digit in each name is the rank, filled from list
     * index rank minus one.
     */
    LinearLayout rootView;
    FrescoImageView rank1Avatar;
    FrescoImageView rank2Avatar;
    FrescoImageView rank3Avatar;
    TextView rank1NickName;
    TextView rank2NickName;
    TextView rank3NickName;
    TextView rank1Price;
    TextView rank1VipPrice;
    TextView rank2Price;
    TextView rank2VipPrice;
    TextView rank3Price;
    TextView rank3VipPrice;
    TextView rank1Buy;
    TextView rank2Buy;
    TextView rank3Buy;


    /**
     * Passes null attributes straight to FrameLayout instead of chaining to the two-argument
     * constructor, so each constructor runs initView exactly once.
     */
    public RankTopView(Context context) {
        super(context, null);
        initView();
    }

    public RankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with a null parent means the layout root's own XML layout attributes are not
     * applied, and addView makes it this frame's only child. Every lookup must run before any
     * setData call, since setData touches all the cached fields.
     */
    private void initView() {
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_ranktop, null);
        rank1Avatar = rootView.findViewById(R.id.rank_1_avactar);
        rank1NickName = rootView.findViewById(R.id.rank_1_nickname);
        rank1Price = rootView.findViewById(R.id.rank_1_price);
        rank1VipPrice = rootView.findViewById(R.id.rank_1_vip_price);
        rank1Buy = rootView.findViewById(R.id.rank_1_buy);
        rank2Avatar = rootView.findViewById(R.id.rank_2_avactar);
        rank2NickName = rootView.findViewById(R.id.rank_2_nickname);
        rank2Price = rootView.findViewById(R.id.rank_2_price);
        rank2VipPrice = rootView.findViewById(R.id.rank_2_vip_price);
        rank2Buy = rootView.findViewById(R.id.rank_2_buy);
        rank3Avatar = rootView.findViewById(R.id.rank_3_avactar);
        rank3NickName = rootView.findViewById(R.id.rank_3_nickname);
        rank3Price = rootView.findViewById(R.id.rank_3_price);
        rank3VipPrice = rootView.findViewById(R.id.rank_3_vip_price);
        rank3Buy = rootView.findViewById(R.id.rank_3_buy);

        addView(rootView);
    }

    /**
     * Picks one of three branches by list size. Three or more items fill all slots and items past
     * index 2 are ignored. Exactly two items fill slots 1 and 2. Anything smaller takes the last
     * branch, which reads index 0, so the list must hold at least one item. Example: a list of 2
     * goes to the middle branch and clears slot 3's texts.
     */
    public void setData(List<TopicGoodsEntity> goodsList) {
        if (goodsList.size() > 2) {
            rank1Avatar.setImageURI(goodsList.get(0).goods_thumb);
            rank1NickName.setText(goodsList.get(0).goods_name);
            rank1Price.setText("¥" + goodsList.get(0).current_price);
            rank1VipPrice.setText("¥" + goodsList.get(0).vip_price);

            rank2Avatar.setImageURI(goodsList.get(1).goods_thumb);
            rank2NickName.setText(goodsList.get(1).goods_name);
            rank2Price.setText("¥" + goodsList.get(1).current_price);
            rank2VipPrice.setText("¥" + goodsList.get(1).vip_price);

            rank3Avatar.setImageURI(goodsList.get(2).goods_thumb);
            rank3NickName.setText(goodsList.get(2).goods_name);
            rank3Price.setText("¥" + goodsList.get(2).current_price);
            rank3VipPrice.setText("¥" + goodsList.get(2).vip_price);

            // The tag carries the entity to onClick, so each clickable view is tagged before its
            // listener is set.
            rank1Avatar.setTag(goodsList.get(0));
            rank2Avatar.setTag(goodsList.get(1));
            rank3Avatar.setTag(goodsList.get(2));

            rank1Buy.setTag(goodsList.get(0));
            rank2Buy.setTag(goodsList.get(1));
            rank3Buy.setTag(goodsList.get(2));

            rank1Avatar.setOnClickListener(this);
            rank2Avatar.setOnClickListener(this);
            rank3Avatar.setOnClickListener(this);
            rank1Buy.setOnClickListener(this);
            rank2Buy.setOnClickListener(this);
            rank3Buy.setOnClickListener(this);
        } else if (goodsList.size() > 1) {

            rank1Avatar.setImageURI(goodsList.get(0).goods_thumb);
            rank1NickName.setText(goodsList.get(0).goods_name);
            rank1Price.setText("¥" + goodsList.get(0).current_price);
            rank1VipPrice.setText("¥" + goodsList.get(0).vip_price);

            rank2Avatar.setImageURI(goodsList.get(1).goods_thumb);
            rank2NickName.setText(goodsList.get(1).goods_name);
            rank2Price.setText("¥" + goodsList.get(1).current_price);
            rank2VipPrice.setText("¥" + goodsList.get(1).vip_price);

            // Slot 3's name and prices are emptied so that text from an earlier three-item call
            // does not remain.
            rank3NickName.setText("");
            rank3Price.setText("");
            rank3VipPrice.setText("");

            rank1Avatar.setTag(goodsList.get(0));
            rank2Avatar.setTag(goodsList.get(1));

            rank1Buy.setTag(goodsList.get(0));
            rank2Buy.setTag(goodsList.get(1));

            rank1Avatar.setOnClickListener(this);
            rank2Avatar.setOnClickListener(this);
            rank1Buy.setOnClickListener(this);
            rank2Buy.setOnClickListener(this);
        } else {
            rank1Avatar.setImageURI(goodsList.get(0).goods_thumb);
            rank1NickName.setText(goodsList.get(0).goods_name);
            rank1Price.setText("¥" + goodsList.get(0).current_price);
            rank1VipPrice.setText("¥" + goodsList.get(0).vip_price);

            // Slots 2 and 3 both lose their name and price texts for a single-item list.
            rank2NickName.setText("");
            rank2Price.setText("");
            rank2VipPrice.setText("");
            rank3NickName.setText("");
            rank3Price.setText("");
            rank3VipPrice.setText("");

            rank1Avatar.setTag(goodsList.get(0));

            rank1Buy.setTag(goodsList.get(0));

            rank1Avatar.setOnClickListener(this);
            rank1Buy.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The cast relies on setData having tagged this view with a TopicGoodsEntity; a view
        // without a tag yields null here.
        TopicGoodsEntity topicGoodsEntity = (TopicGoodsEntity) v.getTag();
        // Image and buy views share this listener, so the view id decides the event type: 1 for
        // any image, 2 for any buy control, and any other id posts nothing.
        switch (v.getId()) {
            case R.id.rank_1_avactar:
            case R.id.rank_2_avactar:
            case R.id.rank_3_avactar:
                EventBus.getDefault().post(new RankGoodEvent(1, topicGoodsEntity));
                break;
            case R.id.rank_1_buy:
            case R.id.rank_2_buy:
            case R.id.rank_3_buy:
                EventBus.getDefault().post(new RankGoodEvent(2, topicGoodsEntity));
                break;
        }
    }
}
