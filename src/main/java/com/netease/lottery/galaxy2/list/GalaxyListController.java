/*
 * Lifecycle front for list exposure tracking. start must come before resume or any item callback,
 * since it creates the cache; pause and resume map to hide and show; stop releases the cache. It
 * also sends a ListRefreshEvent tagged with the host's page info.
 */
package com.netease.lottery.galaxy2.list;

import android.view.View;

public class GalaxyListController {
    private GalaxyExposureHelper.GalaxyHost host;
    private GalaxyExposureHelper helper;

    public GalaxyListController(GalaxyExposureHelper.GalaxyHost host) {
        this.host = host;
        helper = new GalaxyExposureHelper(host);
    }

    public void start() {
        helper.createCache();
    }

    public void pause() {
        helper.onHide();
    }

    public void resume() {
        helper.onShow();
    }

    /**
     * After stop, all queuing and flushing stop until start is called again.
     */
    public void stop() {
        helper.release();
    }

    public void onItemShown(View view) {
        helper.onItemShown(view);
    }

    public void onItemHidden(View view) {
        helper.onItemHidden(view);
    }

    /**
     * Does nothing when the controller was built with a null host.
     */
    public void sendRefreshEvent(boolean isRefresh, boolean clean, String why) {
        if (host != null) {
            new ListRefreshEvent(host.getPageInfo(), isRefresh, clean, why).send();
        }
    }

}
