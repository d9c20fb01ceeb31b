/*
 * Connects ExpInfoProfileActivity's eight view fields to views found by id in the given source,
 * and releases them again. bind looks up each id with ButterKnife's findRequiredView, which fails
 * with the quoted field text when the id is absent. castView then checks the view against the
 * field's type. unbind nulls the same fields so the activity stops referencing those views.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.TitleToolBar;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class ExpInfoProfileActivity$$ViewBinder<T extends ExpInfoProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; only the cast result is kept on the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'mlistView'");
        target.mlistView = (RecyclerView) finder.castView(view, R.id.listView, "field 'mlistView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (TitleToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.expName, "field 'nameView'");
        target.nameView = (TextView) finder.castView(view, R.id.expName, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
        target.follow = (ImageView) finder.castView(view, R.id.follow, "field 'follow'");
        view = finder.findRequiredView(source, R.id.bt_share, "field 'share'");
        target.share = (ImageView) finder.castView(view, R.id.bt_share, "field 'share'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
        target.errorView = (NetworkErrorView) finder.castView(view, R.id.network_view, "field 'errorView'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so any code that touches these views after
        // unbind gets null.
        target.mlistView = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.nameView = null;
        target.follow = null;
        target.share = null;
        target.back = null;
        target.errorView = null;
    }
}
