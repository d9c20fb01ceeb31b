/*
 * ButterKnife binder for PointCardItemViewHolder. bind finds the card_layout view in the source,
 * casts it to CardLayout and stores it in mCardView, and unbind sets that field back to null.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.coupon.card.CardLayout;

public class PointCardItemViewHolder$$ViewBinder<T extends com.netease.lottery.coupon.pointcardlist.PointCardItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the source has no card_layout view, so mCardView is never
        // silently left null.
        target.mCardView = (CardLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_layout, "field 'mCardView'"), R.id.card_layout, "field 'mCardView'");
    }

    @Override
    public void unbind(T target) {
        target.mCardView = null;
    }
}
