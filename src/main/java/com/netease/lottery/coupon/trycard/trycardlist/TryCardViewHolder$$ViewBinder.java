/*
 * Binds TryCardViewHolder's mCardView to the view with id vCardLayout, and clears it when unbind
 * is called.
 */
package com.netease.lottery.coupon.trycard.trycardlist;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.coupon.trycard.TryCardLayout;

public class TryCardViewHolder$$ViewBinder<T extends TryCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, and castView fails if the found view is not
        // a TryCardLayout.
        target.mCardView = (TryCardLayout) finder.castView((View) finder.findRequiredView(source, R.id.vCardLayout, "field 'mCardView'"), R.id.vCardLayout, "field 'mCardView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the card view be collected once the holder is unbound.
        target.mCardView = null;
    }
}
