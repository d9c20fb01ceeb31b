/*
 * Response body for a scheme's detail, plus row models a detail page can mix in one list because
 * each extends BaseListModel. The header row holds publish time, price, purchase and refund state
 * and expert data. The footer row holds purchase state, content and an entrance model. The
 * remaining rows are a title row, a web content row and a pre-purchase media cover.
 */
package com.netease.lottery.model;

public class ApiSchemeDetail extends ApiBase {

    public SchemeDetailModel data;

    /**
     * Header row. Its int fields default to 0 and its booleans to false when the body leaves them
     * out.
     */
    public static class MatchHeaderModel extends BaseListModel {
        public String publishTime;
        public boolean canPurchase;
        public int businessTypeId;
        public int lotteryCategoryId;
        public int purchased;
        public int price;
        public int viewCount;
        public ExpDetailModel expertData;
        public String hitRateValue;
        public String title;
        public String saleEndTime;
        public int isWin;
        public String refundTips;
        public int refund;
        public int firstOrderRefund;
        public int showPriceType;
        public int plock;
    }

    /**
     * Footer row. It repeats saleEndTime, canPurchase, purchased, showPriceType and plock from the
     * header so it can be drawn on its own.
     */
    public static class MatchFooterModel extends BaseListModel {
        public String saleEndTime;
        public boolean canPurchase;
        public int purchased;
        public int showContent;
        public String content;
        public int showPriceType;
        public int plock;
        public TcmEntranceModel tcmEntrance;
    }

    /**
     * Title row carrying hit rate, win state, stake, category and plock.
     */
    public static class AnynineSFCTitleSchemeModel extends BaseListModel {
        public String hitRateValue;
        public int isWin;
        public int stake;
        public int lotteryCategoryId;
        public int plock;
    }

    /**
     * Row whose content is a string shown in a web view.
     */
    public static class SchemeWebViewContentModel extends BaseListModel {
        public String content;
    }

    /**
     * The cover of a scheme's paid audio/video before purchase: cover, media type (1 video,
     * 2 audio, 3 audio bar), length in seconds and who sells it.
     */
    public static class SchemeBeforeCheck extends BaseListModel {
        public String coverUrl;
        /**
         * These fields are boxed, so they stay null when unset, unlike the int fields in the other
         * rows, which read 0.
         */
        public Integer mediaType;
        public Long duration;
        public Long expId;
        public Integer showPriceType;
        public Integer accountType;
    }

}
