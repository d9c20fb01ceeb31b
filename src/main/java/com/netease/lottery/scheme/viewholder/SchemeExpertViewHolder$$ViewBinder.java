/*
 * Wires seven views of an expert-card row into the matching fields of a SchemeExpertViewHolder,
 * and clears them again. bind looks up each id in the source through the Finder, casts the view to
 * the field's type and assigns it. unbind nulls the same seven fields so the holder no longer
 * refers to the layout. The quoted description passed with each id names the field in any error
 * the Finder raises.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeExpertViewHolder$$ViewBinder<T extends SchemeExpertViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // findRequiredView fails rather than returning null when the id is absent, so every field
      // below is non-null after bind succeeds.
      view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'headView'");
      target.headView = (ImageView) finder.castView(view, R.id.iv_head, "field 'headView'");
      view = (View) finder.findRequiredView(source, R.id.tv_exp_name, "field 'nameView'");
      target.nameView = (TextView) finder.castView(view, R.id.tv_exp_name, "field 'nameView'");
      view = (View) finder.findRequiredView(source, R.id.tv_exp_label, "field 'labelView'");
      target.labelView = (TextView) finder.castView(view, R.id.tv_exp_label, "field 'labelView'");
      view = (View) finder.findRequiredView(source, R.id.tv_hit_radio, "field 'hitView'");
      target.hitView = (TextView) finder.castView(view, R.id.tv_hit_radio, "field 'hitView'");
      view = (View) finder.findRequiredView(source, R.id.tv_follow_layout, "field 'followViewLayout'");
      target.followViewLayout = (LinearLayout) finder.castView(view, R.id.tv_follow_layout, "field 'followViewLayout'");
      view = (View) finder.findRequiredView(source, R.id.tv_follow, "field 'followView'");
      target.followView = (TextView) finder.castView(view, R.id.tv_follow, "field 'followView'");
      view = (View) finder.findRequiredView(source, R.id.exp_divider, "field 'divider'");
      target.divider = view;
    }

    @Override 
    public void unbind(T target) {
      target.headView = null;
      target.nameView = null;
      target.labelView = null;
      target.hitView = null;
      target.followViewLayout = null;
      target.followView = null;
      target.divider = null;
    }
}
