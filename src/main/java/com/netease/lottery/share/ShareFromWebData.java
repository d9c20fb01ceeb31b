/*
 * Wraps a share request parsed from a web page, together with the bitmap prepared for it, and
 * passes the request's title, content, link and share type unchanged into each platform payload.
 * decodeBase64Bitmap is the helper the web bridge uses to turn an image string of the form
 * prefix,base64 into that bitmap.
 */
package com.netease.lottery.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.ShareFromWebModel;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.impl.qq.QQData;
import com.netease.lottery.share.impl.weibo.WeiboData;
import com.netease.lottery.share.impl.wechat.WxTextData;
import com.netease.lottery.share.impl.wechat.WxTitleData;

public class ShareFromWebData implements ShareContent {
    private ShareFromWebModel model;
    private Bitmap bitmap;

    public ShareFromWebData(Activity activity, ShareFromWebModel model, Bitmap bitmap) {
        if (model == null)
            return;

        this.model = model;
        this.bitmap = bitmap;
    }

    @Override
    public int getType() {
        return model.shareType;
    }

    @Override
    public WeiboData getWeiboData() {
        WeiboData data = new WeiboData();
        data.webpageUrl = getWebpageUrl();
        data.content = model.content;
        return data;
    }

    @Override
    public WxTextData getWxTextData() {
        WxTextData data = new WxTextData();
        data.title = model.title;
        data.content = model.content;
        return data;
    }

    @Override
    public QQData getQQData() {
        QQData data = new QQData();
        data.title = model.title;
        data.content = model.content;
        // only image type 1 carries a URL the QQ share can use
        if (model.imageType == 1) {
            data.imageUrl = model.image;
        }
        data.webpageUrl = getWebpageUrl();
        data.shareType = model.shareType;
        return data;
    }

    @Override
    public WxTitleData getWxTitleData() {
        WxTitleData data = new WxTitleData();
        data.title = model.title;
        return data;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String getWebpageUrl() {
        return model.webpageUrl;
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        // The bundled default image is decoded first and is kept if anything below throws. For
        // example, a string with no comma makes imgParam[1] fail with an index error.
        Bitmap base64Bitamp = BitmapFactory.decodeResource(Lottery.getContext().getResources(), R.mipmap.share_default_img);
        try {
            String[] imgParam = base64.split(",");
            byte[] decode = Base64.decode(imgParam[1], Base64.DEFAULT);
            // Only the second comma-separated part is decoded, so "data:image/png;base64,AAAA"
            // yields "AAAA". If those bytes are not an image, BitmapFactory returns null and null
            // is what this method returns.
            base64Bitamp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Bitamp;
    }
}
