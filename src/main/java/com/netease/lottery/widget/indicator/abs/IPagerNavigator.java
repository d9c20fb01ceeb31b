package com.netease.lottery.widget.indicator.abs;

/**
 * What MagicIndicator drives: it forwards the pager's scroll events here.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * Rebuilds the tabs from the adapter.
     */
    void notifyDataSetChanged();
}
