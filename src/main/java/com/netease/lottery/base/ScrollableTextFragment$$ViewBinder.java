/*
 * Assigns ScrollableTextFragment's mContentView the view with id scrollable_content found under
 * source, cast to the field's type, and sets the field back to null in unbind.
 */
package com.netease.lottery.base;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ScrollableTextFragment$$ViewBinder<T extends  ScrollableTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContentView = finder.castView((View) finder.findRequiredView(source, R.id.scrollable_content, "field 'mContentView'"), R.id.scrollable_content, "field 'mContentView'");
  }

  @Override
  public void unbind(final T target) {
    target.mContentView = null;
  }
}
