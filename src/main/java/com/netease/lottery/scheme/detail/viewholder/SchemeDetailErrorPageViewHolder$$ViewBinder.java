/*
 * Binds a SchemeDetailErrorPageViewHolder to its layout for ButterKnife: bind finds the required
 * network_view, casts it to NetworkErrorView and stores it in errorView, and unbind clears that
 * field so the holder stops referencing the view.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

@SuppressWarnings("all")
public class SchemeDetailErrorPageViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.detail.viewholder.SchemeDetailErrorPageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
    target.errorView = (NetworkErrorView) finder.castView(view, R.id.network_view, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    target.errorView = null;
  }
}
