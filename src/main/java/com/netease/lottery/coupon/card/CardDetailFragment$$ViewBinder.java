/*
 * ButterKnife binder for CardDetailFragment. bind looks up each required view by ID in the source
 * view and casts it into the matching field of the target fragment. unbind sets those same sixteen
 * fields back to null. The fragment calls ButterKnife.bind right after inflating its layout, so
 * every field is set before any other fragment code reads it.
 */
package com.netease.lottery.coupon.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

/**
 * T is bounded by CardDetailFragment so the generated code can assign the fragment's
 * package-private view fields directly.
 */
public class CardDetailFragment$$ViewBinder<T extends CardDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup, and each cast uses the same ID constant as the
    // lookup before it.
    view = finder.findRequiredView(source, R.id.network_view, "field 'network_view'");
    target.network_view = finder.castView(view, R.id.network_view, "field 'network_view'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.load_layout, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
    target.main_layout = finder.castView(view, R.id.main_layout, "field 'main_layout'");
    // Some IDs come from the imported R class and others from com.netease.lottery.R. A lookup and
    // its cast always use the same class's constant, so the field gets the view that was found.
    view = finder.findRequiredView(source, com.netease.lottery.R.id.top_tip, "field 'top_tip'");
    target.top_tip = finder.castView(view, com.netease.lottery.R.id.top_tip, "field 'top_tip'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated_layout, "field 'activated_layout'");
    target.activated_layout = finder.castView(view, com.netease.lottery.R.id.activated_layout, "field 'activated_layout'");
    view = finder.findRequiredView(source, R.id.card_layout, "field 'card_layout'");
    target.card_layout = finder.castView(view, R.id.card_layout, "field 'card_layout'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.privilege_introduction, "field 'privilege_introduction'");
    target.privilege_introduction = finder.castView(view, com.netease.lottery.R.id.privilege_introduction, "field 'privilege_introduction'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated_layout_discount_price, "field 'activated_layout_discount_price'");
    target.activated_layout_discount_price = finder.castView(view, com.netease.lottery.R.id.activated_layout_discount_price, "field 'activated_layout_discount_price'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated_layout_original_price, "field 'activated_layout_original_price'");
    target.activated_layout_original_price = finder.castView(view, com.netease.lottery.R.id.activated_layout_original_price, "field 'activated_layout_original_price'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated_layout_tip, "field 'activated_layout_tip'");
    target.activated_layout_tip = finder.castView(view, com.netease.lottery.R.id.activated_layout_tip, "field 'activated_layout_tip'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated, "field 'activated'");
    target.activated = finder.castView(view, com.netease.lottery.R.id.activated, "field 'activated'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.activated_content_layout, "field 'activated_content_layout'");
    target.activated_content_layout = finder.castView(view, com.netease.lottery.R.id.activated_content_layout, "field 'activated_content_layout'");
    // For fields with camelCase names the description quotes the field name, not the layout ID, so
    // failure messages point at the Java field.
    view = finder.findRequiredView(source, com.netease.lottery.R.id.acquire_way_fold_item, "field 'acquireWayFoldItem'");
    target.acquireWayFoldItem = finder.castView(view, com.netease.lottery.R.id.acquire_way_fold_item, "field 'acquireWayFoldItem'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.des_fold_item, "field 'desFoldItem'");
    target.desFoldItem = finder.castView(view, com.netease.lottery.R.id.des_fold_item, "field 'desFoldItem'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.pay_fold_item, "field 'payFoldItem'");
    target.payFoldItem = finder.castView(view, com.netease.lottery.R.id.pay_fold_item, "field 'payFoldItem'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.use_des_fold_item, "field 'useDesFoldItem'");
    target.useDesFoldItem = finder.castView(view, com.netease.lottery.R.id.use_des_fold_item, "field 'useDesFoldItem'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the fragment holds no references to the old view
    // hierarchy after unbinding.
    target.network_view = null;
    target.loadingView = null;
    target.main_layout = null;
    target.top_tip = null;
    target.activated_layout = null;
    target.card_layout = null;
    target.privilege_introduction = null;
    target.activated_layout_discount_price = null;
    target.activated_layout_original_price = null;
    target.activated_layout_tip = null;
    target.activated = null;
    target.activated_content_layout = null;
    target.acquireWayFoldItem = null;
    target.desFoldItem = null;
    target.payFoldItem = null;
    target.useDesFoldItem = null;
  }
}
