/*
 * Binds a SchemeExpertViewHolder to its layout for ButterKnife. bind looks up seven required views
 * by id, casts six of them to ImageView, TextView or LinearLayout, stores divider as a plain View,
 * and writes each one into the holder's package-private field. unbind nulls all seven. The
 * holder's constructor depends on followView already being set here, because it attaches the
 * follow drawable right after binding.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

@SuppressWarnings("all")
public class SchemeExpertViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.detail.viewholder.SchemeExpertViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'headView'");
    target.headView = (ImageView) finder.castView(view, R.id.iv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.tv_exp_name, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.tv_exp_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tv_exp_label, "field 'labelView'");
    target.labelView = (TextView) finder.castView(view, R.id.tv_exp_label, "field 'labelView'");
    view = finder.findRequiredView(source, R.id.tv_hit_radio, "field 'hitView'");
    target.hitView = (TextView) finder.castView(view, R.id.tv_hit_radio, "field 'hitView'");
    view = finder.findRequiredView(source, R.id.tv_follow_layout, "field 'followViewLayout'");
    target.followViewLayout = (LinearLayout) finder.castView(view, R.id.tv_follow_layout, "field 'followViewLayout'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'followView'");
    target.followView = (TextView) finder.castView(view, R.id.tv_follow, "field 'followView'");
    // No cast is needed because divider is declared as View.
    view = finder.findRequiredView(source, R.id.exp_divider, "field 'divider'");
    target.divider = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order.
    target.headView = null;
    target.nameView = null;
    target.labelView = null;
    target.hitView = null;
    target.followViewLayout = null;
    target.followView = null;
    target.divider = null;
  }
}
