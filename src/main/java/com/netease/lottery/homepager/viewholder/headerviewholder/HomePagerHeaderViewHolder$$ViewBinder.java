/*
 * Wires the home header holder's three view fields to the views in its layout, and clears them
 * again. bind looks up each id in source and casts the view to the field's type; unbind nulls the
 * same fields.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.HotMatchView;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.TopPictureView;

public class HomePagerHeaderViewHolder$$ViewBinder<T extends HomePagerHeaderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView and castView fail with an error naming the field if the id is missing
        // or the view has another type, so the layout must contain all three ids.
        target.header_content = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.header_content, "field 'header_content'"), R.id.header_content, "field 'header_content'"));
        target.mTopView = ((TopPictureView)finder.castView((View)finder.findRequiredView(source, R.id.top_pic_view, "field 'mTopView'"), R.id.top_pic_view, "field 'mTopView'"));
        target.mHotMatchView = ((HotMatchView)finder.castView((View)finder.findRequiredView(source, R.id.mHotMatchView, "field 'mHotMatchView'"), R.id.mHotMatchView, "field 'mHotMatchView'"));
    }

    @Override
    public void unbind(T target) {
        target.header_content = null;
        target.mTopView = null;
        target.mHotMatchView = null;
    }
}
