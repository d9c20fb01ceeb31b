/*
 * Looks up the view with id network_view in the bound source and stores it, cast, in the holder's
 * errorView field; unbind sets that field back to null.
 */
package com.netease.lottery.homepager.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class HomePagerErrorPageViewHolder$$ViewBinder<T extends HomePagerErrorPageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.network_view, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.errorView = null;
  }
}
