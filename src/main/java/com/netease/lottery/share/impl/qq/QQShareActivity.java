/*
 * Drives one QQ share through the Tencent SDK. onCreate turns the QQData extra into a share bundle
 * and calls shareToQQ. The SDK's result comes back through onActivityResult to a single listener.
 * That listener reports target code 4 to the dispatcher and closes the activity one second later.
 */
package com.netease.lottery.share.impl.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.lottery.share.core.ShareDispatcher;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.util.AppCommonUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareActivity extends Activity {
    public static final String TAG = "QQShareActivity";

    private QQData shareData;

    /**
     * Each SDK outcome maps to the matching dispatcher call and then schedules finish after
     * delayMillis. The callbacks read handler, finishRunnable and delayMillis, which are declared
     * below but are assigned during construction, before any callback can run.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onError(UiError error) {
            ShareDispatcher.getInstance().notifyError(4);
            handler.postDelayed(finishRunnable, delayMillis);
        }

        @Override
        public void onCancel() {
            ShareDispatcher.getInstance().notifyCancel(4);
            handler.postDelayed(finishRunnable, delayMillis);
        }

        @Override
        public void onComplete(Object o) {
            ShareDispatcher.getInstance().notifySuccess(4);
            handler.postDelayed(finishRunnable, delayMillis);
        }
    };

    int delayMillis = 1000;
    Handler handler = new Handler();
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed finish can fire after the activity is already gone; in that case it does
            // nothing.
            if (!AppCommonUtil.isActivityDestroyed(QQShareActivity.this)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = getIntent().getParcelableExtra("share_object");
        // A missing extra closes the activity without any dispatcher call.
        if (shareData == null) {
            finish();
            return;
        }
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        Bundle bundle = null;
        switch (shareData.shareType) {
            case 0:
                bundle = buildNewsBundle();
                break;
            case 1:
                bundle = buildImageBundle();
                break;
        }
        // A shareType other than 0 or 1 leaves bundle null. It is reported as an error with a null
        // UiError, which also schedules the finish.
        if (bundle == null) {
            listener.onError(null);
        } else {
            tencent.shareToQQ(this, bundle, listener);
        }
    }

    private Bundle buildNewsBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareData.title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareData.content);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareData.webpageUrl);
        if (!TextUtils.isEmpty(shareData.imageUrl)) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareData.imageUrl);
        }

        // A remote image URL takes priority; otherwise the local share file is used. getSharePath
        // always returns a non-empty absolute path, so the local branch is taken whenever imageUrl
        // is empty, whether or not the file exists.
        if (!TextUtils.isEmpty(shareData.imageUrl)) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareData.imageUrl);
        } else if (!TextUtils.isEmpty(ShareHandler.getSharePath())) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ShareHandler.getSharePath());
        }
        return bundle;
    }

    private Bundle buildImageBundle() {
        String sharePath = ShareHandler.getSharePath();
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        if (!TextUtils.isEmpty(shareData.imageUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareData.imageUrl);
        } else if (!TextUtils.isEmpty(sharePath)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, sharePath);
        }
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ result back to the SDK so it can call listener; without this step no
        // outcome would be reported.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    public static void start(Activity activity, QQData data) {
        Intent intent = new Intent(activity, QQShareActivity.class);
        intent.putExtra("share_object", data);
        activity.startActivity(intent);
    }
}
