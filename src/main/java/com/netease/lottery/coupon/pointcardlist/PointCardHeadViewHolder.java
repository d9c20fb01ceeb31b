/*
 * Header row of the point-card list. It binds one TextView through ButterKnife and listens for
 * clicks on it; a click opens the card-draw web page in the hosting fragment's activity. The
 * String model is never used, so the row shows only what its layout defines, and the stored
 * adapter and root view are kept but not read here.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.coupon.card.DrawCardBridgeWebFragment;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PointCardHeadViewHolder extends BaseRecycleViewHolder<String> implements
        View.OnClickListener {

    @Bind(R.id.lottery_entrance)
    TextView lotteryEntrance;
    private PointCardListFragment fragment;
    private PointCardtListAdapter adapter;
    private View rootView;

    public PointCardHeadViewHolder(PointCardtListAdapter mAdapter, PointCardListFragment mFragment, View
            itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        fragment = mFragment;
        adapter = mAdapter;
        rootView = itemView;
        lotteryEntrance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so any new branch
        // must stay between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.lottery_entrance:
                DrawCardBridgeWebFragment.start(fragment.getActivity());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Left empty because the header has no per-item content, so rebinding a recycled header
     * changes nothing.
     */
    @Override
    public void bindData(String model) {

    }
}
