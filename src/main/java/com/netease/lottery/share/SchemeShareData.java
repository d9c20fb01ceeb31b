/*
 * Adapts one scheme detail into the per-platform payloads of ShareContent. Each getter builds a
 * fresh data object from the scheme, its expert's nickname and string resources, and the Weibo and
 * QQ payloads reuse getWebpageUrl for their link. The default image is decoded once at
 * construction and returned by getBitmap. The QQ payload carries getType's fixed 0 as its share
 * type.
 */
package com.netease.lottery.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.impl.qq.QQData;
import com.netease.lottery.share.impl.weibo.WeiboData;
import com.netease.lottery.share.impl.wechat.WxTextData;
import com.netease.lottery.share.impl.wechat.WxTitleData;

public class SchemeShareData implements ShareContent {
    private SchemeDetailModel scheme;
    private Bitmap defaultImage;
    /**
     * When non-null, this replaces the formatted title in the WeChat text payload only; the QQ
     * payload always uses the formatted title.
     */
    private String customTitle = null;

    public SchemeShareData(SchemeDetailModel scheme, String customTitle) {
        this.scheme = scheme;
        defaultImage = BitmapFactory.decodeResource(Lottery.getContext().getResources(), R.mipmap.share_default_img);
        this.customTitle = customTitle;
    }

    @Override
    public WeiboData getWeiboData() {
        WeiboData data = new WeiboData();
        data.webpageUrl = getWebpageUrl();
        // The page link is appended straight after the formatted text, so it appears in the post
        // body as well as in webpageUrl. Here and in the WeChat and QQ titles, scheme.expertData
        // must be non-null.
        data.content = Lottery.getContext().getString(R.string.share_weibo_exp_content, scheme.expertData.nickname) + getWebpageUrl();
        return data;
    }

    @Override
    public WxTextData getWxTextData() {
        WxTextData data = new WxTextData();
        if (customTitle == null) {
            data.title = Lottery.getContext().getString(R.string.share_wx_scheme_title, scheme.expertData.nickname);
        } else {
            data.title = customTitle;
        }
        data.content = scheme.title;
        return data;
    }

    @Override
    public QQData getQQData() {
        QQData data = new QQData();
        data.title = Lottery.getContext().getString(R.string.share_wx_scheme_title, scheme.expertData.nickname);
        data.content = scheme.title;
        data.imageUrl = "https://images.example/common/logo.jpg";
        data.webpageUrl = getWebpageUrl();
        data.shareType = getType();
        return data;
    }

    @Override
    public WxTitleData getWxTitleData() {
        WxTitleData data = new WxTitleData();
        // With a null or empty match list, both names stay a single space; otherwise only the
        // first match's two teams fill the title.
        String homeTeamName = " ";
        String guestTeamName = " ";
        if (scheme.matchList != null && !scheme.matchList.isEmpty()) {
            homeTeamName = scheme.matchList.get(0).homeTeam.teamName;
            guestTeamName = scheme.matchList.get(0).guestTeam.teamName;
        }
        data.title = Lottery.getContext().getString(R.string.share_wx_time_line_scheme_content,
                homeTeamName, guestTeamName);
        return data;
    }

    @Override
    public Bitmap getBitmap() {
        return defaultImage;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getWebpageUrl() {
        // For threadId 42 this gives webBaseUrl followed by html/plandetail.html?threadId=42.
        return ApiUrls.webBaseUrl + "html/plandetail.html?threadId=" + scheme.threadId;
    }
}
