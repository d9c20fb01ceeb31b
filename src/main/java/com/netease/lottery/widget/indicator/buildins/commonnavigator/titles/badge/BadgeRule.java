package com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge;

/**
 * Places a badge at an offset (px) from an anchor of its title.
 */
public class BadgeRule {

    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
