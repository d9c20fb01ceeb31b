/*
 * Paints a white speech bubble behind the layout's children. setBubbleParams stores the leg side
 * and offset, reserves LEG pixels of padding on that side and asks for a redraw. onDraw then
 * builds one path from two parts: the padded area as a rounded rectangle, and a triangle that
 * reaches into the padding strip up to the view's edge. It fills the path and lets the children
 * draw over it. The constructor applies the default LEFT leg, so the padding is in place before
 * the first layout.
 */
package com.netease.lottery.competition.details.fragments.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * A rounded white bubble with a leg on one side, pointing at the popup's anchor; the leg sits
 * anchorOffset pixels along its side (or in the middle when the offset is 0).
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM
    }

    /**
     * The leg's depth in raw pixels, not dp. It is also the padding reserved on the leg side and
     * half the width of the leg's base.
     */
    private static final int LEG = 16;
    private static final int RADIUS = 12;

    /**
     * Reused on every draw: an anti-aliased white fill.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across draws and reset at the start of each onDraw, so old legs never pile up.
     */
    private final Path path = new Path();
    private BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
    private float anchorOffset = 0;

    public BubbleRelativeLayout(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // A ViewGroup skips onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
        setBubbleParams(orientation, anchorOffset);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float anchorOffset) {
        this.orientation = orientation;
        this.anchorOffset = anchorOffset;
        // Overwrites all four paddings, so any padding set earlier is lost. Only the leg side gets
        // LEG.
        setPadding(orientation == BubbleLegOrientation.LEFT ? LEG : 0,
                orientation == BubbleLegOrientation.TOP ? LEG : 0,
                orientation == BubbleLegOrientation.RIGHT ? LEG : 0,
                orientation == BubbleLegOrientation.BOTTOM ? LEG : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The body is the view minus its padding, so it ends exactly where the leg's strip begins.
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        path.reset();
        path.addRoundRect(body, RADIUS, RADIUS, Path.Direction.CW);
        boolean vertical = orientation == BubbleLegOrientation.TOP || orientation == BubbleLegOrientation.BOTTOM;
        // Measured from the left edge for TOP/BOTTOM and from the top edge for LEFT/RIGHT; any
        // offset of 0 or less means the middle. Example: TOP with width 200 and offset 0 gives at
        // = 100, so the leg runs (84,16) → (100,0) → (116,16).
        float at = anchorOffset > 0 ? anchorOffset : (vertical ? w / 2 : h / 2);
        switch (orientation) {
            case TOP:
                // The base lies on y = LEG, the body's top edge, so the triangle joins the rounded
                // rectangle without a gap.
                path.moveTo(at - LEG, LEG);
                path.lineTo(at, 0);
                path.lineTo(at + LEG, LEG);
                break;
            case BOTTOM:
                path.moveTo(at - LEG, h - LEG);
                path.lineTo(at, h);
                path.lineTo(at + LEG, h - LEG);
                break;
            case LEFT:
                path.moveTo(LEG, at - LEG);
                path.lineTo(0, at);
                path.lineTo(LEG, at + LEG);
                break;
            case RIGHT:
                path.moveTo(w - LEG, at - LEG);
                path.lineTo(w, at);
                path.lineTo(w - LEG, at + LEG);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        // Children are drawn after onDraw returns, so they appear above the filled bubble.
        super.onDraw(canvas);
    }
}
