/*
 * Shows the brand list in a grid. initViews creates a BrandPresenter, attaches this fragment to it
 * and asks for the first page. The presenter then delivers the result to getBrandListSuccess, and
 * onDestroy detaches the presenter again. The adapter is made on the first result and kept, so a
 * later result replaces what it shows instead of adding to it.
 */
package com.jalvivio.nhx.ui.category;

import butterknife.BindView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.BrandAdapter;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.entity.BrandsListEntity;
import com.jalvivio.nhx.ui.category.presenter.BrandPresenter;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class BrandFragment extends BaseFragment implements CategoryContract.BrandView {

    @BindView(R.id.gd_category)
    CommRecyclerView gridView;
    private BrandAdapter adapter;
    private BrandPresenter mPresenter;

    /**
     * The page that initViews requests; nothing in this class changes it, so it stays at 1.
     */
    private int currentPage = 1;

    @Override
    protected int createLayout() {
        return R.layout.fragment_brand;
    }

    @Override
    public void getBrandListSuccess(BrandsListEntity result) {
        if (adapter == null) {
            adapter = new BrandAdapter(getContext());
        }
        gridView.setAdapter(adapter);
        adapter.replaceAll(result.brands);
    }

    @Override
    public void initViews() {
        mPresenter = new BrandPresenter();
        mPresenter.attachView(this);
        mPresenter.getBrandList(currentPage);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
