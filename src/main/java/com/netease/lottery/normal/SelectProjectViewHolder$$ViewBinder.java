/*
 * Binds the view fields of SelectProjectViewHolder: `bind` finds nine required views by id in the
 * item view and assigns them to the holder. Most are cast to their field types, while the two
 * divider views are stored as plain Views. `unbind` sets the same nine fields back to null.
 */
package com.netease.lottery.normal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SelectProjectViewHolder$$ViewBinder<T extends SelectProjectViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Casting to ExpertInfoHomeView works because that view inflates and binds its own
        // children in its constructor, before this lookup runs.
        target.expert_info_home_view = finder.castView(finder.findRequiredView(source, R.id.expert_info_home_view, "field 'expert_info_home_view'"), R.id.expert_info_home_view, "field 'expert_info_home_view'");
        target.mShotLayout = finder.castView(finder.findRequiredView(source, R.id.shot_layout, "field 'mShotLayout'"), R.id.shot_layout, "field 'mShotLayout'");
        view = finder.findRequiredView(source, R.id.shot, "field 'mShotView'");
        target.mShotView = finder.castView(view, R.id.shot, "field 'mShotView'");
        target.mShotName = finder.castView(finder.findRequiredView(source, R.id.shot_name, "field 'mShotName'"), R.id.shot_name, "field 'mShotName'");

        target.mShotSymbol = finder.castView(finder.findRequiredView(source, R.id.shot_symbol, "field 'mShotSymbol'"), R.id.shot_symbol, "field 'mShotSymbol'");
        target.buy_layout = finder.castView(finder.findRequiredView(source, R.id.buy_layout, "field 'buy_layout'"), R.id.buy_layout, "field 'buy_layout'");
        view = finder.findRequiredView(source, R.id.div_view, "field 'div_view'");
        // The divider fields are declared as View, so the found view is stored without a cast.
        target.div_view = view;
        view = finder.findRequiredView(source, R.id.div_line, "field 'div_line'");
        target.div_line = view;
        view = finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
        target.article_intro_view = finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
    }

    @Override
    public void unbind(T target) {
        // Releasing every field lets the holder stop referencing the row's child views.
        target.expert_info_home_view = null;
        target.mShotLayout = null;
        target.mShotView = null;
        target.mShotName = null;
        target.mShotSymbol = null;
        target.buy_layout = null;
        target.div_view = null;
        target.div_line = null;
        target.article_intro_view = null;
    }
}
