package com.jalvivio.nhx.goods;

import android.content.Intent;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.SelectionGoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.jalvivio.nhx.goods.GoodsSearchTest.before;
import static org.junit.Assert.assertFalse;

/** Job 3: a curated topic (a home section) lists its own goods, sorted like the goods list. */
public class SelectionGoodsTest extends JobTestSupport {

    @Test
    public void topicListsItsGoodsAndSorts() {
        // As the home page's section banner opens it: the section id and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectionGoodsListActivity.class)
                .putExtra("id", 2).putExtra("category", "人气推荐");
        SelectionGoodsListActivity list = launch(SelectionGoodsListActivity.class, intent);
        waitUntil("the topic's goods", () -> shows(list, "人气推荐") && before(list, "婴儿配方奶粉", "超薄透气纸尿裤"));
        assertFalse(shows(list, "玻尿酸补水面膜"));

        list.findViewById(R.id.cb_price).performClick();   // cheapest first: biscuits 45, matcha 79
        waitUntil("price ascending", () -> before(list, "北海道奶酪夹心饼干", "抹茶巧克力礼盒"));
        list.findViewById(R.id.cb_price).performClick();   // dearest first: milk powder 238, vitamins 139
        waitUntil("price descending", () -> before(list, "婴儿配方奶粉", "复合维生素片"));
        list.findViewById(R.id.cb_sale).performClick();    // best sellers first: milk powder, nappies, biscuits
        waitUntil("sales descending", () -> before(list, "超薄透气纸尿裤", "北海道奶酪夹心饼干"));
    }
}
