package com.netease.lottery.util;

/**
 * An image address as Glide's model: LotteryAppGlideModule loads it through ModelUrlLoader. Equal addresses are
 * the same model (Glide's cache key).
 */
public class LotteryImageModel {
    private final String url;

    public LotteryImageModel(String url) {
        this.url = url;
    }

    /** The address to fetch for a target of width x height: the image's own address. */
    public String getUrl(int width, int height) {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LotteryImageModel && java.util.Objects.equals(url, ((LotteryImageModel) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
