package com.netease.lottery.app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Reports how applying an upgrade patch went (TinkerManager passes it as the patch reporter).
 */
public class UpgradeListener extends DefaultPatchReporter {
    public UpgradeListener(Context context) {
        super(context);
    }
}
