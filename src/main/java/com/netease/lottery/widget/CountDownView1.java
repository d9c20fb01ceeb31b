/*
 * Horizontal countdown that shows hours, minutes and seconds in three styled text boxes separated
 * by two-dot columns. The constructor reads the size, text and drawable attributes and creates the
 * three text views, but they are only shown once rebuildViews adds them along with newly built dot
 * columns. setRemainingTime splits a millisecond count into zero-padded text. setDotDrawable only
 * takes effect on the next rebuildViews, while the background and text colour setters change the
 * three boxes immediately.
 */
package com.netease.lottery.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.netease.Lottomat.R;
import com.netease.lottery.util.DensityUtil;

public class CountDownView1 extends LinearLayout {
    /**
     * In dp; also sets the bottom text padding to a tenth of this value.
     */
    float itemWidth = 0.0f; //textView的宽度

    /**
     * Applied in sp units.
     */
    float itemTextSize = 0.0f; //textView文字大小

    int itemBackground = 0; //textView背景

    int dotDrawable = 0;  //分钟秒之间的点背景

    /**
     * Holds only the most recently created dot image; every createDotView overwrites it.
     */
    private ImageView dotView;
    private TextView hourView, minuteView, secondView;

    public CountDownView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Builds a 13dp by 26dp vertical column, centred, holding two dot images, each with 3dp
     * padding above and below.
     */
    private View createDotView() {
        final Context context = getContext();
        int padding = DensityUtil.dip2px(context, 3f);
        int width = DensityUtil.dip2px(context, 13f);
        int height = DensityUtil.dip2px(context, 26f);
        LinearLayout doubleDotContainer = new LinearLayout(context);
        doubleDotContainer.setOrientation(VERTICAL);
        doubleDotContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        doubleDotContainer.setLayoutParams(params);

        dotView = new ImageView(context);
        dotView.setImageResource(dotDrawable);
        dotView.setPadding(0, padding, 0, padding);

        doubleDotContainer.addView(dotView);
        dotView = new ImageView(context);
        dotView.setPadding(0, padding, 0, padding);

        doubleDotContainer.addView(dotView);
        // Setting the image after addView still works, because the container holds this same
        // ImageView instance.
        dotView.setImageResource(dotDrawable);
        return doubleDotContainer;
    }

    private TextView createTimeView() {
        int width = DensityUtil.dip2px(getContext(), itemWidth);

        TextView view = new TextView(getContext());
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);

        // These margins are raw pixels, not dp.
        params.leftMargin = 3;
        params.rightMargin = 3;

        view.setLayoutParams(params);
        view.setTypeface(ResourcesCompat.getFont(getContext(), R.font.oswald_medium));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);

        view.setBackgroundResource(itemBackground);
        // With the default width of 52, the bottom padding is 5.2dp before pixel conversion.
        view.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), itemWidth/10));
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void readAttributes(AttributeSet attrs) {
        // The indexes 0 to 3 are positions in the CountDownView styleable array; each default
        // applies when the attribute is absent.
        final TintTypedArray array = TintTypedArray.obtainStyledAttributes(getContext(), attrs, com.netease.lottery.R.styleable.CountDownView);
        itemWidth = array.getFloat(3, 52f);
        itemTextSize = array.getFloat(2, 20f);
        itemBackground = array.getResourceId(0, R.drawable.shape_dot_count_down_bg);
        dotDrawable = array.getResourceId(1, R.drawable.shape_dot_count_down);
        array.recycle();
    }

    /**
     * Creates the three text views without adding them, so the layout stays empty until
     * rebuildViews is called.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourView = createTimeView();
        minuteView = createTimeView();
        secondView = createTimeView();
    }

    /**
     * Removing all children first lets this run repeatedly without duplicating views. The same
     * three text views are re-added, and the dot columns are rebuilt using the current
     * dotDrawable.
     */
    public void rebuildViews() {
        removeAllViews();
        addView(hourView);
        addView(createDotView());
        addView(minuteView);
        addView(createDotView());
        addView(secondView);
    }

    public void setRemainingTime(long stamp) {
        // For example, 3,725,000 ms gives 1 hour, 125,000 / 60,000 = 2 minutes and 5,000 / 1,000 =
        // 5 seconds, shown as "01", "02", "05". Hours are not wrapped at 24, so 100 hours shows
        // "100".
        long hour = stamp / (60 * 60 * 1000);
        long minutes = ((stamp % (60*60*1000)) / (60 * 1000));
        long second = ((stamp % (60*1000)) / 1000);
        if (hour < 10L) hourView.setText("0"+String.valueOf(hour));
        else hourView.setText(String.valueOf(hour));
        if (minutes < 10L) minuteView.setText("0"+String.valueOf(minutes));
        else minuteView.setText(String.valueOf(minutes));
        if (second < 10L) secondView.setText("0"+String.valueOf(second));
        else secondView.setText(String.valueOf(second));
    }

    //设置中间点资源
    public void setDotDrawable(int dotDrawable) {
        // Only stores the resource; dots already on screen keep their image until rebuildViews
        // runs again.
        this.dotDrawable = dotDrawable;
    }

    //设置view背景
    public void setItemBackground(int itemBackground) {
        // Applies to the existing boxes right away; each box gets its own drawable instance.
        hourView.setBackground(ContextCompat.getDrawable(getContext(), itemBackground));
        minuteView.setBackground(ContextCompat.getDrawable(getContext(), itemBackground));
        secondView.setBackground(ContextCompat.getDrawable(getContext(), itemBackground));
    }

    public void setTextColor(int color) {
        hourView.setTextColor(color);
        minuteView.setTextColor(color);
        secondView.setTextColor(color);
    }
}
