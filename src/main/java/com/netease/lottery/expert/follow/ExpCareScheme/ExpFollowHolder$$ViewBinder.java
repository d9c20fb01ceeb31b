/*
 * Connects the ExpFollowHolder fields to the views in a list row. bind looks up each view id in
 * the source, casts it to the field's type and assigns it to the target. unbind clears the same
 * eighteen fields. The string passed with each lookup names the field and appears in the error
 * ButterKnife reports when the view is absent.
 */
package com.netease.lottery.expert.follow.ExpCareScheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ExpFollowHolder$$ViewBinder<T extends com.netease.lottery.expert.follow.ExpCareScheme.ExpFollowHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails at once if the id is missing from the
   * row layout. A layout change therefore breaks binding at creation rather than later at a null
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_exp_info, "field 'expInfo'");
    target.expInfo = finder.castView(view, R.id.rl_exp_info, "field 'expInfo'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.iv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.tv_exp_name, "field 'expName'");
    target.expName = finder.castView(view, R.id.tv_exp_name, "field 'expName'");
    view = finder.findRequiredView(source, R.id.is_push_open_image, "field 'isPushOpenImage'");
    target.isPushOpenImage = finder.castView(view, R.id.is_push_open_image, "field 'isPushOpenImage'");
    view = finder.findRequiredView(source, R.id.rl_scheme, "field 'articleParent'");
    target.articleParent = finder.castView(view, R.id.rl_scheme, "field 'articleParent'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rl_game_info, "field 'gameInfo'");
    target.gameInfo = finder.castView(view, R.id.rl_game_info, "field 'gameInfo'");
    // Several ids differ from the field names. competition_name binds teamName, competition_vs
    // binds matchStatus and tv_article_cost binds articleCount, so a rename must change both the
    // id and the field.
    view = finder.findRequiredView(source, R.id.competition_name, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.competition_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.competition_name_type, "field 'teamType'");
    target.teamType = finder.castView(view, R.id.competition_name_type, "field 'teamType'");
    view = finder.findRequiredView(source, R.id.tv_game_time, "field 'gameTime'");
    target.gameTime = finder.castView(view, R.id.tv_game_time, "field 'gameTime'");
    view = finder.findRequiredView(source, R.id.more_tv, "field 'more_tv'");
    target.more_tv = finder.castView(view, R.id.more_tv, "field 'more_tv'");
    view = finder.findRequiredView(source, R.id.tv_exp_article_time, "field 'expArticleTime'");
    target.expArticleTime = finder.castView(view, R.id.tv_exp_article_time, "field 'expArticleTime'");
    view = finder.findRequiredView(source, R.id.tv_article_cost, "field 'articleCount'");
    target.articleCount = finder.castView(view, R.id.tv_article_cost, "field 'articleCount'");
    // articleDiv is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_div, "field 'articleDiv'");
    target.articleDiv = view;
    view = finder.findRequiredView(source, R.id.competition_host, "field 'hostName'");
    target.hostName = finder.castView(view, R.id.competition_host, "field 'hostName'");
    view = finder.findRequiredView(source, R.id.competition_guest, "field 'guestName'");
    target.guestName = finder.castView(view, R.id.competition_guest, "field 'guestName'");
    view = finder.findRequiredView(source, R.id.competition_vs, "field 'matchStatus'");
    target.matchStatus = finder.castView(view, R.id.competition_vs, "field 'matchStatus'");
    view = finder.findRequiredView(source, R.id.expert_dec_tv, "field 'expert_dec_tv'");
    target.expert_dec_tv = finder.castView(view, R.id.expert_dec_tv, "field 'expert_dec_tv'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views reachable. A field
   * added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.expInfo = null;
    target.headView = null;
    target.expName = null;
    target.isPushOpenImage = null;
    target.articleParent = null;
    target.content = null;
    target.gameInfo = null;
    target.teamName = null;
    target.teamType = null;
    target.gameTime = null;
    target.more_tv = null;
    target.expArticleTime = null;
    target.articleCount = null;
    target.articleDiv = null;
    target.hostName = null;
    target.guestName = null;
    target.matchStatus = null;
    target.expert_dec_tv = null;
  }
}
