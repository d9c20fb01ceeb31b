package com.netease.lottery.new_scheme.view;

import com.netease.lottery.scheme.detail.view.ImageItem;

import java.util.ArrayList;

/**
 * What a scheme's web content hands its tapped images to (the scheme detail adapter): the images
 * of the content and the index of the one tapped (-1 when not among them), shown in the viewer.
 */
public interface ImageListView {

    void showImages(ArrayList<ImageItem> imageItems, int clickPosition);

    default void onImageClick(ArrayList<ImageItem> imageItems, int clickPosition) {
        showImages(imageItems, clickPosition);
    }

    default void setImages(ArrayList<ImageItem> imageItems, int clickPosition) {
        showImages(imageItems, clickPosition);
    }
}
