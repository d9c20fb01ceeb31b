/*
 * A pull-to-refresh header that swaps between an arrow and a progress bar and shows a status line
 * and the last refresh time. onPull sets the status text and rotates the arrow from the drag
 * offset. onRelease switches to the refreshing text and the progress bar. onMove, while under the
 * threshold, brings the arrow back. reset records the current time and re-arms the time label, so
 * the label shows when the previous reset happened.
 */
package com.netease.lottery.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.util.DateUtil;

public class HeaderRefreshView extends FrameLayout implements RefreshIndicator {

    private ImageView arrowImage;
    private ProgressBar loadingBar;
    private TextView statusText, timeText;

    /**
     * Set by reset and by below-threshold pulls. onPull clears it after writing the time label, so
     * the label is written once more only after one of those.
     */
    private boolean needUpdateTime = true;
    /**
     * Starts at construction time, and reset later replaces it.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    private String pullText = "下拉刷新";
    private String releaseText = "释放刷新";
    private String refreshingText = "正在刷新";

    public HeaderRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HeaderRefreshView(Context context) {
        this(context, null);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView() {
        // With a null root the layout root's layout_ attributes are dropped. addView then gives it
        // FrameLayout's default params.
        View view = View.inflate(getContext(), R.layout.view_refresh_header, null);
        arrowImage = (ImageView) view.findViewById(R.id.iv_arrow);
        statusText = (TextView) view.findViewById(R.id.tv_text);
        loadingBar = (ProgressBar) view.findViewById(R.id.iv_loading);
        timeText = (TextView) view.findViewById(R.id.tv_time);

        this.addView(view);

    }




    private void updateRefreshTime() {
        String refreshTime = DateUtil.formatTime(lastRefreshTime);
        timeText.setText("上次刷新:" + refreshTime);
    }

    @Override
    public void onPull(float offsetPercent, float bodyHeight, float contentTop) {
        // Below threshold the flag is set again at once, so the time label is rewritten on each
        // such pull. Past threshold it stays false after the first write.
        if(needUpdateTime) {
            needUpdateTime = false;
            updateRefreshTime();
        }
        // An offsetPercent of exactly 1 matches neither branch and leaves the previous text.
        if(offsetPercent < 1) {
            needUpdateTime = true;
            statusText.setText(pullText);
        }
        if(offsetPercent > 1) {
            statusText.setText(releaseText);
        }
        // The rotation scales with offset and contentTop over bodyHeight. For example, 0.5 * 100 /
        // 200 * 180 gives 45 degrees.
        arrowImage.setRotation(offsetPercent * contentTop / bodyHeight * 180);

    }

    @Override
    public void onMove(float offsetPercent, float bodyHeight, float contentTop) {
        if(offsetPercent < 1) {
            statusText.setText(pullText);
            arrowImage.setRotation(offsetPercent * contentTop / bodyHeight * 180);
            // The arrow is GONE only after onRelease, so this undoes the release state when the
            // drag falls back under the threshold.
            if(arrowImage.getVisibility() == GONE) {
                arrowImage.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onRelease(float offsetPercent, float bodyHeight) {
        statusText.setText(refreshingText);
        arrowImage.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        needUpdateTime = true;
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public View getView() {
        return this;
    }
}
