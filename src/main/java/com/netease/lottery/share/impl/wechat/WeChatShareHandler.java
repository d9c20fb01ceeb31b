/*
 * Builds a WeChat request from the share content and sends it through the WeChat open SDK, to a
 * scene chosen by the timeline flag. Only failures are reported from here: target 2 when timeline
 * is true and 3 otherwise. A missing app or too low a support level only shows a toast.
 */
package com.netease.lottery.share.impl.wechat;

import android.app.Activity;
import android.graphics.Bitmap;

import com.netease.lottery.R;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.core.ShareDispatcher;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.util.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareHandler extends ShareHandler {
    public static final String TAG = "a";
    private boolean timeline;

    public WeChatShareHandler(boolean timeline) {
        this.timeline = timeline;
    }

    @Override
    protected void doShare(Activity activity, ShareContent content) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastManager.showToast(R.string.wx_not_installed);
            return;
        } else if (api.getWXAppSupportAPI() < 553779201) {
            ToastManager.showToast(R.string.wx_timeline_not_supported);
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendMessageToWX.Req request = null;
        // Type 1 builds an image request and type 0 a web page request. Any other type leaves
        // request null, which is reported as an error below.
        switch (content.getType()) {
            case 1:
                request = createImageRequest(activity, content);
                break;
            case 0:
                request = createWebpageRequest(activity, content);
                break;
        }
        // A false return from sendReq counts as a failure, the same as a request that was never
        // built.
        if (request == null || !api.sendReq(request)) {
            final int target = timeline ? 2 : 3;
            ShareDispatcher.getInstance().notifyError(target);
        }
    }

    /**
     * The full bitmap goes into the image object. A 150 by 150 scaled copy, compressed through
     * FileUtil, becomes the thumbnail.
     */
    public SendMessageToWX.Req createImageRequest(Activity activity, ShareContent content) {
        final Bitmap image = content.getBitmap();
        WXImageObject imageObject = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(image, 150, 150, true);
        msg.thumbData = FileUtil.compressBitmap(thumbBitmap);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = createTransaction("img");
        request.message = msg;
        request.scene = timeline ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return request;
    }

    public SendMessageToWX.Req createWebpageRequest(Activity activity, ShareContent content) {
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = content.getWebpageUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // The timeline flag also picks the text source. When true, WxTextData is used and its
        // description is cut to the first 100 characters. When false, WxTitleData is used with an
        // empty description. The WxTextData content must be non-null because its length is read.
        if (timeline) {
            WxTextData data = content.getWxTextData();
            msg.title = data.title;
            String description = data.content;
            if (description.length() > 100) {
                description = description.substring(0, 100);
            }
            msg.description = description;
        } else {
            WxTitleData data = content.getWxTitleData();
            msg.title = data.title;
            msg.description = "";
        }
        final Bitmap bitmap = content.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            final Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            msg.thumbData = FileUtil.compressBitmap(thumbBitmap);
            // A thumbnail over 32 * 1024 = 32768 bytes is dropped instead of sent, and the message
            // then carries no thumbnail.
            if (msg.thumbData.length > 32 * 1024) {
                msg.thumbData = null;
            }
        }

        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = createTransaction("webpage");
        request.message = msg;
        request.scene = timeline ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return request;
    }

    /**
     * Puts the type before the current milliseconds, so "webpage" is followed by the millisecond
     * count. A null type gives the bare millisecond count.
     */
    private String createTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
