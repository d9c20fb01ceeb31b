/*
 * Fills PointsRecordHolder's title, time and price fields from its item view by id, and clears
 * them on unbind. Every lookup is required, so an item layout that lacks one of these ids fails at
 * bind time.
 */
package com.netease.lottery.coupon.card.PointsRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.R;

public class PointsRecordHolder$$ViewBinder<T extends com.netease.lottery.coupon.card.PointsRecord.PointsRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.time, "field 'time'");
    target.time = finder.castView(view, com.netease.lottery.R.id.time, "field 'time'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.price, "field 'price'");
    target.price = finder.castView(view, com.netease.lottery.R.id.price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the holder's references to the item views.
    target.title = null;
    target.time = null;
    target.price = null;
  }
}
