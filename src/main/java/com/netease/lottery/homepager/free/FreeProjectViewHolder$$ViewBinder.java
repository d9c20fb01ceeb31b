/*
 * Binds the five views of a free-project list row to the holder's fields by resource id, and
 * clears them again. bind looks up each id in source through the finder and casts the view to the
 * field's type. Every lookup is required, so a layout missing any of these ids makes bind fail
 * rather than leave a field null. unbind sets the same fields to null so the holder stops
 * referencing the row's views.
 */
package com.netease.lottery.homepager.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.ArticleIntroView;

public class FreeProjectViewHolder$$ViewBinder<T extends FreeProjectViewHolder> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'");
        target.mAvatarView = finder.castView(view, R.id.avatar, "field 'mAvatarView'");
        view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
        target.mTimeView = finder.castView(view, R.id.time, "field 'mTimeView'");
        view = finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
        target.article_intro_view = finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
        // The divider field is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.divider, "field 'mDividerView'");
        target.mDividerView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind filled; a field added to bind needs a matching null here.
        target.mAvatarView = null;
        target.mNameView = null;
        target.mTimeView = null;
        target.article_intro_view = null;
        target.mDividerView = null;
    }
}
