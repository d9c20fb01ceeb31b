/*
 * A Failure subtype for image work, built from a message, a throwable, or an image task with data.
 */
package com.netease.cm.core.failure;

import com.netease.cm.core.module.image.internal.ImageTask;

/**
 * 失败
 */
public class ImageFailure extends Failure {

    public ImageFailure(String detailMessage) {
        super(detailMessage);
    }

    public ImageFailure(ImageTask task, Object data) {
        super("");
    }

    public ImageFailure(Throwable throwable) {
        super(throwable);
    }
}
