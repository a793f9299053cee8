/*
 * A fragment that only inflates the shared empty layout and adds no behaviour.
 */
package com.jalvivio.nhx.ui.live;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseFragment;

public class LiveEmptyFragment extends BaseFragment {
    @Override
    protected int createLayout() {
        return R.layout.fragment_empty_layout;
    }
}
