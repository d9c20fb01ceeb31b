package com.netease.lottery.scheme.detail.view;

import java.util.ArrayList;

/**
 * What the legacy scheme page's web content hands a tapped image to: the content's images and the
 * index of the tapped one.
 */
public interface ImageClickCallback {
    void onImageClick(ArrayList<ImageItem> list, int index);
}
