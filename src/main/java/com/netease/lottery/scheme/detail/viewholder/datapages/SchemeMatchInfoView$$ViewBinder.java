/*
 * Binds the named views of SchemeMatchInfoView's layout onto its fields and clears them again.
 * bind looks up each id in the source, casts it to the field's declared type and stores it on the
 * target. unbind nulls the same fourteen fields, so the target must not touch them after unbind
 * until bind runs again.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.StatusTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T so one binder serves SchemeMatchInfoView and any subclass, writing straight into its
 * package-visible fields.
 */
public class SchemeMatchInfoView$$ViewBinder<T extends SchemeMatchInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each result is cast again to the field's own type before
    // assignment.
    View view;
    // findRequiredView fails when the id is absent, and castView fails on a type mismatch; the
    // quoted field description names the culprit in that error.
    view = finder.castView((View) finder.findRequiredView(source, R.id.jcNum, "field 'jcNumView'"), R.id.jcNum, "field 'jcNumView'");
    target.jcNumView = (TextView) view;
    // No castView here because the target field is a plain View, so any view type with this id is
    // accepted.
    view = (View) finder.findRequiredView(source, R.id.jcNum_dividers, "field 'jcNumDividersView'");
    target.jcNumDividersView = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.league, "field 'leagueView'"), R.id.league, "field 'leagueView'");
    target.leagueView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.match_time, "field 'matchTimeView'"), R.id.match_time, "field 'matchTimeView'");
    target.matchTimeView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.match_status, "field 'matchStatusView'"), R.id.match_status, "field 'matchStatusView'");
    target.matchStatusView = (StatusTextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.competition_layout, "field 'mCompetition'"), R.id.competition_layout, "field 'mCompetition'");
    target.mCompetition = (LinearLayout) view;
    // The team name and logo ids come from the com.netease.Lottomat R class rather than
    // com.netease.lottery.R, matching the @Bind annotations on the fields.
    view = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.left_name, "field 'leftName'"), com.netease.Lottomat.R.id.left_name, "field 'leftName'");
    target.leftName = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.left_logo, "field 'leftIcon'"), com.netease.Lottomat.R.id.left_logo, "field 'leftIcon'");
    target.leftIcon = (CircleImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.match_score, "field 'scoreView'"), R.id.match_score, "field 'scoreView'");
    target.scoreView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.right_name, "field 'rightName'"), com.netease.Lottomat.R.id.right_name, "field 'rightName'");
    target.rightName = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.right_logo, "field 'rightIcon'"), com.netease.Lottomat.R.id.right_logo, "field 'rightIcon'");
    target.rightIcon = (CircleImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bet_view_holders, "field 'bet_view_holders'"), R.id.bet_view_holders, "field 'bet_view_holders'");
    target.bet_view_holders = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.look_more_match_tv, "field 'look_more_match_tv'"), R.id.look_more_match_tv, "field 'look_more_match_tv'");
    target.look_more_match_tv = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'");
    target.root_view = (LinearLayout) view;
  }

  /**
   * Mirrors bind field for field, so a field added to bind needs a matching null here or it keeps
   * holding the old view.
   */
  @Override
  public void unbind(T target) {
    target.jcNumView = null;
    target.jcNumDividersView = null;
    target.leagueView = null;
    target.matchTimeView = null;
    target.matchStatusView = null;
    target.mCompetition = null;
    target.leftName = null;
    target.leftIcon = null;
    target.scoreView = null;
    target.rightName = null;
    target.rightIcon = null;
    target.bet_view_holders = null;
    target.look_more_match_tv=null;
    target.root_view=null;
  }
}
