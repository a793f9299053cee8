/*
 * Opens the reviews from the product page's review preview and checks the first review's two
 * photos. It then checks the viewer those photos open. Clicking the second photo must pass both
 * images with the position to PhotoViewActivity. The viewer must open on that photo, show one dot
 * per image and close on its button. commentsPage finds the reviews page through the fragment
 * manager in the same way CategoryBrowseTest.categoryTab finds the tab.
 */
package com.jalvivio.nhx.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.ui.goods.CommentsFragment;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.goods.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the reviews page with the reviewers' photos, and the photo viewer. */
public class GoodsReviewsTest extends JobTestSupport {

    @Test
    public void reviewPhotosOpenInTheViewer() {
        GoodsHomeActivity page = launch(GoodsHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsHomeActivity.class).putExtra("good_id", 1));
        waitUntil("the review preview", () -> shows(page, "补水效果很好，用完皮肤很舒服。"));
        // Clicking the preview must turn the pager to page 2, the reviews page.
        CategoryBrowseTest.clickText(page.findViewById(R.id.llayout_comments), "补水效果很好，用完皮肤很舒服。");
        assertEquals(2, ((ViewPager) page.findViewById(R.id.pager_content)).getCurrentItem());

        View reviews = commentsPage(page);
        // Newest first; the anonymous reviewer's name is masked.
        waitUntil("the reviews page", () -> texts(reviews).contains("包装完好，物流很快。") && texts(reviews).contains("C***"));
        // llayout_img is looked up by id, so only the first review's photo row in the tree is
        // used. It must hold exactly two photos.
        ViewGroup photos = reviews.findViewById(R.id.llayout_img);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();

        Intent viewer = nextStarted(page);
        @SuppressWarnings("unchecked")
        List<PhotoEntity> images = (List<PhotoEntity>) viewer.getSerializableExtra("images");
        assertEquals(2, images.size());
        assertTrue(images.get(1).large.endsWith("/img/review701b.png"));
        PhotoViewActivity photo = launch(PhotoViewActivity.class, viewer);
        // The viewer starts on the clicked photo (index 1) and shows two dots for the two images.
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.vp_photoview)).getCurrentItem());
        assertEquals(2, ((ViewGroup) photo.findViewById(R.id.llayout_point)).getChildCount());
        photo.findViewById(R.id.iv_close).performClick();
        assertTrue(photo.isFinishing());
    }

    /**
     * Returns the first CommentsFragment's view, or fails the test when the reviews page was never
     * created.
     */
    static View commentsPage(GoodsHomeActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof CommentsFragment) return f.getView();
        throw new AssertionError("no reviews page");
    }
}
