package com.netease.lottery.widget.indicator.buildins.commonnavigator.base;

import com.netease.lottery.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under (or behind) the selected title; it follows the pager's scrolling.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
