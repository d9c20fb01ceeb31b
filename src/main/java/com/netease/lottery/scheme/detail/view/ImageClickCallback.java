package com.netease.lottery.scheme.detail.view;

import com.netease.lottery.new_scheme.view.ImageListView;

import java.util.ArrayList;

/**
 * What the legacy scheme page's web content hands a tapped image to: the content's images and the
 * index of the tapped one. It is the image list of the web rows, under the name this page uses.
 */
public interface ImageClickCallback extends ImageListView {
    void onImageClick(ArrayList<ImageItem> list, int index);

    @Override
    default void showImages(ArrayList<ImageItem> imageItems, int clickPosition) {
        onImageClick(imageItems, clickPosition);
    }
}
