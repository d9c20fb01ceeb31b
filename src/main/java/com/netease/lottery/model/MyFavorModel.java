package com.netease.lottery.model;

/**
 * Adds nothing to SelectProjectModel; only the type differs.
 */
public class MyFavorModel extends SelectProjectModel {
    /** Picked for batch delete on the favourites page (local state, never sent). */
    private transient boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public long getThreadId() {
        return threadId;
    }
}
