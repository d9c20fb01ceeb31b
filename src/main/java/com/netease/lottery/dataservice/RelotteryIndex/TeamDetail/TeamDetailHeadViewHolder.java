package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.netease.Lottomat.R;
import com.netease.lottery.model.ScoreHistoryModel;
import com.netease.lottery.model.ScoreListModel;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailHeadViewHolder extends BaseViewHolder<ScoreHistoryModel> implements View.OnClickListener {


    private TeamDetailAdapter adapter;
    /**
     * Used only for its activity, which supplies the context for dp conversion and for the marker
     * view.
     */
    private TeamDetailFragment fragment;
    LineChart chart;

    /**
     * Same list as scoreHistory.scoreList once refreshChart has run; the x-axis formatter reads
     * it, so it must stay aligned with the x values of the chart entries.
     */
    List<ScoreListModel> scores;
    TextView teamName;

    public TeamDetailHeadViewHolder(TeamDetailAdapter adapter, TeamDetailFragment fragment, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.fragment = fragment;

        teamName = (TextView) itemView.findViewById(R.id.tv_team_name);

        chart = (LineChart) itemView.findViewById(R.id.chart);
        setupChart();
    }

    private void setupChart() {

        chart.getAxisRight().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        // Adds 2dp on the left, nothing on top, and 5dp on the right and bottom to the chart's
        // automatic offsets.
        chart.setExtraOffsets(DensityUtil.dip2px(fragment.getActivity(), 2), 0, DensityUtil.dip2px(fragment.getActivity(), 5), DensityUtil.dip2px(fragment.getActivity(), 5));


        YAxis leftAxis = chart.getAxisLeft();
        // A granularity of 1 keeps y-axis labels at whole-number steps, even when zoomed in.
        leftAxis.setGranularity(1f);
        leftAxis.enableGridDashedLine(10f, 5f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With granularity 1, x labels fall on integer positions, which the formatter treats as
        // list indexes.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // The cast truncates, so 2.0 becomes index 2 and is labelled scores.get(2).season
                // + "年 " + scores.get(2).round + "轮".
                int i = (int) v;

                // Before the first successful refreshChart, scores is null, so every label is
                // blank.
                if (scores == null || scores.isEmpty()) {
                    return "";
                }

                // Positions outside the list, for example -1 produced by axis padding, get an
                // empty label.
                if (i >= 0 && i < scores.size() && scores.get(i) != null) {
                    return scores.get(i).season + "年 " + scores.get(i).round + "轮";
                } else {
                    return "";
                }
            }
        });
        chart.animateX(2500);

        chart.setNoDataText("暂无图表数据");

        // The marker appears over the highlighted entry when the chart is touched.
        TeamDetailMarkerView mv = new TeamDetailMarkerView(fragment.getActivity());
        chart.setMarker(mv);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    public class TeamDetailMarkerView extends MarkerView {

        /**
         * Field initializers run after the super constructor has inflated custom_marker_view, so
         * tvContent can already be found here.
         */
        private TextView contentView = (TextView) findViewById(R.id.tvContent);

        public TeamDetailMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred above the touched point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            contentView.setText("" + UserUtils.formatNumber(e.getY()));
            super.refreshContent(e, highlight);
        }
    }

    /**
     * Rebuilds the chart from scoreHistory and must only run after bindData has set that field. An
     * empty or null list returns early, leaving the previous chart and scores untouched.
     */
    private void refreshChart() {
        if (scoreHistory.scoreList == null ||scoreHistory.scoreList.isEmpty()) {
            return;
        }

        scores = scoreHistory.scoreList;

        // Clears the old data first, so a recycled holder does not show the previous team's line.
        chart.clear();
        ArrayList<Entry> values = new ArrayList<>();

        // rounds with a score of 0 are left out of the line
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).score != 0) {
                // The x value is the list index, not the position in values, so skipped rounds
                // leave gaps. For example, scores 3, 0, 5 give entries (0,3) and (2,5), and x = 2
                // still labels the third round.
                values.add(new Entry(i, scores.get(i).score));;
            }
        }

        LineDataSet set1;

        // create a dataset

        set1 = new LineDataSet(values, scoreHistory.team);
        // An alpha of 0 means no fill is visible under the line.
        set1.setFillAlpha(0);
        set1.setColor(0xFF6D97C5);
        set1.setCircleColor(0xFF6D97C5);
        set1.setLineWidth(1f);
        set1.setCircleRadius(1f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(6f);
        set1.setFormLineWidth(1f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        chart.setData(data);

        // do not forget to refresh the chart
        chart.invalidate();
    }

    /**
     * Set by bindData and read by refreshChart.
     */
    private ScoreHistoryModel scoreHistory;

    @Override
    public void bindData(ScoreHistoryModel scoreHistory) {
        // A null model is ignored, so the row keeps whatever it showed before.
        if (scoreHistory == null) {
            return;
        }

        this.scoreHistory = scoreHistory;

        teamName.setText(scoreHistory.team);
        refreshChart();
    }

    @Override
    public void onClick(View view) {
    }
}
