/*
 * Lets a page in the web view ask the app to share. share parses a JSON request and prepares a
 * bitmap according to the request's image type. dispatchShare then builds the payload and handler
 * and posts both to a Handler, which runs the share on the Handler's thread. Outcomes go back to
 * the page as shareCallback with 1 for success, 2 for error and 3 for cancel, skipped once the
 * activity is destroyed.
 */
package com.netease.lottery.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.netease.lottery.R;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseWebView;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ShareFromWebModel;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.share.core.ShareHandlerFactory;
import com.netease.lottery.share.core.ShareListener;
import com.netease.lottery.util.AppCommonUtil;

public class WebShareBridge {
    private final Activity activity;
    private final BaseWebView webView;
    private Bitmap shareBitmap;

    public WebShareBridge(Activity activity, BaseWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The Handler is created with the looper of the thread that constructs the bridge, so shares
     * posted from the bridge, Glide or worker threads all run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    // dispatchShare passes its handler and data with the message.
                    Object[] pending = (Object[]) msg.obj;
                    ShareHandler pendingHandler = (ShareHandler) pending[0];
                    ShareFromWebData pendingData = (ShareFromWebData) pending[1];
                    // dispatchShare posts a null handler for an unmatched type, and that message
                    // is dropped here.
                    if (pendingHandler != null&&pendingData!=null)
                        pendingHandler.share(activity, pendingData, callback);
                    break;
            }
        }
    };

    @JavascriptInterface
    public void share(String data) {
        try {
            Gson gson = new Gson();
            final ShareFromWebModel model = gson.fromJson(data, ShareFromWebModel.class);

            // Image type 0 uses the bundled default image, 1 loads model.image as a URL through
            // Glide, and 2 decodes model.image as base64 on a new thread. Any other value shares
            // nothing.
            switch (model.imageType) {
                case 0:
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(Lottery.getContext().getResources(), R.mipmap.share_default_img);
                    shareBitmap = defaultBitmap;
                    dispatchShare(model, defaultBitmap);
                    break;
                case 1:
                    ImageLoader.with(activity).asBitmap().load(model.image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object resourceModel, Target target, boolean isFirstResource) {
                            // A failed load reports an error to the page without sharing or
                            // recording a stats event. Returning false lets Glide carry on with
                            // its own failure handling.
                            callback.onError(model.type);
                            return false;
                        }

                        public boolean onBitmapReady(Bitmap resource, Object resourceModel, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            shareBitmap = resource;
                            dispatchShare(model, resource);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Glide delivers the bitmap typed as Object, so it is cast here and
                            // handed to onBitmapReady.
                            return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }
                    }).submit();
                    break;
                case 2:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding runs off the bridge thread. A malformed string falls back
                            // to the default image inside decodeBase64Bitmap.
                            Bitmap decoded = ShareFromWebData.decodeBase64Bitmap(model.image);
                            shareBitmap = decoded;
                            dispatchShare(model, decoded);
                        }
                    }).start();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds new share data and a new handler for every request and hands both on with the
     * message, so a later request cannot replace them.
     */
    private void dispatchShare(ShareFromWebModel model, Bitmap bitmap) {
        ShareFromWebData shareData = new ShareFromWebData(activity, model, bitmap);
        // Stays null for an unmatched type; the message handler then does nothing.
        ShareHandler shareHandler = null;
        String cuStatStr = "";
        // These are the same numbers as ShareView's buttons. Type 5 gets a handler but no label,
        // so it shares without a stats event.
        switch (model.type) {
            case 1:
                shareHandler = ShareHandlerFactory.create(1);
                cuStatStr = "\u65b0\u6d6a\u5fae\u535a";
                break;
            case 2:
                shareHandler = ShareHandlerFactory.create(2);
                cuStatStr = "\u5fae\u4fe1";
                break;
            case 3:
                shareHandler = ShareHandlerFactory.create(3);
                cuStatStr = "\u5fae\u4fe1\u670b\u53cb\u5708";
                break;
            case 4:
                shareHandler = ShareHandlerFactory.create(4);
                cuStatStr = "QQ\u597d\u53cb";
                break;
            case 5:
                shareHandler = ShareHandlerFactory.create(5);
                break;
        }
        if (!TextUtils.isEmpty(cuStatStr))
            GalaxyStats.recordEvent("Share", cuStatStr);
        handler.obtainMessage(10000, new Object[]{shareHandler, shareData}).sendToTarget();
    }

    /**
     * Each callback checks the activity and the web view first, so a result that arrives after the
     * activity is destroyed runs no script. The type argument is not passed to the page.
     */
    private ShareListener callback = new ShareListener() {
        @Override
        public void onSuccess(int type) {
            if (!AppCommonUtil.isActivityDestroyed(activity) && webView != null) {
                webView.runJavaScript("shareCallback(1)");
            }

        }

        @Override
        public void onError(int type) {
            if (!AppCommonUtil.isActivityDestroyed(activity) && webView != null) {
                webView.runJavaScript("shareCallback(2)");
            }
        }

        @Override
        public void onCancel(int type) {
            if (!AppCommonUtil.isActivityDestroyed(activity) && webView != null) {
                webView.runJavaScript("shareCallback(3)");
            }
        }
    };
}
