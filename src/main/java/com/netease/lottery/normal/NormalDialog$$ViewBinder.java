/*
 * Looks up the five NormalDialog views in the source by resource id and stores them into the
 * dialog's package-private fields. The dialog's ButterKnife.bind call runs bind, and unbind later
 * clears the same fields. Every lookup is required, so the layout must contain all five ids even
 * when the dialog leaves some views hidden.
 */
package com.netease.lottery.normal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.R;

public class NormalDialog$$ViewBinder<T extends NormalDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and castView converts the view to the
        // field's declared type; the quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.message, "field 'message'");
        target.message = finder.castView(view, com.netease.lottery.R.id.message, "field 'message'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, com.netease.lottery.R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.negative, "field 'negative'");
        target.negative = finder.castView(view, com.netease.lottery.R.id.negative, "field 'negative'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.positive, "field 'positive'");
        target.positive = finder.castView(view, com.netease.lottery.R.id.positive, "field 'positive'");
    }

    /**
     * Nulling each field drops the dialog's references to its views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.message = null;
        target.checkbox = null;
        target.negative = null;
        target.positive = null;
    }
}
