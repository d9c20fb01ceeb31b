/*
 * Wires nine views of the scheme-detail header layout into the fields of a SchemeHeaderViewHolder,
 * and clears them again. bind resolves each id through the Finder and casts the view to the
 * field's type, including the custom ExpertInfoHomeView. unbind nulls all nine fields so the
 * holder drops its view references.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.ExpertInfoHomeView;

public class SchemeHeaderViewHolder$$ViewBinder<T extends SchemeHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // Each findRequiredView fails, with the field name in its message, when the id is missing,
      // so a layout lacking any of these ids cannot be bound.
      view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
      target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
      view = (View) finder.findRequiredView(source, R.id.scheme_title, "field 'title'");
      target.title = (TextView) finder.castView(view, R.id.scheme_title, "field 'title'");
      view = (View) finder.findRequiredView(source, R.id.scheme_time, "field 'publishTime'");
      target.publishTime = (TextView) finder.castView(view, R.id.scheme_time, "field 'publishTime'");
      view = (View) finder.findRequiredView(source, R.id.view_count, "field 'view_count'");
      target.view_count = (TextView) finder.castView(view, R.id.view_count, "field 'view_count'");
      view = (View) finder.findRequiredView(source, R.id.hit_flag, "field 'hitFlag'");
      target.hitFlag = (TextView) finder.castView(view, R.id.hit_flag, "field 'hitFlag'");
      view = (View) finder.findRequiredView(source, R.id.refund_description, "field 'refund_description'");
      target.refund_description = (TextView) finder.castView(view, R.id.refund_description, "field 'refund_description'");
      // The cast here is to the custom ExpertInfoHomeView, so the view with this id must be of
      // that type or the Finder's cast fails.
      view = (View) finder.findRequiredView(source, R.id.expert_info_home_view, "field 'expert_info_home_view'");
      target.expert_info_home_view = (ExpertInfoHomeView) finder.castView(view, R.id.expert_info_home_view, "field 'expert_info_home_view'");
      view = (View) finder.findRequiredView(source, R.id.tv_follow_layout, "field 'followViewLayout'");
      target.followViewLayout = (LinearLayout) finder.castView(view, R.id.tv_follow_layout, "field 'followViewLayout'");
      view = (View) finder.findRequiredView(source, R.id.tv_follow, "field 'followView'");
      target.followView = (TextView) finder.castView(view, R.id.tv_follow, "field 'followView'");
    }

    @Override 
    public void unbind(T target) {
      // Only the bound view fields are cleared; fragment, header, endTime and the other holder
      // state are left as they are.
      target.status = null;
      target.title = null;
      target.publishTime = null;
      target.view_count = null;
      target.hitFlag = null;
      target.refund_description = null;
      target.expert_info_home_view = null;
      target.followViewLayout = null;
      target.followView = null;
    }
}
