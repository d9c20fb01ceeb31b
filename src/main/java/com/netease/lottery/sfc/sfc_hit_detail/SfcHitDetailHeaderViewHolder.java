/*
 * Fills the summary header of an expert's hit-detail list: two counts plus one headline return
 * figure, picked by how large the values are. The constructor binds the views and applies the
 * shared typeface to the three numeric fields. It also wires two taps. The question icon opens an
 * explanation dialog. A tap anywhere else on the row logs a stats event and opens the statistics
 * page for the userId given at construction.
 */
package com.netease.lottery.sfc.sfc_hit_detail;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.SfcHitDetailHeaderModel;
import com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsFragment;
import com.netease.lottery.util.FontManager;
import com.netease.lottery.widget.CustomDialog;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SfcHitDetailHeaderViewHolder extends BaseViewHolder<BaseListModel> implements View.OnClickListener {

    private final BaseFragment fragment;
    private SfcHitDetailHeaderModel headerModel;

    TextView optional_nine_num;
    TextView winning_colours_num;
    TextView return_name;
    TextView return_count;
    TextView return_count_unit;

    ImageView iv_question;

    public SfcHitDetailHeaderViewHolder(final BaseFragment fragment, View itemView, final long userId) {
        super(itemView);
        // The typeface and listener lines below use the bound fields, so they must run after this
        // bind.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        Typeface typeface = FontManager.getTypeface();
        optional_nine_num.setTypeface(typeface);
        winning_colours_num.setTypeface(typeface);
        return_count.setTypeface(typeface);
        iv_question.setOnClickListener(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalaxyStats.recordEvent("Column", "专家个人任九列表-命中详情入口");
                SfcHitDetailStatisticsFragment.start(fragment.getActivity(), userId);
            }
        });
    }


    @Override
    public void bindData(BaseListModel model) {
        if (!(model instanceof SfcHitDetailHeaderModel)) {
            return;
        }

        headerModel = (SfcHitDetailHeaderModel) model;
        optional_nine_num.setText(headerModel.optionalNineNum + "");
        winning_colours_num.setText(headerModel.winningColoursNum + "");
        // The branches are checked in order, so prize money takes priority over the multiple. For
        // example, a returnMoney of 250000 passes this test and is shown divided by 10000, with
        // the unit 万 (ten thousand) and the label "total prize".
        if (headerModel.returnMoney >= 100000) {
            return_count_unit.setText("万");
            return_count.setText(headerModel.returnMoney / 10000 + "");
            return_name.setText("总奖金");
        } else if (headerModel.returnMultiply > 10000) {
            return_count_unit.setText("万倍");
            return_count.setText(headerModel.returnMultiply / 10000 + "");
            return_name.setText("平均回报");
        } else if (headerModel.returnMultiply > 0) {
            return_count_unit.setText("倍");
            return_count.setText(headerModel.returnMultiply + "");
            return_name.setText("平均回报");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the question icon is registered with this listener, so this is the only id
            // handled. The row's own tap has a separate listener.
            case R.id.iv_question:
                CustomDialog dialog = new CustomDialog(fragment.getActivity(), R.layout.exp_question_sfc_dialog_layout);
                dialog.show();
                break;
        }
    }
}
