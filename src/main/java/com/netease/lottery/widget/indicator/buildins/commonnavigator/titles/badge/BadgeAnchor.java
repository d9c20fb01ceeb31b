package com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge;

/**
 * What a badge's position is measured from: the title's horizontal centre or its top edge.
 */
public enum BadgeAnchor {
    CENTER_X,
    TOP
}
