/*
 * Shows an expert's line chart, with a radio group that switches between a hit-rate series and an
 * average-odds series from an ExpChartHeaderModel. bindModel stores the model, creates a
 * LineChartManeger over mChart and calls updateChart. updateChart first makes all four views
 * visible, then sets chartMode according to which lists are non-empty. chartMode decides which
 * button is checked and which manager method draws the chart; when neither list has data, the
 * chart and the group are hidden instead.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.netease.lottery.R;
import com.netease.lottery.expert.ExpInfoProfile.LineChartManeger;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ExpChartHeaderModel;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExpInfoChartViewHolder extends BaseRecycleViewHolder<BaseModel> implements View.OnClickListener {
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.hit_tv)
    RadioButton hit_tv;
    @Bind(R.id.avg_tv)
    RadioButton avg_tv;
    @Bind(R.id.chart_rg)
    RadioGroup chart_rg;

    /**
     * A new one is created on each bindModel call that receives a header model, wrapping the bound
     * mChart.
     */
    private LineChartManeger chartManager;

    private ExpChartHeaderModel headerModel;


    @Override
    public void bindModel(BaseModel model) {
        // Models of any other type are ignored, so the previous header and chart stay as they
        // were.
        if (model instanceof ExpChartHeaderModel) {
            headerModel = (ExpChartHeaderModel) model;
            chartManager = new LineChartManeger(mChart);
            updateChart();
        }
    }

    /**
     * 当前显示的图表: 1 命中率, 2 平均赔率, 0 不显示
     */
    private int chartMode;

    /**
     * Requires headerModel and chartManager to have been set by bindModel. Visibilities are reset
     * first because an earlier call on a reused holder may have hidden some of the views.
     */
    public void updateChart() {
       /*
        如果没有命中率的数据,显示平均赔率 2
        如果没有平均赔率 显示命中率 1
        如果都没有 一律不显示 0
        都有时左侧 命中率 右侧平均赔率
        */
        mChart.setVisibility(View.VISIBLE);
        chart_rg.setVisibility(View.VISIBLE);
        avg_tv.setVisibility(View.VISIBLE);
        hit_tv.setVisibility(View.VISIBLE);
        // Null and empty lists are treated the same. If both lists are empty, chartMode ends at 0
        // with hit_tv already gone, and the chart and group are hidden further below.
        if (headerModel.tacticStatList == null || headerModel.tacticStatList.isEmpty()) {
            chartMode = 2;
            hit_tv.setVisibility(View.GONE);
            avg_tv.setBackgroundResource(R.drawable.selected_exp_chart_btn);
            if (headerModel.monthAveOddsList == null || headerModel.monthAveOddsList.isEmpty()) {
                chartMode = 0;

            }
        } else if (headerModel.monthAveOddsList == null || headerModel.monthAveOddsList.isEmpty()) {
            chartMode = 1;
            avg_tv.setVisibility(View.GONE);
            hit_tv.setBackgroundResource(R.drawable.selected_exp_chart_btn);
        } else {
            // With both lists present, the hit-rate chart (mode 1) is shown first, and the
            // paired left/right backgrounds are set.
            chartMode = 1;
            hit_tv.setBackgroundResource(R.drawable.selected_exp_chart_left);
            avg_tv.setBackgroundResource(R.drawable.selected_exp_chart_right);
        }

        // The checked button gets 0xff333333 text and the other gets 0xff999999. The mode is
        // passed to the manager together with the matching list.
        if (chartMode == 1) {
            hit_tv.setChecked(true);
            hit_tv.setTextColor(0xff333333);
            avg_tv.setTextColor(0xff999999);
            chartManager.showHitRateChart(headerModel.tacticStatList, chartMode, false);
        } else if (chartMode == 2) {
            avg_tv.setChecked(true);
            avg_tv.setTextColor(0xff333333);
            hit_tv.setTextColor(0xff999999);
            chartManager.showAveOddsChart(headerModel.monthAveOddsList, chartMode, false);
        } else {

            mChart.setVisibility(View.GONE);
            chart_rg.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    protected ExpInfoChartViewHolder() {
        super(null);
    }

}
