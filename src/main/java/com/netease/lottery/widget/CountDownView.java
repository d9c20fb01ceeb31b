/*
 * Builds a horizontal hours:minutes:seconds countdown from three square number TextViews separated
 * by two-dot colon columns, and shows a millisecond duration in them. The constructor must read
 * the XML attributes before it builds the children, because the children are built from those
 * values. Callers drive the display by calling setRemainingTime again and again, since the view
 * keeps no timer of its own.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;

import com.netease.lottery.R;
import com.netease.lottery.util.SystemUtil;

public class CountDownView extends LinearLayout {

    /**
     * These four values are filled by readAttributes before initViews runs. Changing them later
     * does not affect children that are already built.
     */
    float itemSize = 0;
    float textSize = 0;
    int backgroundRes = 0;
    int dotRes = 0;
    TextView hourView;
    TextView minuteView;
    TextView secondView;

    public CountDownView(Context context, AttributeSet attrs){
        super(context,attrs);
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs){
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(),
                attrs, R.styleable.CountDownView);
        // indices into R.styleable.CountDownView
        itemSize = a.getFloat(3, 26);
        // textSize is passed to TextView.setTextSize(float), which reads it as scaled pixels.
        // itemSize, by contrast, goes through SystemUtil.dpToPx before use.
        textSize = a.getFloat(2, 21);
        backgroundRes = a.getResourceId(0, R.drawable.shape_dot_count_down_bg);
        dotRes = a.getResourceId(1, R.drawable.shape_dot_count_down);
        // Recycle the array only after all four values have been read, since it must not be read
        // after this line.
        a.recycle();
    }

    /**
     * Children are added in a fixed order: hour, colon, minute, colon, second. The three number
     * views are kept in fields so setRemainingTime can update them directly.
     */
    private void initViews(){
        LinearLayout linearLayout = this;
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        hourView = createNumberView();
        minuteView = createNumberView();
        secondView = createNumberView();
        linearLayout.addView(hourView);
        linearLayout.addView(createColonView());
        linearLayout.addView(minuteView);
        linearLayout.addView(createColonView());
        linearLayout.addView(secondView);
    }

    /**
     * Both sides of the square are the converted itemSize. Text is centred, white and drawn over
     * backgroundRes.
     */
    private TextView createNumberView(){
        int size = SystemUtil.dpToPx(getContext(), itemSize);
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        tv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ALTGOT2N.TTF"));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(textSize);
        tv.setBackgroundResource(backgroundRes);
        return tv;
    }

    /**
     * The colon column uses fixed sizes of 13 by 26 rather than itemSize, so it does not grow with
     * the number squares. Each dot gets pad above and below and is centred in the column.
     */
    private View createColonView(){
        Context context = getContext();
        int width = SystemUtil.dpToPx(context, 13);
        int height = SystemUtil.dpToPx(context, 26);
        int pad = SystemUtil.dpToPx(context, 3);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        ImageView dot1 = new ImageView(context);
        dot1.setImageResource(dotRes);
        dot1.setPadding(0, pad, 0, pad);
        linearLayout.addView(dot1);
        ImageView dot2 = new ImageView(context);
        dot2.setPadding(0, pad, 0, pad);
        linearLayout.addView(dot2);
        dot2.setImageResource(dotRes);
        return linearLayout;
    }

    /**
     * Integer division splits the value. For 3,725,000 ms, h=1, m=125,000/60,000=2 and
     * s=5,000/1,000=5, which shows as 01:02:05. Hours do not wrap at 24, so 90,000,000 ms shows
     * 25, and 100 hours or more shows three digits. Leftover milliseconds are dropped, so 1,999 ms
     * shows 00:00:01.
     */
    public void setRemainingTime(long millisUntilFinished){
        long h = millisUntilFinished/3600000;
        long m = (millisUntilFinished%3600000)/60000;
        long s = (millisUntilFinished%60000)/1000;
        // Each field is zero-padded to two digits only when it is below 10.
        if(h < 10){
            hourView.setText("0"+String.valueOf(h));
        }else {
            hourView.setText(String.valueOf(h));
        }
        if(m < 10){
            minuteView.setText("0"+String.valueOf(m));
        }else {
            minuteView.setText(String.valueOf(m));
        }
        if(s < 10){
            secondView.setText("0"+String.valueOf(s));
        }else {
            secondView.setText(String.valueOf(s));
        }
    }
}
