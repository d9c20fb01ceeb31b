package com.netease.lottery.app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Checks a received patch file before it is applied (TinkerManager passes it as the patch
 * listener).
 */
public class LoadReporter extends DefaultPatchListener {
    public LoadReporter(Context context) {
        super(context);
    }
}
