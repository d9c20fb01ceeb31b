/*
 * Parcelable carrier for the fields QQShareActivity needs, passed to it as an intent extra.
 * shareType 0 selects a news share and 1 an image share.
 */
package com.netease.lottery.share.impl.qq;

import android.os.Parcel;
import android.os.Parcelable;

public class QQData implements Parcelable {
    public String title;
    public String content;
    public String imageUrl;
    public String webpageUrl;
    public int shareType;

    public QQData() {

    }

    public static final Creator<QQData> CREATOR = new Creator<QQData>() {
        @Override
        public QQData createFromParcel(Parcel source) {
            return new QQData(source);
        }

        @Override
        public QQData[] newArray(int size) {
            return new QQData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(webpageUrl);
        dest.writeInt(shareType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one method without
     * the other corrupts every field after the change.
     */
    protected QQData(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.webpageUrl = in.readString();
        this.shareType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
