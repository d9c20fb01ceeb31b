/*
 * Opens QQShareActivity with the content's QQData when QQ is installed. Otherwise it shows a toast
 * and reports nothing, which leaves the registered listener waiting.
 */
package com.netease.lottery.share.impl.qq;

import android.app.Activity;

import com.netease.lottery.R;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.util.AppCommonUtil;

public class QQShareHandler extends ShareHandler {

    @Override
    protected void doShare(Activity activity, ShareContent content) {
        if (!AppCommonUtil.isQqInstalled()) {
            ToastManager.showToast(R.string.qq_not_installed);
            return;
        }
        QQShareActivity.start(activity, content.getQQData());
    }
}
