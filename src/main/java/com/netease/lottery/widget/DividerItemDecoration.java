/*
 * Draws solid-colour dividers between RecyclerView items and reserves room for them.
 * getItemOffsets adds dividerSize below each item in vertical mode, or to its right in horizontal
 * mode. onDraw then paints a rectangle of that size into the gap after each attached child. The
 * orientation chooses the path in both methods, and setOrientation rejects anything but
 * LinearLayoutManager.HORIZONTAL or VERTICAL.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private int orientation;

    private boolean showLastDivider = false;

    /**
     * This Rect is reused for every child on every draw pass, so after drawing it holds only the
     * last divider.
     */
    private Rect bounds = new Rect(0, 0, 0, 0);

    private Paint paint = new Paint();
    private int dividerSize;

    /**
     * paintColorId is a colour resource, resolved once here. dividerSize is in pixels, because it
     * goes straight into Rect coordinates and item offsets.
     */
    public DividerItemDecoration(Context context, int orientation,int paintColorId, int dividerSize,boolean showLastDivider) {
        setOrientation(orientation);
        this.dividerSize = dividerSize;
        this.showLastDivider = showLastDivider;
        paint.setColor(context.getResources().getColor(paintColorId));
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The divider spans the parent's width inside its horizontal padding and starts under the
     * child's bottom margin. For example, a child bottom of 200, a margin of 8 and a dividerSize
     * of 2 fill rows 208 to 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            bounds.set(left, top, right, bottom);
            // With showLastDivider false, the skipped divider belongs to the last attached child,
            // and attached children are only the laid-out views. Its space from getItemOffsets is
            // still reserved but left unpainted.
            if(!showLastDivider){
                if( i < childCount-1){
                    c.drawRect(bounds,paint);
                }
            }else {
                c.drawRect(bounds,paint);
            }

        }
    }

    /**
     * Works like drawVertical on the horizontal axis, but draws after every child whatever
     * showLastDivider holds.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            bounds.set(left, top, right, bottom);
            c.drawRect(bounds,paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
