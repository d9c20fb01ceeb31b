/*
 * Fills a CardHolder's view fields from its item layout and clears them again. The CardHolder
 * constructor triggers bind through ButterKnife.bind, before it attaches click listeners to
 * watch_all_card, card_content and card_content_no_card_layout, so those three fields must already
 * be set at that point. Every lookup is required: findRequiredView takes the field name for its
 * error message, and castView converts the found View to the field's declared type. unbind nulls
 * every field that bind sets, so the holder stops referencing the layout's views.
 */
package com.netease.lottery.scheme.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CouponShowView$CardHolder$$ViewBinder<T extends CouponShowView.CardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each statement pairs one layout id with one field. The quoted field name is only used to
        // describe the failure when the id is missing from the layout or the view has the wrong
        // type.
        target.card_name = finder.castView((View) finder.findRequiredView(source, R.id.card_name,
                "field 'card_name'"), R.id.card_name, "field 'card_name'");
        target.card_status = finder.castView((View) finder.findRequiredView(source, R.id.card_status,
                "field 'card_status'"), R.id.card_status, "field 'card_status'");
        target.card_description = finder.castView((View) finder.findRequiredView(source, R.id.card_description,
                "field 'card_description'"), R.id.card_description, "field 'card_description'");
        target.card_no_enough = finder.castView((View) finder.findRequiredView(source, R.id.card_no_enough,
                "field 'card_no_enough'"), R.id.card_no_enough, "field 'card_no_enough'");
        target.card_expire = finder.castView((View) finder.findRequiredView(source, R.id.card_expire,
                "field 'card_expire'"), R.id.card_expire, "field 'card_expire'");
        target.card_discount_price = finder.castView((View) finder.findRequiredView(source, R.id.card_discount_price,
                "field 'card_discount_price'"), R.id.card_discount_price, "field 'card_discount_price'");
        target.card_currency = finder.castView((View) finder.findRequiredView(source, R.id.card_currency,
                "field 'card_currency'"), R.id.card_currency, "field 'card_currency'");
        target.card_original_price = finder.castView((View) finder.findRequiredView(source, R.id.card_original_price,
                "field 'card_original_price'"), R.id.card_original_price, "field 'card_original_price'");
        target.card_content = finder.castView((View) finder.findRequiredView(source, R.id.card_content,
                "field 'card_content'"), R.id.card_content, "field 'card_content'");
        target.card_content_no_card_layout = finder.castView((View) finder.findRequiredView(source, R.id.card_content_no_card_layout,
                "field 'card_content_no_card_layout'"), R.id.card_content_no_card_layout, "field 'card_content_no_card_layout'");
        target.card_content_no_card = finder.castView((View) finder.findRequiredView(source, R.id.card_content_no_card,
                "field 'card_content_no_card'"), R.id.card_content_no_card, "field 'card_content_no_card'");
        // choosedIv reads id iv_coupon_choosed, the same id CouponHolder uses for its tick, so
        // here the field name and the id differ.
        target.choosedIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_coupon_choosed,
                "field 'choosedIv'"), R.id.iv_coupon_choosed, "field 'choosedIv'");
        target.watch_all_card = finder.castView((View) finder.findRequiredView(source, R.id.watch_all_card,
                "field 'watch_all_card'"), R.id.watch_all_card, "field 'watch_all_card'");
        target.coupon_tip = finder.castView((View) finder.findRequiredView(source, R.id.coupon_tip, "field 'coupon_tip'"), R.id.coupon_tip, "field 'coupon_tip'");
        target.card_vip_level_desc = finder.castView((View) finder.findRequiredView(source, R.id.card_vip_level_desc,
                "field 'card_vip_level_desc'"), R.id.card_vip_level_desc, "field 'card_vip_level_desc'");
        // div is declared as a plain View, so it is assigned straight from findRequiredView with
        // no castView step.
        target.div = (View) finder.findRequiredView(source, R.id.div, "field 'div'");
        target.no_card_des = finder.castView((View) finder.findRequiredView(source, R.id.no_card_des,
                "field 'no_card_des'"), R.id.no_card_des, "field 'no_card_des'");
        // noPointCardGuidTv gets its click listener in CardHolder.bind, not in the constructor
        // like the other clickable views.
        target.noPointCardGuidTv = finder.castView((View) finder.findRequiredView(source, R.id.noPointCardGuidTv,
                "field 'noPointCardGuidTv'"), R.id.noPointCardGuidTv, "field 'noPointCardGuidTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eighteen fields bind assigns, in the same order. Any field added to bind
        // needs a matching null here.
        target.card_name = null;
        target.card_status = null;
        target.card_description = null;
        target.card_no_enough = null;
        target.card_expire = null;
        target.card_discount_price = null;
        target.card_currency = null;
        target.card_original_price = null;
        target.card_content = null;
        target.card_content_no_card_layout = null;
        target.card_content_no_card = null;
        target.choosedIv = null;
        target.watch_all_card = null;
        target.coupon_tip = null;
        target.card_vip_level_desc = null;
        target.div = null;
        target.no_card_des = null;
        target.noPointCardGuidTv = null;
    }
}
