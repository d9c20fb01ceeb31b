/*
 * Serializable request that holds just the index of the image to show.
 */
package com.netease.lottery.model;

import java.io.Serializable;

public class ShowImageRequest implements Serializable {
    public int index;
}
