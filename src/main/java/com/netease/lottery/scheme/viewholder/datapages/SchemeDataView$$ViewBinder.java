/*
 * Looks up each required child view by resource id inside the given source, casts it to the
 * field's declared widget type and stores it on the target SchemeDataView. unbind clears those
 * same four fields, so the target stops holding the views.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeDataView$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.datapages.SchemeDataView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // inflated layout, so a layout missing any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = (TextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.league_list_layout, "field 'league_list'");
        target.league_list = (LinearLayout) finder.castView(view, R.id.league_list_layout, "field 'league_list'");
        view = finder.findRequiredView(source, R.id.look_more_match_tv, "field 'look_more_match_tv'");
        target.look_more_match_tv = (LinearLayout) finder.castView(view, R.id.look_more_match_tv, "field 'look_more_match_tv'");
        view = finder.findRequiredView(source, R.id.view_root, "field 'view_root'");
        target.view_root = (LinearLayout) finder.castView(view, R.id.view_root, "field 'view_root'");
    }

    @Override
    public void unbind(T target) {
        target.title_tv = null;
        target.league_list = null;
        target.look_more_match_tv = null;
        target.view_root = null;
    }
}
