/*
 * Image load request: url, original width and height, and an index.
 */
package com.netease.lottery.model;

public class LoadImageRequest {
    public String url;  // 图片地址
    public float width; //原始宽
    public float height; //原始高
    public int index;
}
