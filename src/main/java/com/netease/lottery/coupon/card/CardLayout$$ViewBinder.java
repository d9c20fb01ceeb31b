/*
 * Connects a CardLayout to the views of its inflated layout: bind looks up each view by its R.id
 * in source, casts it to the type of the matching CardLayout field and stores it, and unbind
 * clears those same twelve fields. CardLayout.initView calls ButterKnife.bind(this, this), which
 * reaches this binder, so the fields are set before any CardLayout method reads them. The fields
 * must stay non-private so this class, in the same package, can assign them.
 */
package com.netease.lottery.coupon.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CardLayout$$ViewBinder<T extends com.netease.lottery.coupon.card.CardLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_main_layout, "field 'card_main_layout'");
    target.card_main_layout = finder.castView(view, R.id.card_main_layout, "field 'card_main_layout'");
    view = finder.findRequiredView(source, R.id.card_content, "field 'cardContent'");
    target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'card_name'");
    target.card_name = finder.castView(view, R.id.card_name, "field 'card_name'");
    view = finder.findRequiredView(source, R.id.card_status, "field 'card_status'");
    target.card_status = finder.castView(view, R.id.card_status, "field 'card_status'");
    view = finder.findRequiredView(source, R.id.card_description, "field 'card_description'");
    target.card_description = finder.castView(view, R.id.card_description, "field 'card_description'");
    view = finder.findRequiredView(source, R.id.card_expire, "field 'card_expire'");
    target.card_expire = finder.castView(view, R.id.card_expire, "field 'card_expire'");
    view = finder.findRequiredView(source, R.id.card_discount_price, "field 'card_discount_price'");
    target.card_discount_price = finder.castView(view, R.id.card_discount_price, "field 'card_discount_price'");
    view = finder.findRequiredView(source, R.id.card_currency, "field 'card_currency'");
    target.card_currency = finder.castView(view, R.id.card_currency, "field 'card_currency'");
    view = finder.findRequiredView(source, R.id.card_original_price, "field 'card_original_price'");
    target.card_original_price = finder.castView(view, R.id.card_original_price, "field 'card_original_price'");
    view = finder.findRequiredView(source, R.id.mCardVipLevelDesc, "field 'mCardVipLevelDesc'");
    target.mCardVipLevelDesc = finder.castView(view, R.id.mCardVipLevelDesc, "field 'mCardVipLevelDesc'");
    view = finder.findRequiredView(source, R.id.privilegeTextShowDesc, "field 'privilegeTextShowDesc'");
    target.privilegeTextShowDesc = finder.castView(view, R.id.privilegeTextShowDesc, "field 'privilegeTextShowDesc'");
    view = finder.findRequiredView(source, R.id.div, "field 'div'");
    // div is kept as a plain View, so no cast is needed.
    target.div = view;
  }

  @Override
  public void unbind(T target) {
    target.card_main_layout = null;
    target.cardContent = null;
    target.card_name = null;
    target.card_status = null;
    target.card_description = null;
    target.card_expire = null;
    target.card_discount_price = null;
    target.card_currency = null;
    target.card_original_price = null;
    target.mCardVipLevelDesc = null;
    target.privilegeTextShowDesc = null;
    target.div = null;
  }
}
