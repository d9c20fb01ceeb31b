/*
 * Fills and clears FollowExpertFragment's master toggle image through ButterKnife. bind looks up
 * follow_expert_open in the inflated content and assigns it to mFollowExpertOpenView, failing with
 * an exception if the view is missing; unbind sets the field back to null.
 */
package com.netease.lottery.my.setting.follow_expert;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class FollowExpertFragment$$ViewBinder<T extends FollowExpertFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_expert_open, "field 'mFollowExpertOpenView'");
    target.mFollowExpertOpenView = finder.castView(view, R.id.follow_expert_open, "field 'mFollowExpertOpenView'");
  }

  @Override
  public void unbind(T target) {
    target.mFollowExpertOpenView = null;
  }
}
