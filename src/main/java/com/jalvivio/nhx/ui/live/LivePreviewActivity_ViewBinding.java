/*
 * Binds LivePreviewActivity's views on top of what BaseActivity_ViewBinding binds. The constructor
 * wires the right text view as both a field and a click forwarder to onRightClick. It also finds
 * the pager and the menu list and loads the live_title array into menusArray, which initViews may
 * later replace. unbind clears these fields and the listener, then defers to the base binding.
 */
package com.jalvivio.nhx.ui.live;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class LivePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivePreviewActivity target;

  private View view2131297137;

  @UiThread
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePreviewActivity_ViewBinding(final LivePreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the rightTv field and the onRightClick handler. The cast that
    // follows checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onRightClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
    target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);

    Resources res = source.getContext().getResources();
    // The array comes from the source view's resources and is not reset in unbind.
    target.menusArray = res.getStringArray(R.array.live_title);
  }

  @Override
  public void unbind() {
    LivePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a repeated unbind throw instead of clearing fields twice.
    this.target = null;

    target.rightTv = null;
    target.contentPager = null;
    target.menusList = null;

    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    // The base binding is released last, after this class's own fields and listener.
    super.unbind();
  }
}
