/*
 * Connects LiveMineDiamondFragment to its inflated layout. The constructor looks up the count text
 * view and two clickable views under source, assigns the text view to the fragment, and attaches
 * listeners that forward clicks to onClickWithdrawals and viewWithdrawalsDetail. unbind reverses
 * every step and drops the fragment reference.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;

public class LiveMineDiamondFragment_ViewBinding implements Unbinder {
  private LiveMineDiamondFragment target;

  /**
   * The withdraw button is kept here only so unbind can detach its listener.
   */
  private View view2131296335;

  private View view2131297189;

  @UiThread
  public LiveMineDiamondFragment_ViewBinding(final LiveMineDiamondFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or is not a TextView, so a layout change that drops
    // the view shows up at bind time.
    target.mineDiamondCountTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_diamond_count, "field 'mineDiamondCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawals, "method 'onClickWithdrawals'");
    view2131296335 = view;
    // The debouncing listener ignores rapid repeat taps, which limits double submission of a
    // withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawals();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_withdrawals_detail, "method 'viewWithdrawalsDetail'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewWithdrawalsDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMineDiamondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before releasing views makes any second unbind call throw.
    this.target = null;

    target.mineDiamondCountTv = null;

    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
  }
}
