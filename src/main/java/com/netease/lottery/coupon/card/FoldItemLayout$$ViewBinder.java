/*
 * Connects a FoldItemLayout to its inflated title, text, arrow and layout views. bind finds each
 * one by id in source, throwing if an id is missing, and casts it to the field's type, while
 * unbind sets those five fields back to null.
 */
package com.netease.lottery.coupon.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class FoldItemLayout$$ViewBinder<T extends com.netease.lottery.coupon.card.FoldItemLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * FoldItemLayout.initView depends on titleLayout being set here, since it attaches the click
   * listener right after binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.text_tv, "field 'textTv'");
    target.textTv = finder.castView(view, R.id.text_tv, "field 'textTv'");
    view = finder.findRequiredView(source, R.id.up_img, "field 'upImg'");
    target.upImg = finder.castView(view, R.id.up_img, "field 'upImg'");
    view = finder.findRequiredView(source, R.id.text_layout, "field 'textLayout'");
    target.textLayout = finder.castView(view, R.id.text_layout, "field 'textLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.textTv = null;
    target.upImg = null;
    target.textLayout = null;
    target.titleLayout = null;
  }
}
