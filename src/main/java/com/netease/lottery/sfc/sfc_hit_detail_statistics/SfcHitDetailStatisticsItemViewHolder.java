/*
 * Shows one row of the statistics list: the lottery category name, the rate, the formatted return
 * multiple and return money, and the title. The holder keeps the last bound model. A tap on the
 * row logs a stats event and opens the scheme detail page for that model's threadId and
 * lotteryCategoryId, with link info built from the owning fragment's page info.
 */
package com.netease.lottery.sfc.sfc_hit_detail_statistics;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.SfcHitDetailStatisticsModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SfcHitDetailStatisticsItemViewHolder extends BaseViewHolder<SfcHitDetailStatisticsModel> {

    private SfcHitDetailStatisticsFragment fragment;

    TextView name;

    TextView rate;

    TextView multiply;

    TextView money;

    TextView title;

    private SfcHitDetailStatisticsModel model;

    public SfcHitDetailStatisticsItemViewHolder(View itemView, SfcHitDetailStatisticsFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any bindData finds model null and does nothing.
                if (model != null) {
                    GalaxyStats.recordEvent("Column",
                            "专家个人任九列表-命中详情入口-方案页入口");
                    NewSchemeDetailFragment.startWithLink((Activity) v.getContext(), fragment.getPageInfo().createLinkInfo("命中详情", ""), model.threadId, model.lotteryCategoryId);
                }
            }
        });
    }

    @Override
    public void bindData(SfcHitDetailStatisticsModel value) {
        // A null value returns early, so model and the views keep what the previous bind set.
        if (value == null) {
            return;
        }
        model = value;

        name.setText(model.lotteryCategoryName);
        rate.setText(model.bAllRate);
        // "#.#" keeps at most one decimal place, and FLOOR truncates instead of rounding. For
        // example, a multiple of 123456 becomes 12.3456 and shows as 12.3万倍.
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.FLOOR);


        // The cutoff here is inclusive: a multiple of 10000 shows as 1万倍, while one of 9999 shows
        // as 9999倍.
        if (model.returnMultiply >= 10000) {
            multiply.setText(df.format(model.returnMultiply / 10000D) + "万倍");
        } else {
            multiply.setText(df.format(model.returnMultiply) + "倍");
        }

        // Money uses the same cutoff. A returnMoney of 10000 shows as 1万, and 9876 shows as 9876
        // with no unit.
        if (model.returnMoney >= 10000) {
            money.setText(df.format(model.returnMoney / 10000D) + "万");
        } else {
            money.setText(df.format(model.returnMoney) + "");
        }

        title.setText(model.title);
    }
}
