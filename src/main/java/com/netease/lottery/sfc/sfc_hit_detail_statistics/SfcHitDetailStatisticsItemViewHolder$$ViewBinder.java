/*
 * Finds the five row views (name, rate, multiply, money and title) by id, stores each one in the
 * holder's field of the same name, and sets all five to null on unbind.
 */
package com.netease.lottery.sfc.sfc_hit_detail_statistics;

import android.view.View;

import com.netease.Lottomat.R;

public class SfcHitDetailStatisticsItemViewHolder$$ViewBinder<T extends com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView fails, naming the quoted field, when the id is missing. Binding
        // stops at the first absent view instead of leaving that field null.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.rate, "field 'rate'");
        target.rate = finder.castView(view, com.netease.lottery.R.id.rate, "field 'rate'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.multiply, "field 'multiply'");
        target.multiply = finder.castView(view, com.netease.lottery.R.id.multiply, "field 'multiply'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.money, "field 'money'");
        target.money = finder.castView(view, com.netease.lottery.R.id.money, "field 'money'");
        view = finder.findRequiredView(source, com.netease.R.id.title, "field 'title'");
        target.title = finder.castView(view, com.netease.R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.rate = null;
        target.multiply = null;
        target.money = null;
        target.title = null;
    }
}
