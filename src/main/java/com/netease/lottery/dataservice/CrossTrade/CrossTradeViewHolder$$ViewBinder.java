/*
 * Binds the company-name TextView and the match-list LinearLayout of CrossTradeViewHolder by id,
 * failing if either id is missing from the row layout. unbind clears both fields so the holder
 * keeps no view references after it is released.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CrossTradeViewHolder$$ViewBinder<T extends CrossTradeViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cross_trade_company_name, "field 'mCompanyName'");
        target.mCompanyName = (TextView) finder.castView(view, R.id.cross_trade_company_name, "field 'mCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.cross_trade_match_list, "field 'mMatchList'");
        target.mMatchList = (LinearLayout) finder.castView(view, R.id.cross_trade_match_list, "field 'mMatchList'");
    }

    @Override
    public void unbind(T target) {
        target.mCompanyName = null;
        target.mMatchList = null;
    }
}
