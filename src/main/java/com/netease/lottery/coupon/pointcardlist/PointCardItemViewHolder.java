/*
 * Row holder for one point card in the list. The constructor binds mCardView through ButterKnife,
 * and bindData fills the card view from a CardInfo and makes a tap open that card's detail page
 * through the owning fragment's activity.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.coupon.card.CardDetailFragment;
import com.netease.lottery.coupon.card.CardLayout;
import com.netease.lottery.model.CardInfo;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 点卡列表-item
 */
public class PointCardItemViewHolder extends BaseViewHolder<CardInfo> implements View.OnClickListener {

    private PointCardListFragment fragment;
    private PointCardtListAdapter adapter;
    private View rootView;
    CardLayout mCardView;

    public PointCardItemViewHolder(PointCardtListAdapter adapter, PointCardListFragment fragment, View rootView) {
        super(rootView);
        // Binding has to happen here, before any bindData call, because bindData uses mCardView
        // directly.
        ButterKnife.bind(this, rootView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void bindData(final CardInfo cardInfo) {
        // A null CardInfo leaves the row's previous content and click listener in place.
        if (cardInfo != null) {
            mCardView.bindCardInfo(cardInfo);
            // A new listener is set on every bind, so a recycled row opens the card it shows now
            // and not one it showed earlier.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardInfo != null) {
                        CardDetailFragment.start(fragment.getActivity(), cardInfo.userPointCardId, cardInfo.shortName);
                    }
                }
            });
        }
    }
}
