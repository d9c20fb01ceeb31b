/*
 * Binds the close, title, sub_title and coupon_button views of the new-user gifts screen to the
 * activity's fields, and clears them on unbind. Each lookup is required, so a layout missing any
 * of these ids makes bind fail. castView converts each view to the field's declared type.
 */
package com.netease.lottery.manager.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class NewUserGiftsActivity$$ViewBinder<T extends NewUserGiftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'sub_title'");
    target.sub_title = finder.castView(view, R.id.sub_title, "field 'sub_title'");
    // The coupon_button id is stored in the field named couponIv.
    view = finder.findRequiredView(source, R.id.coupon_button, "field 'couponIv'");
    target.couponIv = finder.castView(view, R.id.coupon_button, "field 'couponIv'");
  }

  @Override public void unbind(T target) {
    target.close = null;
    target.title = null;
    target.sub_title = null;
    target.couponIv = null;
  }
}
