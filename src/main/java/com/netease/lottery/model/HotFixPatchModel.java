package com.netease.lottery.model;

/**
 * Whether a hot-fix patch is waiting for this version, and where to download it.
 */
public class HotFixPatchModel extends BaseModel {
    public boolean needUpdate;
    public String packageUrl;
}
