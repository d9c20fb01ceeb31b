package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of an image upload: the stored images' addresses.
 */
public class ApiUploadImage extends ApiBase {
    public List<UploadImage> data;

    public static class UploadImage extends BaseModel {
        public String sourceUrl;
    }
}
