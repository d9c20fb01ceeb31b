// Stand-in for the Qiyu customer-service SDK (not served here): no service chat; opening it says so.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable t);
}
