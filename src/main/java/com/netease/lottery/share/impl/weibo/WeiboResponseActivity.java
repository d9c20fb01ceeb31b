/*
 * Runs a single Weibo share inside its own activity and turns the SDK's outcome into one
 * notification to ShareDispatcher. start packs a WeiboData into the intent; onCreate unpacks it,
 * registers the SDK and sends a message made of the share text and the image decoded from
 * ShareHandler.getSharePath(). The SDK reports back through onNewIntent, which hands the intent to
 * the share handler and so reaches one of the three WbShareCallback methods. Success and failure
 * clear resultPending and notify at once; a cancel, or a close with no reply, is reported as a
 * cancel in onDestroy.
 */
package com.netease.lottery.share.impl.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import com.netease.lottery.app.Lottery;
import com.netease.lottery.share.core.ShareDispatcher;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.util.LogUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 从微博分享回调的地方
 */


public class WeiboResponseActivity extends Activity implements WbShareCallback {

    public static final String TAG = WeiboResponseActivity.class.getSimpleName();

    private WeiboData shareData;
    private WbShareHandler shareHandler;
    private boolean isStopped = false;
    private boolean isPaused = false;
    private boolean resultPending = true;

    public static void start(Activity activity, WeiboData wechatData) {
        Intent intent = new Intent(activity, WeiboResponseActivity.class);
        // The key must match the one read in onCreate; a missing or null extra makes the activity
        // finish without sharing.
        intent.putExtra("share_object", wechatData);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = getIntent().getParcelableExtra("share_object");
        if (null == shareData) {
            LogUtil.log(TAG, "onCreate: data null");
            finish();
            return;
        }
        AuthInfo authInfo = new AuthInfo(Lottery.getContext(), "YOUR_WEIBO_APP_KEY", "https://redirect.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(Lottery.getContext(), authInfo);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        shareWeibo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }


    private void shareWeibo() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        weiboMessage.textObject = getTextObj();
        weiboMessage.imageObject = getImageObj();
        shareHandler.shareMessage(weiboMessage, false);
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = shareData.content;
        return textObject;
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();

        // If the file is missing or can't be decoded, the image object is sent without a bitmap
        // and only the text carries content.
        Bitmap shareBitmap = BitmapFactory.decodeFile(ShareHandler.getSharePath());
        if (shareBitmap != null) {
            imageObject.setImageObject(shareBitmap);
        }
        return imageObject;
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        // Being stopped and then resumed means the user came back to this screen, so the activity
        // closes; finishing leads to onDestroy, which reports a cancel unless a result came in
        // first.
        if (this.isStopped) {
            finish();
        }
        // Also finishes 500 ms after any resume unless onPause has run in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    finish();
                }
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays true on cancel and when no callback arrived, so each such exit yields one
        // notifyCancel(1).
        if (resultPending) {
            ShareDispatcher.getInstance().notifyCancel(1);
        }
    }

    @Override
    public void onWbShareSuccess() {
        resultPending = false;
        ShareDispatcher.getInstance().notifySuccess(1);
    }

    @Override
    public void onWbShareCancel() {
        resultPending = true;
    }

    @Override
    public void onWbShareFail() {
        resultPending = false;
        ShareDispatcher.getInstance().notifyError(1);
    }
}
