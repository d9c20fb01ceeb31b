/*
 * Binds the four TextView fields of a PayServiceViewHolder to the views with matching ids inside
 * the given source, and clears those fields again on unbind.
 */
package com.netease.lottery.dataservice.PayService;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class PayServiceViewHolder$$ViewBinder<T extends PayServiceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no view with this id exists in the source, and the quoted
        // field name is used in its error message, so a missing layout id is reported at bind
        // time.
        view = finder.findRequiredView(source, R.id.tv_hit, "field 'title'");
        target.title = finder.castView(view, R.id.tv_hit, "field 'title'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.open, "field 'open'");
        target.open = finder.castView(view, R.id.open, "field 'open'");
        view = finder.findRequiredView(source, R.id.open_date, "field 'openDate'");
        target.openDate = finder.castView(view, R.id.open_date, "field 'openDate'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the holder from keeping references to views it no longer owns.
        target.title = null;
        target.content = null;
        target.open = null;
        target.openDate = null;
    }
}
