/*
 * Shows one trial card in a list row and starts its activation from a tap. bind hands the model to
 * TryCardLayout and keeps it for the click handler. The click handler accepts only cards whose
 * bizStatus is 0. It asks for confirmation in a NormalDialog and, after the login check, calls
 * back into TryCardListFragment. It uses activateCardNew when userSPTrialCardId is set, otherwise
 * activateCard with spId.
 */
package com.netease.lottery.coupon.trycard.trycardlist;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.coupon.trycard.TryCardLayout;
import com.netease.lottery.model.TryCardModel;
import com.netease.lottery.normal.Dialog.NormalDialog;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class TryCardViewHolder extends BaseViewHolder<TryCardModel> implements View.OnClickListener {

    @Bind(R.id.vCardLayout)
    TryCardLayout mCardView;

    /**
     * Null until the first bind with non-null data, and a tap before that does nothing.
     */
    private TryCardModel cardModel;
    private TryCardListFragment fragment;
    private View itemView;

    public TryCardViewHolder(TryCardListFragment fragment,View itemView,int type) {
        super(itemView);
        // Binding must come first, because mCardView is assigned by it and is used on the next
        // lines.
        ButterKnife.bind(this,itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅未使用的试用卡可以激活
                if (cardModel==null || cardModel.bizStatus != 0){
                    return;
                }
                // A new dialog is built on every accepted tap, using the fragment's activity as
                // its context.
                NormalDialog.Builder builder = new NormalDialog.Builder(fragment.getActivity());
                builder.setMessage("是否立即激活" + cardModel.cardDesc)
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // do nothing
                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If needLogin returns true, activation is skipped and the card
                                // stays unchanged.
                                if (UserUtils.needLogin(fragment)){
                                    return;
                                }
                                // The presence of userSPTrialCardId alone decides which endpoint
                                // is used.
                                if (cardModel.userSPTrialCardId!=null) {
                                    //此时走新接口逻辑
                                    fragment.activateCardNew(cardModel);
                                } else {
                                    //兼容老版激活试用卡
                                    fragment.activateCard(cardModel.spId);
                                }
                            }
                        });
                builder.build().show();
            }
        });
    }

    @Override
    public void bind(TryCardModel data) {
        // Null data is ignored, so the card view and cardModel keep whatever was bound before.
        if (data!=null){
            mCardView.bindCard(data);
            // The click handler reads this field at tap time, so a recycled holder always acts on
            // the card bound to it most recently.
            cardModel = data;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
