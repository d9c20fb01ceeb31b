/*
 * Finds the six header views by id in the row and stores each one in the matching package-visible
 * field of the holder. Unbind sets all six fields back to null, so the holder no longer references
 * the row's views.
 */
package com.netease.lottery.sfc.sfc_hit_detail;

import android.view.View;

public class SfcHitDetailHeaderViewHolder$$ViewBinder<T extends com.netease.lottery.sfc.sfc_hit_detail.SfcHitDetailHeaderViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails at once, naming the quoted field, when the layout lacks the id.
        // Binding therefore fails here rather than leaving a null field for bindData to hit later.
        view = finder.findRequiredView(source, com.netease.lottery.R.id.optional_nine_num, "field 'optional_nine_num'");
        target.optional_nine_num = finder.castView(view, com.netease.lottery.R.id.optional_nine_num, "field 'optional_nine_num'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.winning_colours_num, "field 'winning_colours_num'");
        target.winning_colours_num = finder.castView(view, com.netease.lottery.R.id.winning_colours_num, "field 'winning_colours_num'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.return_name, "field 'return_name'");
        target.return_name = finder.castView(view, com.netease.lottery.R.id.return_name, "field 'return_name'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.return_count, "field 'return_count'");
        target.return_count = finder.castView(view, com.netease.lottery.R.id.return_count, "field 'return_count'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.return_count_unit, "field 'return_count_unit'");
        target.return_count_unit = finder.castView(view, com.netease.lottery.R.id.return_count_unit, "field 'return_count_unit'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.iv_question, "field 'iv_question'");
        target.iv_question = finder.castView(view, com.netease.lottery.R.id.iv_question, "field 'iv_question'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A view added to bind but not cleared in
        // this method would stay referenced after unbind.
        target.optional_nine_num = null;
        target.winning_colours_num = null;
        target.return_name = null;
        target.return_count = null;
        target.return_count_unit = null;
        target.iv_question = null;
    }
}
