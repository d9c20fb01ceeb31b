/*
 * Binds a SchemeDetailWebViewHolder to its layout for ButterKnife: bind looks up the required
 * scheme_content view, casts it to SchemeWebView and assigns it to mContentView, and unbind sets
 * that field back to null.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.SchemeWebView;

@SuppressWarnings("all")
public class SchemeDetailWebViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.detail.viewholder.SchemeDetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scheme_content, "field 'mContentView'");
    target.mContentView = (SchemeWebView) finder.castView(view, R.id.scheme_content, "field 'mContentView'");
  }

  @Override
  public void unbind(T target) {
    target.mContentView = null;
  }
}
