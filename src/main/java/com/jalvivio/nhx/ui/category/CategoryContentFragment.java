/*
 * Shows the goods category list as the first page of the category pager. The presenter is built
 * through createPresenter, and initViews sets up an empty adapter. The category request is sent
 * only from lazyLoad, not from initViews. The presenter then passes the result to
 * getCategorySuccess, which replaces the adapter's contents with the returned categories.
 */
package com.jalvivio.nhx.ui.category;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CategoryAdapter;
import com.jalvivio.nhx.base.BaseLazyFragment;
import com.jalvivio.nhx.entity.SelectionPurchasingGoodsEntity;
import com.jalvivio.nhx.retrofit.GoodsCategoryResult;
import com.jalvivio.nhx.ui.category.presenter.CategoryPresenter;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

public class CategoryContentFragment extends BaseLazyFragment<CategoryPresenter> implements CategoryContract.View {

    @BindView(R.id.recycler_category)
    CommRecyclerView recyclerView;

    private CategoryAdapter categoryAdapter;

    private int currentPage = 1;

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void lazyLoad() {
        // Always asks for page 1, since nothing here changes currentPage.
        mPresenter.getCategory(currentPage);
    }

    @Override
    public void initViews() {
        categoryAdapter = new CategoryAdapter(getContext());
        // getCategorySuccess uses the adapter set here, so initViews must run before any result
        // arrives, or that call meets a null adapter.
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void getCategorySuccess(GoodsCategoryResult result) {
        categoryAdapter.replaceAll(result.categories);
    }

    @Override
    public void getSelectionPurchasingListSuccess(List<SelectionPurchasingGoodsEntity> result) {

    }
}
