/*
 * Binds the four fields of a SchemeDataView to views found by id in source, and unbind sets them
 * back to null. The league_list field takes its view from the league_list_layout id.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeDataView$$ViewBinder<T extends SchemeDataView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title_tv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
        target.league_list = finder.castView((View) finder.findRequiredView(source, R.id.league_list_layout, "field 'league_list'"), R.id.league_list_layout, "field 'league_list'");
        // castView needs the view with this id to be a LinearLayout, the declared type of
        // look_more_match_tv.
        target.look_more_match_tv =  finder.castView((View) finder.findRequiredView(source, R.id.look_more_match_tv, "field 'look_more_match_tv'"), R.id.look_more_match_tv, "field 'look_more_match_tv'");
        target.view_root = finder.castView((View) finder.findRequiredView(source, R.id.view_root, "field 'view_root'"), R.id.view_root, "field 'view_root'");
    }

    @Override
    public void unbind(T target) {
        target.title_tv = null;
        target.league_list = null;
        target.look_more_match_tv = null;
        target.view_root = null;
    }
}
