/*
 * Connects an ExpertViewHolder's fields to the views of its item layout and releases them again.
 * bind looks up each id under source through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it to target. unbind sets the same fifteen fields back to null. The
 * quoted text passed with each lookup names the field, so the finder can report which one is
 * missing or has the wrong type.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.netease.lottery.R;

/**
 * Any ExpertViewHolder or subclass can be bound, because every field set here is declared on
 * ExpertViewHolder.
 */
public class ExpertViewHolder$$ViewBinder<T extends ExpertViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null. A layout lacking one of these ids fails the whole
    // bind, so once bind returns every field holds a view.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.iv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.tv_exp_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.tv_exp_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tv_exp_label, "field 'labelView'");
    target.labelView = finder.castView(view, R.id.tv_exp_label, "field 'labelView'");
    view = finder.findRequiredView(source, R.id.tv_hit_radio, "field 'hitView'");
    target.hitView = finder.castView(view, R.id.tv_hit_radio, "field 'hitView'");
    view = finder.findRequiredView(source, R.id.tv_follow_layout, "field 'followViewLayout'");
    target.followViewLayout = finder.castView(view, R.id.tv_follow_layout, "field 'followViewLayout'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'followView'");
    target.followView = finder.castView(view, R.id.tv_follow, "field 'followView'");
    view = finder.findRequiredView(source, R.id.exp_divider, "field 'divider'");
    // divider is declared as a plain View, so it is assigned without castView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.chart_no_data, "field 'chart_no_data'");
    target.chart_no_data = finder.castView(view, R.id.chart_no_data, "field 'chart_no_data'");
    view = finder.findRequiredView(source, R.id.avgOdds_tv, "field 'avgOdds_tv'");
    target.avgOdds_tv = finder.castView(view, R.id.avgOdds_tv, "field 'avgOdds_tv'");
    view = finder.findRequiredView(source, R.id.expert_league_layout, "field 'expert_league_layout'");
    target.expert_league_layout = finder.castView(view, R.id.expert_league_layout, "field 'expert_league_layout'");
    view = finder.findRequiredView(source, R.id.exp_scheme_descrip_tv, "field 'exp_scheme_descrip_tv'");
    target.exp_scheme_descrip_tv = finder.castView(view, R.id.exp_scheme_descrip_tv, "field 'exp_scheme_descrip_tv'");
    view = finder.findRequiredView(source, R.id.null_league_tv, "field 'null_league_tv'");
    target.null_league_tv = finder.castView(view, R.id.null_league_tv, "field 'null_league_tv'");
    view = finder.findRequiredView(source, R.id.exp_ball_league_layout, "field 'exp_ball_league_layout'");
    target.exp_ball_league_layout = finder.castView(view, R.id.exp_ball_league_layout, "field 'exp_ball_league_layout'");
    view = finder.findRequiredView(source, R.id.goodat_league_text, "field 'goodat_league_text'");
    target.goodat_league_text = finder.castView(view, R.id.goodat_league_text, "field 'goodat_league_text'");
  }

  @Override
  public void unbind(T target) {
    // This list must match bind field for field. A field bound above but not cleared here would
    // keep a reference to the old item view after unbind.
    target.headView = null;
    target.nameView = null;
    target.labelView = null;
    target.hitView = null;
    target.followViewLayout = null;
    target.followView = null;
    target.divider = null;
    target.mChart = null;
    target.chart_no_data = null;
    target.avgOdds_tv = null;
    target.expert_league_layout = null;
    target.exp_scheme_descrip_tv = null;
    target.null_league_tv = null;
    target.exp_ball_league_layout = null;
    target.goodat_league_text = null;
  }
}
