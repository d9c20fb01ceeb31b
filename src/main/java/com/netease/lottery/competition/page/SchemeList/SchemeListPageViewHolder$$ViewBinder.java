/*
 * Butter Knife's generated binder for SchemeListPageViewHolder: bind finds six required views by
 * resource id in the row's source view, casts each to its field's declared type and assigns it to
 * the holder, and unbind sets the same six fields back to null. findRequiredView fails with the
 * quoted field description when an id is missing, so the row layout must contain the expert info
 * view, the hit-rate layout with its three text views, and the article intro view.
 */
package com.netease.lottery.competition.page.SchemeList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.normal.ExpertInfoHomeView;

// Generated code from Butter Knife. Do not modify!
public class SchemeListPageViewHolder$$ViewBinder<T extends SchemeListPageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expert_info_home_view, "field 'expert_info_home_view'");
    target.expert_info_home_view = finder.castView(view, R.id.expert_info_home_view, "field 'expert_info_home_view'");
    view = finder.findRequiredView(source, R.id.shot_layout, "field 'mShotLayout'");
    target.mShotLayout = finder.castView(view, R.id.shot_layout, "field 'mShotLayout'");
    view = finder.findRequiredView(source, R.id.shot, "field 'mShotView'");
    target.mShotView = finder.castView(view, R.id.shot, "field 'mShotView'");
    view = finder.findRequiredView(source, R.id.shot_name, "field 'mShotName'");
    target.mShotName = finder.castView(view, R.id.shot_name, "field 'mShotName'");
    view = finder.findRequiredView(source, R.id.shot_symbol, "field 'mShotSymbol'");
    target.mShotSymbol = finder.castView(view, R.id.shot_symbol, "field 'mShotSymbol'");
    view = finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
    target.article_intro_view = finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.expert_info_home_view = null;
    target.mShotLayout = null;
    target.mShotView = null;
    target.mShotName = null;
    target.mShotSymbol = null;
    target.article_intro_view = null;
  }
}
