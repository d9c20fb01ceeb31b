/*
 * Binds the errorView field of SchemeDetailErrorPageViewHolder to R.id.network_view and clears it
 * in unbind. Binding fails with an error naming the field if that view is missing or is of another
 * type.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;

public class SchemeDetailErrorPageViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.SchemeDetailErrorPageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
    target.errorView = (NetworkErrorView) finder.castView(view, R.id.network_view, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.errorView = null;
  }
}
