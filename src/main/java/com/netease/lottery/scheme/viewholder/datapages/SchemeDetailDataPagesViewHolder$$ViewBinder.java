/*
 * Binds the pager and the dot indicator of a SchemeDetailDataPagesViewHolder from the given source
 * by resource id, casting each to its field type. unbind sets both fields back to null.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.DotIndicatorLayout;

public class SchemeDetailDataPagesViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.datapages.SchemeDetailDataPagesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes the required lookup fail, with the field named in the message.
        view = finder.findRequiredView(source, R.id.data_pages, "field 'dataPages'");
        target.dataPages = (ViewPager) finder.castView(view, R.id.data_pages, "field 'dataPages'");
        view = finder.findRequiredView(source, R.id.id_dot_indicator, "field 'id_dot_indicator'");
        target.id_dot_indicator = (DotIndicatorLayout) finder.castView(view, R.id.id_dot_indicator, "field 'id_dot_indicator'");
    }

    @Override
    public void unbind(T target) {
        target.dataPages = null;
        target.id_dot_indicator = null;
    }
}
