/*
 * Binds the match row's eleven views by id into MatchViewHolder's fields and clears them again on
 * unbind. findRequiredView requires the layout to contain every listed id. mMatchDecration is
 * stored as a plain View, and the other ten are cast to their field types.
 */
package com.netease.lottery.homepager.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class MatchViewHolder$$ViewBinder<T extends MatchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field in the error text raised when the id is absent from the
    // source. The same string is passed to the cast, so a type mismatch reports the same field.
    view = finder.findRequiredView(source, R.id.mMatchDecration, "field 'mMatchDecration'");
    // No cast is needed here because the target field is declared as View.
    target.mMatchDecration = view;
    view = finder.findRequiredView(source, R.id.mMatchTimeTV, "field 'mMatchTimeTV'");
    target.mMatchTimeTV = finder.castView(view, R.id.mMatchTimeTV, "field 'mMatchTimeTV'");
    view = finder.findRequiredView(source, R.id.mMatchLeagueTV, "field 'mMatchLeagueTV'");
    target.mMatchLeagueTV = finder.castView(view, R.id.mMatchLeagueTV, "field 'mMatchLeagueTV'");
    view = finder.findRequiredView(source, R.id.mMatchStatusTV, "field 'mMatchStatusTV'");
    target.mMatchStatusTV = finder.castView(view, R.id.mMatchStatusTV, "field 'mMatchStatusTV'");
    // The two icon ids go into CircleImageView fields, and the cast takes its type from the field,
    // so the layout widget must be compatible with it.
    view = finder.findRequiredView(source, R.id.mUpTeamIconImg, "field 'mUpTeamIconImg'");
    target.mUpTeamIconImg = finder.castView(view, R.id.mUpTeamIconImg, "field 'mUpTeamIconImg'");
    view = finder.findRequiredView(source, R.id.mDownTeamIconImg, "field 'mDownTeamIconImg'");
    target.mDownTeamIconImg = finder.castView(view, R.id.mDownTeamIconImg, "field 'mDownTeamIconImg'");
    view = finder.findRequiredView(source, R.id.mUpTeamName, "field 'mUpTeamName'");
    target.mUpTeamName = finder.castView(view, R.id.mUpTeamName, "field 'mUpTeamName'");
    view = finder.findRequiredView(source, R.id.mDownTeamName, "field 'mDownTeamName'");
    target.mDownTeamName = finder.castView(view, R.id.mDownTeamName, "field 'mDownTeamName'");
    view = finder.findRequiredView(source, R.id.mUpTeamScore, "field 'mUpTeamScore'");
    target.mUpTeamScore = finder.castView(view, R.id.mUpTeamScore, "field 'mUpTeamScore'");
    view = finder.findRequiredView(source, R.id.mDownTeamScore, "field 'mDownTeamScore'");
    target.mDownTeamScore = finder.castView(view, R.id.mDownTeamScore, "field 'mDownTeamScore'");
    view = finder.findRequiredView(source, R.id.mMatchDataTV, "field 'mMatchDataTV'");
    target.mMatchDataTV = finder.castView(view, R.id.mMatchDataTV, "field 'mMatchDataTV'");
  }

  /**
   * Each field set in bind is nulled here, so the holder keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.mMatchDecration = null;
    target.mMatchTimeTV = null;
    target.mMatchLeagueTV = null;
    target.mMatchStatusTV = null;
    target.mUpTeamIconImg = null;
    target.mDownTeamIconImg = null;
    target.mUpTeamName = null;
    target.mDownTeamName = null;
    target.mUpTeamScore = null;
    target.mDownTeamScore = null;
    target.mMatchDataTV = null;
  }
}
