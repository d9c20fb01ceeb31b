/*
 * Binds and releases the two views of MacauStarOddHeadVD for ButterKnife. bind looks each view up
 * by id in the source as a required view and casts it to its field's type. unbind sets both fields
 * back to null.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class MacauStarOddHeadVD$$ViewBinder<T extends MacauStarOddHeadVD> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ratingBar = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
        target.is_win_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.is_win_status, "field 'is_win_status'"), R.id.is_win_status, "field 'is_win_status'");
    }

    @Override
    public void unbind(T target) {
        target.ratingBar = null;
        target.is_win_status = null;
    }
}
