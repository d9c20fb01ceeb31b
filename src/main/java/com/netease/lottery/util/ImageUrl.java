package com.netease.lottery.util;

/** The name the old scheme page uses for {@link LotteryImageModel}. */
public class ImageUrl extends LotteryImageModel {
    public ImageUrl(String url) {
        super(url);
    }
}
