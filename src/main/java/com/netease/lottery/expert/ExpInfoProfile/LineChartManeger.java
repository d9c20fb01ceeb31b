/*
 * Fills an MPAndroidChart LineChart from either hit-rate statistics or monthly average odds. Each
 * public show method turns list position i into an Entry at x = i, plus a parallel label list.
 * showChart then installs the data and an x-axis formatter that maps x back to its label, and
 * stores the labels and chart type in fields. The inner XYMarkerView reads those fields from its
 * outer manager each time a point is highlighted, so the marker text follows the most recent
 * showChart call.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.netease.lottery.R;
import com.netease.lottery.model.LineChartModel;
import com.netease.lottery.model.MonthAveOddsModel;
import com.netease.lottery.model.TacticStatModel;
import com.netease.lottery.util.AppCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ChartManager
 */
public class LineChartManeger {
    /**
     * Labels from the last showChart call, indexed by entry x; read by XYMarkerView.
     */
    private List<LineChartModel> dataList;
    /**
     * Chart kind from the last showChart call; XYMarkerView treats 1 as a percentage chart.
     */
    private int chartType;
    private LineChart chart;

    public LineChartManeger(LineChart chart) {
        this.chart = chart;
    }

    /**
     * Hit rate in percent per stat window ("近N场" on the x axis).
     */
    public void showHitRateChart(List<TacticStatModel> list, int chartType, boolean animate) {
        List<Entry> entries = new ArrayList<>();
        List<LineChartModel> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Example: three stats with xMatches 10, 20 and 30 give entries at x 0, 1 and 2,
            // labelled 近10场, 近20场 and 近30场, with each hit rate as y.
            entries.add(new Entry(i, list.get(i).getMatchesHitRate()));
            LineChartModel label = new LineChartModel();
            label.XItemDes = "近" + list.get(i).getxMatches() + "场";
            labels.add(label);
        }
        showChart(entries, labels, chartType, animate);
    }

    /**
     * Average odds per month (monthTag on the x axis).
     */
    public void showAveOddsChart(List<MonthAveOddsModel> list, int chartType, boolean animate) {
        List<Entry> entries = new ArrayList<>();
        List<LineChartModel> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Same index scheme as the hit-rate chart, with the month tag as the label and the
            // average odds as y.
            entries.add(new Entry(i, list.get(i).averOdds));
            LineChartModel label = new LineChartModel();
            label.XItemDes = list.get(i).monthTag;
            labels.add(label);
        }
        showChart(entries, labels, chartType, animate);
    }

    private void showChart(List<Entry> entries, final List<LineChartModel> labels, int chartType, boolean animate) {
        this.dataList = labels;
        this.chartType = chartType;
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setDrawValues(false);
        // Granularity 1 keeps the axis from placing ticks between entries, so each tick value
        // casts to a whole label index.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index. Indexes outside the label list, and labels
                // without text, render as an empty string instead of throwing.
                int index = (int) value;
                return index >= 0 && index < labels.size() && labels.get(index).XItemDes != null ? labels.get(index).XItemDes : "";
            }
        });
        chart.getLegend().setEnabled(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        chart.setData(new LineData(dataSets));
        if (animate) {
            // A 500 ms x-axis reveal, run only when the caller asks for it.
            chart.animateX(500);
        }
        // invalidate forces a redraw so the new data shows immediately.
        chart.invalidate();
    }

    /**
     * The marker reads chartType and dataList from its chart's manager.
     */
    public class XYMarkerView extends MarkerView {
        LineChartManeger chartManager;
        private TextView contentView;

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // this will perform necessary layouting
            super.draw(canvas, posX, posY);
        }

        /**
         * callbacks every time the MarkerView is redrawn, can be used to update the
         * content (user-interface)
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Type 1 shows "label value%" when the entry's label has text, else just "value%"; any
            // other type shows the bare formatted value. The label is looked up by the entry's x,
            // which the show methods set to the list index.
            if (chartManager.chartType == 1) {
                if (chartManager.dataList.get((int) e.getX()) != null && !TextUtils.isEmpty(chartManager.dataList.get((int) e.getX()).XItemDes)) {
                    contentView.setText(chartManager.dataList.get((int) e.getX()).XItemDes + " " + AppCommonUtil.formatFloatString(e.getY()) + "%");
                } else {
                    contentView.setText(AppCommonUtil.formatFloatString(e.getY()) + "%");
                }
            } else {
                contentView.setText(AppCommonUtil.formatFloatString(e.getY()));
            }
            // Calling super after setting the text lets MarkerView measure and lay out the updated
            // content.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, centring it just
            // above the highlighted point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        /**
         * As an inner class, each marker is bound to the manager that created it and inflates its
         * layout with that chart's context.
         */
        protected XYMarkerView() {
            super(chart.getContext(), R.layout.custom_marker_view_3);
            chartManager = LineChartManeger.this;
            contentView = (TextView) findViewById(R.id.tvContent);
        }
    }
}
