/*
 * List row for a divider with a title, one or two texts, a clickable flag and a show flag; the
 * three constructors each fill more fields than the one before.
 */
package com.netease.lottery.model;

public class DividersFreeProjectModel extends BaseListModel {
    public String mDividersText;
    public String mDividersText2;
    public String mDividersTitle;
    /**
     * Defaults to true, so the three-argument constructor, which does not set it, leaves the
     * divider shown.
     */
    public boolean isShowDivider = true;
    public boolean mIsClick;

    /**
     * 分割线模型 点击事件处理的boolean true 能点击 false 不能点击
     *
     * @param mDividersTitle
     * @param mDividersText
     * @param isClick
     */
    public DividersFreeProjectModel(String mDividersTitle, String mDividersText, boolean isClick) {
        this.mDividersTitle = mDividersTitle;
        this.mDividersText = mDividersText;
        mIsClick = isClick;
    }

    /**
     * Like the three-argument form, but it also sets isShowDivider; mDividersText2 stays null.
     */
    public DividersFreeProjectModel(String mDividersTitle, String mDividersText, boolean mIsClick, boolean isShowDevider) {
        this.mDividersTitle = mDividersTitle;
        this.mDividersText = mDividersText;
        isShowDivider = isShowDevider;
        this.mIsClick = mIsClick;
    }

    /**
     * The only constructor that sets mDividersText2, taking it from text2.
     */
    public DividersFreeProjectModel(String mDividersTitle, String mDividersText, String text2, boolean mIsClick, boolean isShowDevider) {
        this.mDividersTitle = mDividersTitle;
        this.mDividersText = mDividersText;
        isShowDivider = isShowDevider;
        this.mIsClick = mIsClick;
        mDividersText2 = text2;
    }
}
