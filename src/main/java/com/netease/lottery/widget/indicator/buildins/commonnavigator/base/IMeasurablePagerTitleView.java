package com.netease.lottery.widget.indicator.buildins.commonnavigator.base;

/**
 * A title that can tell where its content (text) lies, for indicators that wrap the content.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
