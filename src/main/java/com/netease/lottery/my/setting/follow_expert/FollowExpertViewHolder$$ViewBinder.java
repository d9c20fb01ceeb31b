/*
 * Binds the three views of a followed-expert row through ButterKnife. bind finds
 * follow_expert_avatar, follow_expert_nickname and follow_expert_open_push in the row view, casts
 * each to its field's type and fails with an exception if one is absent. unbind clears all three
 * fields so the holder no longer holds them.
 */
package com.netease.lottery.my.setting.follow_expert;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class FollowExpertViewHolder$$ViewBinder<T extends FollowExpertViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_expert_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.follow_expert_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.follow_expert_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.follow_expert_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.follow_expert_open_push, "field 'isOpen'");
    target.isOpen = finder.castView(view, R.id.follow_expert_open_push, "field 'isOpen'");
  }

  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.isOpen = null;
  }
}
