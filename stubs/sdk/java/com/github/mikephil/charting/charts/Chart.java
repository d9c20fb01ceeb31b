// Stand-in for MPAndroidChart v3.0.x (not served here): keeps the data it is given, draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private IMarker mMarker;
    private String mNoDataText = "";

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
        if (marker instanceof com.github.mikephil.charting.components.MarkerView) {
            ((com.github.mikephil.charting.components.MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    /**
     * No animation runs in this stub, while MPAndroidChart's animateX animates the chart along the
     * x axis over the given milliseconds.
     */
    public void animateX(int durationMillis) {
    }

    /**
     * Nothing is highlighted here, so no marker is drawn, unlike the library.
     */
    public void highlightValue(float x, float y, int dataSetIndex) {
    }
}
