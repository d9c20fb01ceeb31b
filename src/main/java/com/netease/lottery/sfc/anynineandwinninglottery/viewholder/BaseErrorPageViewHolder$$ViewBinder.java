/*
 * Binds the holder's errorView field to the network_view view found in the row, and sets it back
 * to null on unbind so the holder stops referencing that view.
 */
package com.netease.lottery.sfc.anynineandwinninglottery.viewholder;

import android.view.View;

import com.netease.Lottomat.R;

public class BaseErrorPageViewHolder$$ViewBinder<T extends com.netease.lottery.sfc.anynineandwinninglottery.viewholder.BaseErrorPageViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.network_view, "field 'errorView'");
    }

    @Override
    public void unbind(T target) {
        target.errorView = null;
    }
}
