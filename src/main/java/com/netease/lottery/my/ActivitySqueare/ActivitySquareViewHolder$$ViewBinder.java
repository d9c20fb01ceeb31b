/*
 * Fills the three view fields of an ActivitySquareViewHolder from a bound row through
 * ButterKnife's Finder, and clears them in unbind. Each field is looked up as required by id, then
 * cast to the field's type. The quoted field name is the text used in the error if a view is
 * missing.
 */
package com.netease.lottery.my.ActivitySqueare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

@SuppressWarnings("All")
public class ActivitySquareViewHolder$$ViewBinder<T extends ActivitySquareViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_img, "field 'activityImg'");
        target.activityImg = finder.castView(view, R.id.activity_img, "field 'activityImg'");
        view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
        target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
        view = finder.findRequiredView(source, R.id.activity_layout, "field 'activityLayout'");
        target.activityLayout = finder.castView(view, R.id.activity_layout, "field 'activityLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder no longer refers to the row's views, and a later bindData would
        // find these fields null.
        target.activityImg = null;
        target.activityTitle = null;
        target.activityLayout = null;
    }
}
