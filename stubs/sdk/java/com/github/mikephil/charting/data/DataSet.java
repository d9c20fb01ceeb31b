// Stand-in for MPAndroidChart v3.0.x (not served here): keeps the data it is given, draws no chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mValues;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected float mValueTextSize = 17f;
    protected float mFormLineWidth = Float.NaN;
    protected int mHighLightColor = 0xFFBB73;

    /**
     * No y range is worked out from the entries here, while MPAndroidChart's DataSet computes its
     * minimum and maximum values when built.
     */
    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<T> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueColors = colors;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
