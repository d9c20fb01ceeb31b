/*
 * Puts a pager title and a badge view into one FrameLayout. The title fills the frame and the
 * badge is added after it, so the badge draws on top. Tab callbacks from the navigator pass
 * straight through to the inner title, and selecting a title also clears its badge when auto
 * cancel is on. Each layout pass first lets FrameLayout place the children, then shifts the badge
 * by the x and y rules.
 */
package com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IMeasurablePagerTitleView;
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView;

/**
 * Wraps a title and shows a badge view over it, placed by an x and a y rule.
 * With auto cancel on, selecting the title removes the badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Every tab callback and content bound goes through this. While it is null, the callbacks do
     * nothing and the bounds fall back to this frame's own edges.
     */
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    /**
     * True by default, so a badge disappears the first time its tab is selected unless this is
     * turned off.
     */
    private boolean autoCancelBadge = true;
    /**
     * Either rule may be null, which leaves the badge where FrameLayout put it on that axis.
     */
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        // The badge is removed only on selection; deselecting leaves whatever badge is set.
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null) {
            return;
        }
        // Only CENTER_X is handled on this axis: the badge's left edge is moved to half the width
        // plus the offset. E.g. width 100, offset 10 and a badge at left 0 give a shift of 60. The
        // shift is measured from where super.onLayout just put the badge, so it is recomputed on
        // every pass.
        if (xBadgeRule != null && xBadgeRule.getAnchor() == BadgeAnchor.CENTER_X) {
            badgeView.offsetLeftAndRight(getWidth() / 2 + xBadgeRule.getOffset() - badgeView.getLeft());
        }
        // Only TOP is handled on this axis: the badge's top edge ends up at the offset, in pixels
        // from this view's top.
        if (yBadgeRule != null && yBadgeRule.getAnchor() == BadgeAnchor.TOP) {
            badgeView.offsetTopAndBottom(yBadgeRule.getOffset() - badgeView.getTop());
        }
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Setting the same title again returns early, so the children are not torn down and
        // re-added.
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        // The children are rebuilt in this order so the badge always comes after the title and
        // stays drawn above it. A title that is not a View is kept for callbacks but not shown.
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
    }

    @Override
    public int getContentLeft() {
        // The inner title's left is measured inside this frame, so this view's left is added to
        // give a value in the parent's coordinates. Right does the same, while top and bottom are
        // passed on as the inner title reports them.
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
