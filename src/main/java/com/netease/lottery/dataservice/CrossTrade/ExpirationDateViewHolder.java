/*
 * Shows the expiration and order-state row of a cross-trade list, with its views bound by
 * ButterKnife in the constructor. The owner pushes data through updateExpiration rather than
 * bindModel. That call uses the login state and orderStatus to decide which of the expiration
 * layout, the state text and the open-score button are visible. A tap on either the expiration
 * layout or the button opens CrossTradePayActivity through the owning fragment's activity.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.dataservice.CrossTrade.CrossTradePay.CrossTradePayActivity;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpirationDateViewHolder extends BaseRecycleViewHolder<String> implements View.OnClickListener {

    /**
     * Used only to reach the hosting activity when a click starts the pay screen.
     */
    private CrossTradeFragment fragment;

    @Bind(R.id.cross_trade_expiration_date)
    TextView mExpirationDate;

    @Bind(R.id.cross_trade_expiration_button)
    TextView mExpirationButton;

    //到期时间和显示的状态
    @Bind(R.id.show_state_tv_layout)
    LinearLayout show_state_tv_layout;

    @Bind(R.id.show_state_tv)
    TextView showStateTv;

    @Bind(R.id.show_state_tv_des)
    TextView show_state_tv_des;

    //开启记分开奖
    @Bind(R.id.open_send_score_btn)
    Button openSendScoreBtn;

    @Bind(R.id.cross_trade_des_tv)
    TextView crossTradeDesTv;

    @Bind(R.id.expiration_date_layout)
    LinearLayout expirationdateLayout;

    public ExpirationDateViewHolder(CrossTradeFragment fragment, View itemView) {
        super(itemView);
        // Binding must come before the listener calls below, since the bound fields stay null
        // until then.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        expirationdateLayout.setOnClickListener(this);
        openSendScoreBtn.setOnClickListener(this);
    }

    @Override
    public void bindModel(String model) {
        // 数据通过 updateExpiration 设置
    }

    /**
     * @param expiration_date 状态倒计时
     * @param showReminding  为1时显示提醒按钮
     * @param remaingGroup  剩余组合数
     * @param showTips      时间到了显示的文案
     * @param orderStatus   订单状态
     */
    public void updateExpiration(String expiration_date, int showReminding, int remaingGroup, String showTips, int orderStatus) {
        // When logged out, the expiration layout and showStateTv are hidden and the button is
        // shown; the remaining-count text and the reminder button keep whatever state they had.
        if (ActivityUtil.isLogin()) {
            // Statuses 1 and 2 produce the same layout. Any orderStatus other than 1, 2 or 3
            // leaves these three visibilities as the previous call set them.
            if (orderStatus == 1) {
                expirationdateLayout.setVisibility(View.GONE);
                show_state_tv_layout.setVisibility(View.GONE);
                openSendScoreBtn.setVisibility(View.VISIBLE);
            } else if (orderStatus == 2) {
                expirationdateLayout.setVisibility(View.GONE);
                show_state_tv_layout.setVisibility(View.GONE);
                openSendScoreBtn.setVisibility(View.VISIBLE);
            } else if (orderStatus == 3) {
                expirationdateLayout.setVisibility(View.VISIBLE);
                show_state_tv_layout.setVisibility(View.VISIBLE);
                openSendScoreBtn.setVisibility(View.GONE);
                showStateTv.setText(showTips);
                // The description line appears only while at least one group remains, so a
                // remaingGroup of 0 or below hides it.
                if (remaingGroup > 0) {
                    show_state_tv_des.setVisibility(View.VISIBLE);
                } else {
                    show_state_tv_des.setVisibility(View.GONE);
                }
            }


            if (showReminding == 1) {
                mExpirationButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                mExpirationButton.setVisibility(View.INVISIBLE);
            }
            // For example, remaingGroup 3 and expiration_date "T" give "剩余3组，T". This runs on
            // every logged-in call, whatever the orderStatus.
            mExpirationDate.setText("剩余" + remaingGroup + "组，" + expiration_date);
        } else {
            expirationdateLayout.setVisibility(View.GONE);
            openSendScoreBtn.setVisibility(View.VISIBLE);
            showStateTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Both click targets open the same pay screen with the flag true.
            case R.id.expiration_date_layout: {
                CrossTradePayActivity.start(fragment.getActivity(),true);
                break;
            }
            //开始记分开奖
            case R.id.open_send_score_btn: {
                CrossTradePayActivity.start(fragment.getActivity(),true);
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
