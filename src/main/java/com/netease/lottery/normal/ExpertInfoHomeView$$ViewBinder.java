/*
 * Binds the view fields of ExpertInfoHomeView: `bind` looks up six required views by id in the
 * source and casts each one to its field's type. `unbind` sets the same six fields back to null.
 * The avatar and name ids come from the `com.netease.Lottomat.R` class, which is the class that
 * `ExpertInfoHomeView.onClick` compares click ids against.
 */
package com.netease.lottery.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class ExpertInfoHomeView$$ViewBinder<T extends com.netease.lottery.normal.ExpertInfoHomeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup throws when the id is absent from the inflated layout, and the
        // quoted field description appears in that error.
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'");
        target.mAvatarView = finder.castView(view, R.id.avatar, "field 'mAvatarView'");
        view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.description, "field 'mDescriptionView'");
        target.mDescriptionView = finder.castView(view, com.netease.lottery.R.id.description, "field 'mDescriptionView'");
        target.league_match_name = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.league_match_name, "field 'league_match_name'"), com.netease.lottery.R.id.league_match_name, "field 'league_match_name'");
        target.labels = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.labels, "field 'labels'"), com.netease.lottery.R.id.labels, "field 'labels'");
        target.exp_trend_gif = finder.castView(finder.findRequiredView(source, com.netease.lottery.R.id.exp_trend_gif, "field 'exp_trend_gif'"), com.netease.lottery.R.id.exp_trend_gif, "field 'exp_trend_gif'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the target drop its references to the inflated child
        // views.
        target.mAvatarView = null;
        target.mNameView = null;
        target.mDescriptionView = null;
        target.league_match_name = null;
        target.labels = null;
        target.exp_trend_gif = null;
    }
}
