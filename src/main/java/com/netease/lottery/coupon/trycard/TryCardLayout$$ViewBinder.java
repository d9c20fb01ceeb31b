/*
 * Connects each field of TryCardLayout to the view with the matching id inside the card item
 * layout, and nulls every field on unbind. TryCardLayout triggers binding once, from initView
 * right after inflation, so the card item layout must contain all eight ids or binding fails
 * during construction.
 */
package com.netease.lottery.coupon.trycard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class TryCardLayout$$ViewBinder<T extends TryCardLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws with a message naming the quoted field, and
    // castView fails if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.card_main_layout, "field 'card_main_layout'");
    target.card_main_layout = finder.castView(view, R.id.card_main_layout, "field 'card_main_layout'");
    // The quoted text names the Java field rather than the id, which is why card_content is
    // reported as 'cardContent'.
    view = finder.findRequiredView(source, R.id.card_content, "field 'cardContent'");
    target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'card_name'");
    target.card_name = finder.castView(view, R.id.card_name, "field 'card_name'");
    view = finder.findRequiredView(source, R.id.card_status, "field 'card_status'");
    target.card_status = finder.castView(view, R.id.card_status, "field 'card_status'");
    view = finder.findRequiredView(source, R.id.card_expire, "field 'card_expire'");
    target.card_expire = finder.castView(view, R.id.card_expire, "field 'card_expire'");
    view = finder.findRequiredView(source, R.id.mCardVipLevelDesc, "field 'mCardVipLevelDesc'");
    target.mCardVipLevelDesc = finder.castView(view, R.id.mCardVipLevelDesc, "field 'mCardVipLevelDesc'");
    view = finder.findRequiredView(source, R.id.div, "field 'div'");
    // div is declared as a plain View, so a direct cast is enough.
    target.div = (View) view;
    view = finder.findRequiredView(source, R.id.card_data_type, "field 'mCardDataType'");
    target.mCardDataType = finder.castView(view, R.id.card_data_type, "field 'mCardDataType'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all eight references drops the layout object's links to its child views.
    target.card_main_layout = null;
    target.cardContent = null;
    target.card_name = null;
    target.card_status = null;
    target.card_expire = null;
    target.mCardVipLevelDesc = null;
    target.div = null;
    target.mCardDataType = null;
  }
}
