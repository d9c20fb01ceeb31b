package com.netease.lottery.galaxy;

/**
 * A page with tabs that records the column stat of its current tab when it is shown again. A page
 * either overrides {@link #refreshCurrentPage()} or, as the follow pages do, {@link #trackPage()}.
 */
public interface PageTrackable {

    default String refreshCurrentPage() {
        return trackPage();
    }

    default String trackPage() {
        return null;
    }
}
