/*
 * Fills FilterTabLeagueViewHolder's checkbox field from the row view by id and nulls it on unbind.
 * The view is looked up as required, so a layout without that id makes bind fail rather than leave
 * the field null.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class FilterTabLeagueViewHolder$$ViewBinder<T extends FilterTabLeagueViewHolder> implements ButterKnife.ViewBinder<T> {
    public FilterTabLeagueViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLeagueName = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.mLeagueName, "field 'mLeagueName'"), R.id.mLeagueName, "field 'mLeagueName'");
    }

    @Override
    public void unbind(T target) {
        target.mLeagueName = null;
    }
}
