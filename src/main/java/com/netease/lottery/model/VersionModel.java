/*
 * Update information: the download URL, version name and code, two dialog texts and a flag.
 */
package com.netease.lottery.model;

public class VersionModel extends BaseModel {

    public String apkUrl;
    public String versionName;
    public int versionCode;
    public VersionDialogContent startDialog;
    public VersionDialogContent existDialog;
    public boolean upVersionWinScore;

    /**
     * A non-static inner class, so creating one directly needs an enclosing VersionModel instance.
     */
    public class VersionDialogContent extends BaseListModel {
        public String title;
        public String content;
    }
}
