/*
 * Carries the text and page address of a Weibo share through an Intent by writing both strings to
 * a Parcel and reading them back through CREATOR in the same order.
 */
package com.netease.lottery.share.impl.weibo;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiboData implements android.os.Parcelable {

    /**
     * 页面地址
     */
    public String webpageUrl;

    /**
     * 分享文本
     */
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads content first, then webpageUrl, so both
        // sides must change together.
        dest.writeString(content);
        dest.writeString(webpageUrl);
    }

    private WeiboData(Parcel in) {
        content = in.readString();
        webpageUrl = in.readString();
    }

    public WeiboData() {

    }

    public static final Creator<WeiboData> CREATOR = new Creator<WeiboData>() {
        @Override
        public WeiboData createFromParcel(Parcel source) {
            return new WeiboData(source);
        }

        @Override
        public WeiboData[] newArray(int size) {
            return new WeiboData[size];
        }
    };
}
