package com.netease.lottery.app;

/**
 * The name most image loads use for GlideApp.
 */
public final class ImageLoader extends GlideApp {
    private ImageLoader() {
    }
}
