package com.netease.lottery.app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Reports how loading a patch went (TinkerManager passes it as the load reporter).
 */
public class PatchListener extends DefaultLoadReporter {
    public PatchListener(Context context) {
        super(context);
    }
}
