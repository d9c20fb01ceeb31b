package com.netease.lottery.event;

import android.util.SparseArray;

/**
 * Carries the push switches by slot (slot 2: followed experts).
 */
public class PushControlEvent {
    public SparseArray<Boolean> pushArrayStatus;

    public PushControlEvent(SparseArray<Boolean> pushArrayStatus) {
        this.pushArrayStatus = pushArrayStatus;
    }
}
