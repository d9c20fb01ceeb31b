package com.netease.lottery.expert.ExpInfoProfile;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.netease.lottery.model.LineChartModel;
import com.netease.lottery.util.AppCommonUtil;

import java.util.List;

/**
 * ChartManager
 */
public class LineChartManeger {
    /**
     * Only read through XYMarkerView.chartManager: chartType 1 selects percentage labels, and
     * dataList supplies the per-point x labels.
     */
    private List<LineChartModel> dataList;
    private int chartType;

    /**
     * The marker reads chartType and dataList from chartManager, so chartManager must be set
     * before the first highlight is drawn.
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
            if (chartManager.chartType == 1) {
                // The entry's x is truncated to an index into dataList (x 2.7 reads item 2), so
                // every plotted x must lie within dataList's bounds.
                if (chartManager.dataList.get((int) e.getX()) != null && !TextUtils.isEmpty(chartManager.dataList.get((int) e.getX()).XItemDes)) {
                    contentView.setText(chartManager.dataList.get((int) e.getX()).XItemDes + " " + AppCommonUtil.formatFloatString(e.getY()) + "%");
                } else {
                    contentView.setText(AppCommonUtil.formatFloatString(e.getY()) + "%");
                }
            } else {
                contentView.setText(AppCommonUtil.formatFloatString(e.getY()));
            }
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally and places it above the point: width 100 and height
            // 40 give (-50, -40). Integer division makes width 101 give -50.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        protected XYMarkerView() {
            super(null, 0);
        }
    }
}
