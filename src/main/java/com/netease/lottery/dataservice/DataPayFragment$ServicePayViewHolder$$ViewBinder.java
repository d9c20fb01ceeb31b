/*
 * Butter Knife binder for one product row: it looks up four required child views and stores them
 * in the view holder's public fields, and unbind sets those fields back to null.
 */
package com.netease.lottery.dataservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.Lottomat.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DataPayFragment$ServicePayViewHolder$$ViewBinder<T extends com.netease.lottery.dataservice.DataPayFragment.ServicePayViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is found as required and then cast to the field's type; the quoted field name is
   * passed along so a missing or mismatched view can be reported by name.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_red_cost, "field 'mNumberView'");
    target.mNumberView = finder.castView(view, R.id.tv_red_cost, "field 'mNumberView'");
    view = finder.findRequiredView(source, R.id.discounts, "field 'discounts'");
    target.discounts = finder.castView(view, R.id.discounts, "field 'discounts'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
  }

  @Override public void unbind(T target) {
    target.mDate = null;
    target.mNumberView = null;
    target.discounts = null;
    target.item_layout = null;
  }
}
