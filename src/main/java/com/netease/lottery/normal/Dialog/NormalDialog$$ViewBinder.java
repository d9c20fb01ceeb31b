/*
 * Fills a NormalDialog's title, message, checkbox, two button and divider fields from its inflated
 * layout, and nulls them on unbind. Every lookup is required, so the layout must contain all six
 * ids even when the dialog later hides some of them.
 */
package com.netease.lottery.normal.Dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.R;

public class NormalDialog$$ViewBinder<T extends NormalDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.message = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.message, "field 'message'"), com.netease.lottery.R.id.message, "field 'message'");
        target.checkbox = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.checkbox, "field 'checkbox'"), com.netease.lottery.R.id.checkbox, "field 'checkbox'");
        target.negative = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.negative, "field 'negative'"), com.netease.lottery.R.id.negative, "field 'negative'");
        target.positive = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.positive, "field 'positive'"), com.netease.lottery.R.id.positive, "field 'positive'");
        // The divider is kept as a plain View, so no cast is applied.
        target.div_line = finder.findRequiredView(source, com.netease.lottery.R.id.div_line, "field 'div_line'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing each field drops the dialog's references to the old views.
        target.title = null;
        target.message = null;
        target.checkbox = null;
        target.negative = null;
        target.positive = null;
        target.div_line = null;
    }
}
