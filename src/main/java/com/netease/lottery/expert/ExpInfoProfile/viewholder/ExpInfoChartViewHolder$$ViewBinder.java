/*
 * Binds ExpInfoChartViewHolder's chart, its two radio buttons and their radio group to views found
 * by id in the source, and nulls all four fields on unbind. Each lookup fails with an error naming
 * the quoted field if its id is missing.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ExpInfoChartViewHolder$$ViewBinder<T extends ExpInfoChartViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
        target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
        view = finder.findRequiredView(source, R.id.hit_tv, "field 'hit_tv'");
        target.hit_tv = finder.castView(view, R.id.hit_tv, "field 'hit_tv'");
        view = finder.findRequiredView(source, R.id.avg_tv, "field 'avg_tv'");
        target.avg_tv = finder.castView(view, R.id.avg_tv, "field 'avg_tv'");
        view = finder.findRequiredView(source, R.id.chart_rg, "field 'chart_rg'");
        target.chart_rg = finder.castView(view, R.id.chart_rg, "field 'chart_rg'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields set in bind, so the holder drops its view references.
        target.mChart = null;
        target.hit_tv = null;
        target.avg_tv = null;
        target.chart_rg = null;
    }
}
