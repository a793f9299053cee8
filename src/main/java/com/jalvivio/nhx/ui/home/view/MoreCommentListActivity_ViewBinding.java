/*
 * Binds the comment list of MoreCommentListActivity on top of what BaseActivity_ViewBinding binds.
 * The one-argument constructor uses the window's decor view as the source. unbind clears this
 * class's field first, then lets the base class clear its own, and throws if the bindings were
 * already cleared.
 */
package com.jalvivio.nhx.ui.home.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class MoreCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MoreCommentListActivity target;

	@UiThread
	public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target) {
		// The decor view is the window's root, so any view in the activity's layout can be found
		// from it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mRecycleCommentList = Utils.findRequiredViewAsType(source, R.id.recycle_comment_list, "field 'mRecycleCommentList'", CommRecyclerView.class);
	}

	@Override
	public void unbind() {
		MoreCommentListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycleCommentList = null;

		super.unbind();
	}
}
