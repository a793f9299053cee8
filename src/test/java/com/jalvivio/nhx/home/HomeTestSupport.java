package com.jalvivio.nhx.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.home.view.HomeFragment;

/** The home tab's parts, as the home tests reach them. */
public abstract class HomeTestSupport extends JobTestSupport {

    static HomeFragment homeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home tab");
    }

    /** The channel page the home pager holds at a position (its pages live in the activity's manager). */
    static Fragment page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    /** The shop home's banner, once its pages are there. */
    ConvenientBanner<?> shopHomeBanner(MainActivity main) {
        ConvenientBanner<?> banner = page(main, 0).getView().findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitUntil("the banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return banner;
    }

    /** Taps the banner page shown now and turns to the next one. */
    static void tapCurrentPage(ConvenientBanner<?> banner) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        ((ViewGroup) shown).getChildAt(0).performClick();
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }
}
