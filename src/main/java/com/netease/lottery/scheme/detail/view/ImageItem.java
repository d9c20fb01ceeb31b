/*
 * Serializable holder for an image URL and its thumbnail URL.
 */
package com.netease.lottery.scheme.detail.view;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageUrl;

    public String imageThumbnail;
}
