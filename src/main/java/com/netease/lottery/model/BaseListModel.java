/*
 * Base type for list rows; it carries a refreshId that two static helpers copy onto every element
 * of a list, and a getId hook that subclasses override to key their rows.
 */
package com.netease.lottery.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * All data that can show in list should extend this class and override the getId method
 *
 */
public class BaseListModel extends BaseModel {
    public String refreshId;

    /**
     * Returns null here, so subclasses that do not override it have no row key.
     */
    public String getId() {
        return null;
    }

    public static void addRefreshId(List<? extends BaseListModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Fallback id is the current time in milliseconds as a decimal string.
        String refreshId = System.currentTimeMillis() + "";
        BaseListModel baseListModel = list.get(0);
        // If the first row already has a non-empty refreshId, the whole list reuses it. For
        // example, a first row holding "42" makes every row "42" rather than a new time value.
        if (baseListModel != null && !TextUtils.isEmpty(baseListModel.refreshId)) {
            refreshId = baseListModel.refreshId;
        }
        Iterator<? extends BaseListModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().refreshId = refreshId;
        }
    }

    /**
     * Sets the given id on every row, even when it is null, without looking at the first row.
     */
    public static void addRefreshId(List<? extends BaseListModel> list, String refreshId) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<? extends BaseListModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().refreshId = refreshId;
        }
    }
}
