/*
 * Describes how a dialog is shown: dialogTypeId holds one of four display codes, alongside
 * content, image URL, jump target and web content.
 */
package com.netease.lottery.model;

public class DialogMetaModel extends BaseModel {


    /**
     * Codes for dialogTypeId, numbered 0 to 3.
     */
    public static final int NATIVE = 0;
    public static final int IMAGE = 1;
    public static final int ALERT = 2;
    public static final int WEBVIEW = 3;

    public DiaglogContentModel diaglogContent;
    public String dialogImageUrl;
    public int dialogTypeId;
    public JumpMetaModel jumpMeta;
    public String webContent;

    /**
     * Nests diaglogContent and jumpMeta through their own toString.
     */
    @Override
    public String toString() {
        return "DialogMetaModel{" +
                "diaglogContent=" + diaglogContent +
                ", dialogImageUrl='" + dialogImageUrl + '\'' +
                ", dialogTypeId=" + dialogTypeId +
                ", jumpMeta=" + jumpMeta +
                ", webConten='" + webContent + '\'' +
                '}';
    }
}
