// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): one banner page. ConvenientBanner creates a
// holder per page, calls createView once and then UpdateUI with that page's item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
