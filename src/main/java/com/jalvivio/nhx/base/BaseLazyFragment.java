package com.jalvivio.nhx.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Page fragment that loads when first shown: lazyLoad() runs once per view, as soon as the view
 * exists and the page is visible (ViewPager user-visible hint, not hidden). Later returns to the
 * page call onUserVisible(). initData() is not called automatically here.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    private boolean viewCreated;
    private boolean loaded;

    @Override
    boolean initDataOnViewCreated() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (loaded && viewCreated) {
            onUserVisible();
        } else {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // A recreated view starts empty, so it loads again.
        loaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    /**
     * The page is shown again after its first load.
     */
    public void onUserVisible() {
    }
}
