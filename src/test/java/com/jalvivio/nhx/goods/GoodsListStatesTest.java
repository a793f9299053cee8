package com.jalvivio.nhx.goods;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;
import com.jalvivio.nhx.ui.mine.GoodsLikeActivity;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods lists' states and paging through CommRecyclerView: empty, grid and list, the end of the pages. */
public class GoodsListStatesTest extends JobTestSupport {

    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        GoodsListActivity list = launch(GoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsListActivity.class).putExtra("key", "没有这种商品"));
        View empty = list.findViewById(R.id.base_loading_empty_text);
        waitUntil("the empty view", empty::isShown);
        assertFalse(list.findViewById(R.id.recycler_content).isShown());
    }

    @Test
    public void gridTogglesToListKeepingTheGoods() {
        GoodsListActivity list = launch(GoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsListActivity.class).putExtra("id", 1).putExtra("category", "美妆"));
        waitUntil("the goods", () -> shows(list, "玻尿酸补水面膜"));
        RecyclerView rows = list.findViewById(R.id.recycler_content);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(shows(list, "条评论"));

        list.findViewById(R.id.cb_grid).performClick();
        // List rows carry the review count; the goods stay without a new request.
        waitUntil("the list rows", () -> shows(list, "2条评论") && shows(list, "玻尿酸补水面膜"));
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        // All the goods came in one page: the end of the list asks for no more.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("the end of the list", () -> shows(list, "美妆惊喜福袋"));
        assertFalse(shows(list, "正在加载..."));
    }

    @Test
    public void likedGoodsEndKeepsTheLoadedPage() {
        int alice = login("13800000001", "alice123").user.id;
        for (int id = 1; id <= 12; id++) server.store().likes(alice).add(id);
        GoodsLikeActivity liked = launch(GoodsLikeActivity.class);
        RecyclerView rows = ((CommRecyclerView) liked.findViewById(R.id.recycle_like)).recyclerView;
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() >= 12 && rows.isShown());
        int count = rows.getAdapter().getItemCount();

        // Coming to rest on the last row asks for page 2, which is empty: the 12 goods stay, "no more" shows.
        rows.smoothScrollToPosition(count - 1);
        waitUntil("the end of the pages", () -> shows(liked, "没有更多了"));
        assertTrue(rows.isShown());
        assertEquals(count, rows.getAdapter().getItemCount());
        assertFalse(liked.findViewById(R.id.base_loading_empty_text).isShown());
    }
}
