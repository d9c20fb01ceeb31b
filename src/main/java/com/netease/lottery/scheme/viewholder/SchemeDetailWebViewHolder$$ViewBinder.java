/*
 * Binds the mContentView field of SchemeDetailWebViewHolder to R.id.scheme_content as a
 * SchemeWebView and clears it in unbind. Binding fails with an error naming the field if that view
 * is missing or is of another type.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.SchemeWebView;

public class SchemeDetailWebViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.SchemeDetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scheme_content, "field 'mContentView'");
    target.mContentView = (SchemeWebView) finder.castView(view, R.id.scheme_content, "field 'mContentView'");
  }

  @Override public void unbind(T target) {
    target.mContentView = null;
  }
}
