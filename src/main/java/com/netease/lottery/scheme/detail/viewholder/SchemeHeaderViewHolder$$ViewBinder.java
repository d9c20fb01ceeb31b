/*
 * Binds the header row's views onto a SchemeHeaderViewHolder and releases them again. bind looks
 * up each required view by resource id within source and casts it to the type of the matching
 * field. unbind clears the same seven fields. bind must run before the holder touches any of these
 * fields.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeHeaderViewHolder$$ViewBinder<T extends SchemeHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView uses the description string in its error when the id is absent.
        // castView then assigns the view as the field's declared type, so a layout whose view has
        // a different type fails here rather than later.
        target.status = finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.scheme_title, "field 'title'"), R.id.scheme_title, "field 'title'");
        target.publishTime = finder.castView((View) finder.findRequiredView(source, R.id.scheme_time, "field 'publishTime'"), R.id.scheme_time, "field 'publishTime'");
        target.hitFlag = finder.castView((View) finder.findRequiredView(source, R.id.hit_flag, "field 'hitFlag'"), R.id.hit_flag, "field 'hitFlag'");
        target.refund_description = finder.castView((View) finder.findRequiredView(source, R.id.refund_description, "field 'refund_description'"), R.id.refund_description, "field 'refund_description'");
        target.expert_info_home_view = finder.castView((View) finder.findRequiredView(source, R.id.expert_info_home_view, "field 'expert_info_home_view'"), R.id.expert_info_home_view, "field 'expert_info_home_view'");
        // vFollow resolves its id through a different R class than the other six fields.
        // SchemeHeaderViewHolder.onClick compares clicks against this same id.
        target.vFollow = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.vFollow, "field 'vFollow'"), com.netease.Lottomat.R.id.vFollow, "field 'vFollow'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views; any use of them
        // after unbind meets null.
        target.status = null;
        target.title = null;
        target.publishTime = null;
        target.hitFlag = null;
        target.refund_description = null;
        target.expert_info_home_view = null;
        target.vFollow = null;
    }
}
