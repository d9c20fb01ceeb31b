/*
 * Binds the fourteen views of a SchemeMatchInfoView from the given source by resource id and
 * stores them on the target's fields. unbind sets every one of those fields back to null. Most
 * lookups are cast to the field's declared type; the divider is stored as a plain View without a
 * cast.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SchemeMatchInfoView$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.datapages.SchemeMatchInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error naming the field when the id is missing from
        // the layout, so all fourteen ids must exist for binding to succeed.
        view = finder.findRequiredView(source, R.id.jcNum, "field 'jcNumView'");
        target.jcNumView = (TextView) finder.castView(view, R.id.jcNum, "field 'jcNumView'");
        target.jcNumDividersView = finder.findRequiredView(source, R.id.jcNum_dividers, "field 'jcNumDividersView'");
        view = finder.findRequiredView(source, R.id.league, "field 'leagueView'");
        target.leagueView = (TextView) finder.castView(view, R.id.league, "field 'leagueView'");
        view = finder.findRequiredView(source, R.id.match_time, "field 'matchTimeView'");
        target.matchTimeView = (TextView) finder.castView(view, R.id.match_time, "field 'matchTimeView'");
        view = finder.findRequiredView(source, R.id.match_status, "field 'matchStatusView'");
        target.matchStatusView = (TextView) finder.castView(view, R.id.match_status, "field 'matchStatusView'");
        // competition_layout lands in mCompetition, the area SchemeMatchInfoView makes clickable
        // to open the competition screen.
        view = finder.findRequiredView(source, R.id.competition_layout, "field 'mCompetition'");
        target.mCompetition = (LinearLayout) finder.castView(view, R.id.competition_layout, "field 'mCompetition'");
        view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
        target.leftName = (TextView) finder.castView(view, R.id.left_name, "field 'leftName'");
        view = finder.findRequiredView(source, R.id.left_logo, "field 'leftIcon'");
        // Both logo fields are cast to CircleImageView, so the cast fails unless left_logo and
        // right_logo are that widget in the layout.
        target.leftIcon = (CircleImageView) finder.castView(view, R.id.left_logo, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.match_score, "field 'scoreView'");
        target.scoreView = (TextView) finder.castView(view, R.id.match_score, "field 'scoreView'");
        view = finder.findRequiredView(source, R.id.right_name, "field 'rightName'");
        target.rightName = (TextView) finder.castView(view, R.id.right_name, "field 'rightName'");
        view = finder.findRequiredView(source, R.id.right_logo, "field 'rightIcon'");
        target.rightIcon = (CircleImageView) finder.castView(view, R.id.right_logo, "field 'rightIcon'");
        view = finder.findRequiredView(source, R.id.bet_view_holders, "field 'bet_view_holders'");
        target.bet_view_holders = (LinearLayout) finder.castView(view, R.id.bet_view_holders, "field 'bet_view_holders'");
        // look_more_match_tv is bound as a LinearLayout, so that id must be a LinearLayout in the
        // layout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.look_more_match_tv, "field 'look_more_match_tv'");
        target.look_more_match_tv = (LinearLayout) finder.castView(view, R.id.look_more_match_tv, "field 'look_more_match_tv'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
        target.root_view = (LinearLayout) finder.castView(view, R.id.root_view, "field 'root_view'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match the fields assigned in bind, so the target drops
        // every reference to the inflated views.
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
        target.look_more_match_tv = null;
        target.root_view = null;
    }
}
