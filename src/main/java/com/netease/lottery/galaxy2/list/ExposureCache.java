/*
 * Buffers list-item exposure records (GalaxyItem) and reports them in groups. collectVisibleItems
 * gathers records from the RecyclerView's attached children. addItem stops each record's clock and
 * queues only those with enough accumulated time, grouped under a "pageName#eventName" key. flush
 * drains the queue and sends one GalaxyEvents.sendListItemShow call per group with the host's page
 * info. stopItems restarts the clocks of records with a zeroed duration so timing begins again.
 */
package com.netease.lottery.galaxy2.list;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.Lottomat.R;
import com.netease.lottery.galaxy2.GalaxyEvents;
import com.netease.lottery.util.CollectionUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureCache {
    /**
     * Queued records keyed by "pageName#eventName"; addItem fills it and flush empties it, both
     * under the instance lock.
     */
    private Map<String, List<GalaxyItem>> pendingItems;
    private GalaxyExposureHelper.GalaxyHost host;

    public ExposureCache(GalaxyExposureHelper.GalaxyHost host) {
        pendingItems = new ConcurrentHashMap<>();
        this.host = host;
    }

    /**
     * Scans only children currently attached (getChildCount), so off-screen items are never
     * collected; a null RecyclerView yields an empty list.
     */
    public static List<GalaxyItem> collectVisibleItems(RecyclerView recyclerView, int tagKey, boolean hide) {
        List<GalaxyItem> list = new ArrayList<>();
        if (recyclerView == null) {
            return list;
        }
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.getChildAt(index);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null) {
                    // GalaxyViewHolder is itself a BaseViewHolder, so this check must come before
                    // the BaseViewHolder branch or its maps would never be read.
                    if (holder instanceof GalaxyViewHolder) {
                        GalaxyViewHolder gvh = (GalaxyViewHolder) holder;
                        // The hide flag selects the holder's hide map instead of its show map;
                        // empty keys and null values are skipped.
                        Map<String, GalaxyItem> items = gvh.getItems(hide);
                        if (items != null) {
                            Set<String> keySet = items.keySet();
                            for (String key : keySet) {
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                GalaxyItem i = items.get(key);
                                if (i == null) {
                                    continue;
                                }
                                list.add(i);
                            }
                        }
                    } else if (holder instanceof BaseViewHolder) {
                        // Plain holders carry at most two records, one as a view tag under the
                        // caller's tagKey and one under R.id.bg.
                        Object item = view.getTag(tagKey);
                        if (item != null && item instanceof GalaxyItem) {
                            list.add((GalaxyItem) item);
                        }
                        item = view.getTag(R.id.bg);
                        if (item != null && item instanceof GalaxyItem) {
                            list.add((GalaxyItem) item);
                        }
                    }
                }
            }
        }
        return list;
    }

    public synchronized void addItem(GalaxyItem item) {
        if (item == null) {
            return;
        }
        // Concatenation turns a null name into "null", so a record with a null event name is
        // grouped as "page#null".
        String key = item.getPageName() + "#" + item.getEventName();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Folds the running interval into the duration and stops the clock, e.g. started at 1000,
        // checked at 1250, gives 250 ms and the record is dropped below.
        item.accumulateDuration();
        // Items exposed for less than 300 ms are not reported
        if (item.getDuration() < 300) {
            return;
        }
        // Lazily creates the group list; the synchronized method keeps this get-then-put from
        // racing with flush.
        List<GalaxyItem> list = pendingItems.get(key);
        if (list == null) {
            list = new ArrayList<>();
            pendingItems.put(key, list);
        }
        list.add(item);
    }

    public void addItems(List<GalaxyItem> items) {
        if (CollectionUtil.isCollectionEmpty(items)) {
            return;
        }
        for (GalaxyItem item : items) {
            addItem(item);
        }
    }

    /**
     * Copies then clears the queue before sending, so each queued record is sent once and later
     * adds start a fresh batch.
     */
    public synchronized void flush() {
        if (pendingItems == null || pendingItems.isEmpty()) {
            return;
        }
        Map<String, List<GalaxyItem>> map = new ConcurrentHashMap<>();
        map.putAll(pendingItems);
        pendingItems.clear();
        Set<Map.Entry<String, List<GalaxyItem>>> entrySet = map.entrySet();
        for (Map.Entry<String, List<GalaxyItem>> entry : entrySet) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String pageName = "";
            String eventName = "";
            // Split drops trailing empty parts: "home#banner" gives page "home" and event
            // "banner", but "home#" gives one part and both names stay empty.
            String[] split = key.split("#");
            if (split != null && split.length >= 2) {
                pageName = split[0];
                eventName = split[1];
            }
            List<GalaxyItem> value = entry.getValue();
            // One event per group, carrying the whole list of records for that page and event
            // pair.
            GalaxyEvents.sendListItemShow(host.getPageInfo(), pageName, eventName, value);
        }
    }

    /**
     * Restarts each record's clock with duration set to zero; null entries are skipped.
     */
    public void stopItems(List<GalaxyItem> items) {
        if (CollectionUtil.isCollectionEmpty(items)) {
            return;
        }
        for (GalaxyItem item : items) {
            if (item == null) {
                continue;
            }
            item.restartTiming(false);
        }
    }

}
