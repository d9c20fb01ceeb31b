/*
 * Base for clickable text spans that paint their text with a color resource id, resolved through
 * Lottery.mContext each time the draw state updates; subclasses supply onClick.
 */
package com.netease.lottery.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;

public abstract class ColoredClickableSpan extends ClickableSpan {

    boolean underline = false;
    int color;

    public ColoredClickableSpan() {
        super();
    }

    public ColoredClickableSpan(int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // An id of 0, which the no-argument constructor leaves in place, falls back to
        // R.color.white; underline defaults to false.
        if (color != 0)
            ds.setColor(Lottery.mContext.getResources().getColor(color));
        else
            ds.setColor(Lottery.mContext.getResources().getColor(R.color.white));
        ds.setUnderlineText(underline);
    }
}
