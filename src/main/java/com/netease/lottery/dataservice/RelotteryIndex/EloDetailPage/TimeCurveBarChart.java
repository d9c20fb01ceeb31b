/*
 * Draws a series of odds-difference rates as colored bars on an MPAndroidChart bar chart, with
 * reference lines at plus the base rate, zero and minus the base rate. Every plotted value is
 * shifted by the offset from getBaseOddsDiffRate, and every formatter and the marker add that
 * offset back, so the labels show the real rates as percentages. showCurve is the entry point: it
 * stores the model and its points, then runs style setup, buildBarData and setupAxes in that
 * order, because setupAxes reads the range that buildBarData computes.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.netease.Lottomat.R;
import com.netease.lottery.model.TimeCurveModel;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.UserUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeCurveBarChart extends BarChart {

    private DecimalFormat decimalFormat = new DecimalFormat("######0.0");
    private BarData barData;
    /**
     * Y axis bounds in shifted chart units. buildBarData writes them, starting at the two base
     * lines and widening them to fit every bar, and setupAxes reads them.
     */
    private float axisMaxValue;
    private float axisMinValue;
    /**
     * Same list as curveModel.pointVoList; the x axis formatter reads it by bar index, so point i
     * labels bar i.
     */
    List<TimeCurveModel.PointVoListModel> points;
    private TimeCurveModel curveModel;

    public TimeCurveBarChart(Context context) {
        this(context, null);
    }

    public TimeCurveBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCurveBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 配置坐标轴&参照线
     */
    private void setupAxes() {
        // 基准线
        float baseLineValue = curveModel.baseOddsDiffRate - getBaseOddsDiffRate();
        // The line sits at the base rate minus the offset, but its label uses the unshifted rate.
        // With a rate of 0.05 and plusCoordinateRed equal to 1, the offset is 0.05, so the line
        // lands on chart zero and is labeled 5.0 before formatDecimal and the percent sign; with
        // any other flag, the offset is -0.05 and the line lands at 0.1.
        LimitLine lineBase = new LimitLine(baseLineValue, UserUtils.formatDecimal(decimalFormat.format(curveModel.baseOddsDiffRate * 100)) + "%");
        lineBase.setLineWidth(1f);
        lineBase.setLineColor(0xFF7A849B);
        lineBase.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lineBase.setTextSize(10f);

        // 0轴基准线（动态计算差异）
        float zeroLineValue = 0f - getBaseOddsDiffRate();
        // A true difference of zero, shifted like every other value; in the 0.05 example it lands
        // at -0.05 in red mode and at 0.05 otherwise.
        LimitLine lineZero = new LimitLine(zeroLineValue, curveModel.diffTheoryName + " " + curveModel.diffTheoryOdds);
        lineZero.setLineWidth(1f);
        lineZero.enableDashedLine(10.0f, 10.0f, 0.0f);
        lineZero.setLineColor(0xFF768098);
        lineZero.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        lineZero.setTextSize(10f);

        // 负基准线（动态计算差异）
        float negBaseValue = (-curveModel.baseOddsDiffRate) - getBaseOddsDiffRate();
        // Mirror of the base line at minus the rate, so the three lines stay one rate apart
        // whatever the sign of the offset.
        LimitLine lineNegBase = new LimitLine(negBaseValue, UserUtils.formatDecimal(decimalFormat.format(-curveModel.baseOddsDiffRate * 100)) + "%");
        lineNegBase.setLineWidth(1f);
        lineNegBase.setLineColor(0xFF7A849B);
        lineNegBase.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lineNegBase.setTextSize(10f);

        YAxis yLeft = getAxisLeft();
        yLeft.enableGridDashedLine(10.0f, 5.0f, 0.0f);
        yLeft.setDrawZeroLine(false);
        yLeft.setDrawGridLines(true);
        yLeft.setValueFormatter(new PercentValueFormatter());
        // Ticks stay at least 0.01 apart, which is one percentage point once the formatter
        // multiplies by 100.
        yLeft.setGranularity(0.01f);
        // Clearing first keeps repeated showCurve calls from stacking duplicate reference lines.
        yLeft.removeAllLimitLines();
        yLeft.addLimitLine(lineBase);
        yLeft.addLimitLine(lineZero);
        yLeft.addLimitLine(lineNegBase);

        // 动态设置Y轴范围
        yLeft.setAxisMinimum(axisMinValue);
        yLeft.setAxisMaximum(axisMaxValue);
        yLeft.setDrawLimitLinesBehindData(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to a point index; out-of-range indices and points
                // without a time string get an empty label.
                int index = (int) value;
                if (points != null && !points.isEmpty() && index >= 0 && index < points.size()) {
                    if (points.get(index) != null && !TextUtils.isEmpty(points.get(index).predictTimeStr)) {
                        return points.get(index).predictTimeStr;
                    }
                }
                return "";
            }
        });

        setNoDataText("暂无图表数据");
        setMarker(new XYMarkerView(getContext()));
        getLegend().setEnabled(false);
    }

    /**
     * 构建Bar数据
     */
    private void buildBarData() {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // 初始化Y轴范围
        axisMaxValue = curveModel.baseOddsDiffRate - getBaseOddsDiffRate();
        axisMinValue = (-curveModel.baseOddsDiffRate) - getBaseOddsDiffRate();

        // The loop widens the range that starts at the two base lines, so both lines and every bar
        // fit on the axis. A point at 0.12 with offset 0.05 plots at 0.07 and raises the maximum
        // from 0 to 0.07. points must be non-null, which showCurve checks before it calls this
        // method.
        for (int i = 0; i < points.size(); i++) {
            // 柱状图数据点
            BarEntry barEntry = new BarEntry(i, points.get(i).euOddsDiffRate - getBaseOddsDiffRate());
            yVals1.add(barEntry);

            // 更新Y轴范围
            axisMaxValue = Math.max(axisMaxValue, points.get(i).euOddsDiffRate - getBaseOddsDiffRate());
            axisMinValue = Math.min(axisMinValue, points.get(i).euOddsDiffRate - getBaseOddsDiffRate());

            // 颜色设置
            if (points.get(i).isBetGoodTime == 1) {
                // colors is filled in step with the entries, so color i belongs to bar i. Points
                // with isBetGoodTime equal to 1 get the red tone and all others get grey.
                colors.add(0xFFF96154);
            } else {
                colors.add(0xFFD8D8D8);
            }
        }

        // 数据集配置
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setColors(colors);
        set1.setValueTextColors(colors);

        barData = new BarData(set1);
        barData.setDrawValues(false);
        barData.setValueFormatter(new PercentValueFormatter());
        // Bars take 0.95 of each one-unit x slot, which leaves a thin gap between neighbors.
        barData.setBarWidth(0.95f);
    }

    /**
     * 设置图表样式与交互
     */
    private void setupChartStyle(boolean isShowPage) {
        getAxisRight().setEnabled(false);
        setDrawGridBackground(false);
        getDescription().setEnabled(false);

        float leftOffset = DensityUtil.dip2px(getContext(), 2f);
        float rightOffset = DensityUtil.dip2px(getContext(), 5f);
        float bottomOffset = DensityUtil.dip2px(getContext(), 5f);

        // Touch stays on in both modes, so a tap can still highlight a bar and show the marker.
        // Only dragging and scaling depend on isShowPage.
        setTouchEnabled(true);
        setDragEnabled(isShowPage);
        setScaleEnabled(isShowPage);
        setPinchZoom(false);
        setExtraOffsets(leftOffset, 0.0f, rightOffset, bottomOffset);
    }

    /**
     * Offset subtracted from every plotted value: plus the base rate when plusCoordinateRed is 1,
     * minus it for any other value, and 0 before a model is set.
     */
    private float getBaseOddsDiffRate() {
        if (curveModel != null) {
            if (curveModel.plusCoordinateRed == 1) {
                return curveModel.baseOddsDiffRate;
            }
            return -curveModel.baseOddsDiffRate;
        }
        return 0;
    }

    /**
     * 核心方法：初始化并展示曲线
     *
     * @param model 数据模型
     * @param isShowPage 是否允许拖动和缩放
     */
    public void showCurve(TimeCurveModel model, boolean isShowPage) {
        // Returns without touching the chart when there is nothing to draw, so an earlier curve
        // stays on screen.
        if (model == null || model.pointVoList == null || model.pointVoList.isEmpty()) {
            return;
        }

        // 1. 初始化数据
        this.curveModel = model;
        points = curveModel.pointVoList;

        // 2. 重置图表
        clear();

        // 3. 基础样式设置
        setupChartStyle(isShowPage);

        buildBarData();

        setupAxes();

        setData(barData);

        // 6. 动画与显示优化
        setVisibleXRangeMinimum(10f);
        // The view can't be zoomed to fewer than 10 bars, and the bars animate in along x over
        // 2000 ms.
        animateX(2000);
        invalidate();

        // Highlighting the last point puts the marker on the most recent bar without a tap.
        float highlightY = points.get(points.size() - 1).euOddsDiffRate;
        highlightValue(points.size() - 1, highlightY, 0);
    }

    /**
     * 百分比格式化
     */
    private class PercentValueFormatter implements IValueFormatter, IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Adds the offset back before scaling to percent. Chart value 0.03 with offset 0.05
            // gives 0.08 * 100, which prints as 8.0 before formatDecimal.
            return UserUtils.formatDecimal(decimalFormat.format((value + getBaseOddsDiffRate()) * 100)) + "%";
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return UserUtils.formatDecimal(decimalFormat.format((value + getBaseOddsDiffRate()) * 100)) + "%";
        }
    }

    /**
     * 悬浮标记视图
     */
    public class XYMarkerView extends MarkerView {
        private TextView contentView;

        public XYMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);
            this.contentView = findViewById(R.id.tvContent);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally over the point and lifts it by its full height so
            // that it sits above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void refreshContent(Entry entry, Highlight highlight) {
            this.contentView.setText(UserUtils.formatDecimal(decimalFormat.format((entry.getY() + getBaseOddsDiffRate()) * 100)) + "%");
            super.refreshContent(entry, highlight);
        }
    }
}
