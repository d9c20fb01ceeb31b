/*
 * Binds the eight view fields of ExpirationDateViewHolder to views looked up by id in the given
 * source, and clears them again on unbind. ButterKnife.bind(this, itemView) in the holder's
 * constructor finds this binder, so every field is set before that constructor registers its click
 * listeners.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ExpirationDateViewHolder$$ViewBinder<T extends ExpirationDateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls looks up a view that must exist and casts it to the field's declared
        // type. findRequiredView fails with an error naming the quoted field when the id is
        // absent, so every id here has to be present in the item layout.
        View view;
        view = finder.findRequiredView(source, R.id.cross_trade_expiration_date, "field 'mExpirationDate'");
        target.mExpirationDate = finder.castView(view, R.id.cross_trade_expiration_date, "field 'mExpirationDate'");
        view = finder.findRequiredView(source, R.id.cross_trade_expiration_button, "field 'mExpirationButton'");
        target.mExpirationButton = finder.castView(view, R.id.cross_trade_expiration_button, "field 'mExpirationButton'");
        view = finder.findRequiredView(source, R.id.show_state_tv_layout, "field 'show_state_tv_layout'");
        target.show_state_tv_layout = finder.castView(view, R.id.show_state_tv_layout, "field 'show_state_tv_layout'");
        view = finder.findRequiredView(source, R.id.show_state_tv, "field 'showStateTv'");
        target.showStateTv = finder.castView(view, R.id.show_state_tv, "field 'showStateTv'");
        view = finder.findRequiredView(source, R.id.show_state_tv_des, "field 'show_state_tv_des'");
        target.show_state_tv_des = finder.castView(view, R.id.show_state_tv_des, "field 'show_state_tv_des'");
        view = finder.findRequiredView(source, R.id.open_send_score_btn, "field 'openSendScoreBtn'");
        target.openSendScoreBtn = finder.castView(view, R.id.open_send_score_btn, "field 'openSendScoreBtn'");
        view = finder.findRequiredView(source, R.id.cross_trade_des_tv, "field 'crossTradeDesTv'");
        target.crossTradeDesTv = finder.castView(view, R.id.cross_trade_des_tv, "field 'crossTradeDesTv'");
        view = finder.findRequiredView(source, R.id.expiration_date_layout, "field 'expirationdateLayout'");
        target.expirationdateLayout = finder.castView(view, R.id.expiration_date_layout, "field 'expirationdateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind so the holder keeps no references to the views afterwards;
        // a field added to bind needs a matching line here.
        target.mExpirationDate = null;
        target.mExpirationButton = null;
        target.show_state_tv_layout = null;
        target.showStateTv = null;
        target.show_state_tv_des = null;
        target.openSendScoreBtn = null;
        target.crossTradeDesTv = null;
        target.expirationdateLayout = null;
    }
}
