/*
 * Builds a popup at the bottom of the screen that lists discount choices in a fixed order: the
 * point card first when usable, then one row per coupon, then "no discount" last. A tap on any row
 * passes that row's coupon, the point card info and a type code to
 * SchemeDetailFragment.onCouponSelected, then closes the popup. The rows are plain TextViews in a
 * vertical list inside a ScrollView, so a long coupon list scrolls.
 */
package com.netease.lottery.scheme.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.lottery.model.SchemeCouponModel;
import com.netease.lottery.model.UserPointCardInfo;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.util.DensityUtil;

import java.util.List;

/**
 * The discount chooser of the legacy scheme page, from the bottom of the screen: the point card
 * (when active with enough points), each usable coupon, and "no discount". The chosen row goes
 * back to the page, which reprices the purchase; the row in use is marked.
 */
public class CouponShowView extends PopupWindow {
    /**
     * These codes tell the fragment which kind of row was tapped. The coupon argument is null for
     * both the card row and the no-discount row, so the coupon alone cannot tell them apart.
     */
    public static final int DISCOUNT_NONE = 0;
    public static final int DISCOUNT_POINT_CARD = 1;
    public static final int DISCOUNT_COUPON = 2;
    /** How long the popup takes to open. */
    public static final int ANIMATION_DURATION = 200;

    private final SchemeDetailFragment fragment;
    private final LinearLayout list;

    public CouponShowView(SchemeDetailFragment fragment, List<SchemeCouponModel> coupons, Long usedCouponId,
                          UserPointCardInfo pointCard) {
        super(fragment.getActivity());
        this.fragment = fragment;
        list = new LinearLayout(fragment.getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(fragment.getActivity());
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside touch and focus, lets a tap outside
        // the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        // The card row appears only when statusId is 1 and isEnough is 1; a null card or null
        // cardInfo leaves it out.
        boolean cardUsable = pointCard != null && pointCard.cardInfo != null
                && pointCard.cardInfo.statusId == 1 && pointCard.isEnough == 1;
        if (cardUsable) {
            // The card row is never marked as chosen, whatever discount is currently in use.
            addRow(pointCard.buyThreadTips, false, null, pointCard, DISCOUNT_POINT_CARD);
        }
        if (coupons != null) {
            for (SchemeCouponModel coupon : coupons) {
                // When a coupon has no tip, the row shows just its name followed by two spaces.
                String text = coupon.couponName + "  " + (coupon.buyThreadTips != null ? coupon.buyThreadTips : "");
                // A coupon is marked when its userCouponId equals usedCouponId; when usedCouponId
                // is null, no coupon is marked.
                addRow(text, usedCouponId != null && usedCouponId == coupon.userCouponId, coupon, pointCard, DISCOUNT_COUPON);
            }
        }
        // This row is always added last and passes a null coupon with DISCOUNT_NONE.
        addRow("不使用优惠", false, null, pointCard, DISCOUNT_NONE);
    }

    private void addRow(String text, boolean chosen, final SchemeCouponModel coupon, final UserPointCardInfo pointCard,
                        final int type) {
        TextView row = new TextView(list.getContext());
        int padding = DensityUtil.dp2px(list.getContext(), 15);
        row.setPadding(padding, padding, padding, padding);
        // The check mark is part of the row's text, not a separate view.
        row.setText(chosen ? "✓ " + text : text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onCouponSelected(coupon, pointCard, type);
                // The popup is dismissed only after the fragment has received the choice, so each
                // tap gives exactly one selection.
                dismiss();
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show(ImageView anchor) {
        // The anchor only supplies the window to show in; the popup always sits at the bottom
        // centre of that window, not next to the anchor.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
