/*
 * Links a host screen (fragment plus RecyclerView) to an ExposureCache and drives record timing
 * from view and lifecycle callbacks. createCache must run before anything is queued; every cache
 * use checks for null, so after release nothing is queued or sent. onShow adds the currently
 * visible show-side records and flushes, and onHide restarts timing on the hide-side records, each
 * only while the host fragment is visible. Per-view callbacks queue show-side records when an item
 * is shown and restart hide-side timing when it is hidden.
 */
package com.netease.lottery.galaxy2.list;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.homepager.HomePagerFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalaxyExposureHelper {
    private GalaxyHost host;
    private ExposureCache cache;
    private boolean visible;

    public GalaxyExposureHelper(GalaxyHost host) {
        this.host = host;
    }

    public void createCache() {
        cache = new ExposureCache(host);
    }

    /**
     * Runs reportPending only if the fragment still reports itself visible; otherwise it just
     * clears the flag.
     */
    public void onHide() {
        visible = false;
        if (isHostVisible()) {
            reportPending();
        }
    }

    public void onShow() {
        visible = true;
        if (isHostVisible()) {
            report(true);
        }
    }

    /**
     * Drops the cache; onItemHidden still restarts item clocks afterwards, but nothing is queued
     * until createCache runs again.
     */
    public void release() {
        cache = null;
    }

    /**
     * Uses R.id.divider as the tag key for plain holders, the same key onItemShown reads and
     * rewrites.
     */
    private List<GalaxyItem> collectItems(boolean hide) {
        boolean isHomePager = host.getFragment() instanceof HomePagerFragment;
        return ExposureCache.collectVisibleItems(host.getRecyclerView(), R.id.divider, hide);
    }

    public void reportPending() {
        if (cache != null) {
            cache.stopItems(collectItems(true));
        }
    }

    /**
     * With includeVisible false this only sends what is already queued; with true it first queues
     * the visible show-side records.
     */
    public void report(boolean includeVisible) {
        if (cache != null) {
            if (includeVisible) {
                cache.addItems(collectItems(false));
            }
            cache.flush();
        }
    }

    /**
     * For a GalaxyViewHolder, each show-side record is queued as a copy keeping its timing, and
     * the original is then reset so the same interval is not counted twice.
     */
    public void onItemShown(View view) {
        if (view == null || host.getRecyclerView() == null) {
            return;
        }
        RecyclerView.ViewHolder holder = host.getRecyclerView().getChildViewHolder(view);
        if (holder != null && (holder instanceof GalaxyViewHolder)) {
            GalaxyViewHolder gvh = (GalaxyViewHolder) holder;
            gvh.markHidden(view);
            Map<String, GalaxyItem> items = gvh.getShowItems();
            if (items != null) {
                Set<String> keySet = items.keySet();
                for (String key : keySet) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    GalaxyItem i = items.get(key);
                    if (i != null) {
                        if (cache != null) {
                            cache.addItem(i.copy(false));
                            i.reset();
                        }
                    }
                }
            }
        } else {
            // For plain views the tagged record itself is queued and the tag is replaced by a copy
            // with zeroed timing, so later view events no longer touch the queued object.
            Object item = view.getTag(R.id.divider);
            if (item != null && item instanceof GalaxyItem) {
                if (cache != null) {
                    GalaxyItem galaxyItem = (GalaxyItem) item;
                    cache.addItem(galaxyItem);
                    view.setTag(R.id.divider, galaxyItem.copy(true));
                }
            }
            item = view.getTag(com.netease.Lottomat.R.id.bg);
            if (item != null && item instanceof GalaxyItem) {
                if (cache != null) {
                    GalaxyItem galaxyItem = (GalaxyItem) item;
                    cache.addItem(galaxyItem);
                    view.setTag(com.netease.Lottomat.R.id.bg, galaxyItem.copy(true));
                }
            }
        }
    }

    /**
     * Restarts each hide-side or tagged record's clock from zero; unlike onItemShown it does not
     * depend on the cache existing.
     */
    public void onItemHidden(View view) {
        if (view == null || host.getRecyclerView() == null) {
            return;
        }
        RecyclerView.ViewHolder holder = host.getRecyclerView().getChildViewHolder(view);
        if (holder != null && (holder instanceof GalaxyViewHolder)) {
            GalaxyViewHolder gvh = (GalaxyViewHolder) holder;
            gvh.markShown(view);
            Map<String, GalaxyItem> items = gvh.getHideItems();
            if (items != null) {
                Set<String> keySet = items.keySet();
                for (String key : keySet) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    GalaxyItem i = items.get(key);
                    if (i != null) {
                        i.restartTiming(false);
                    }
                }
            }
        } else {
            Object item = view.getTag(R.id.divider);
            if (item != null && item instanceof GalaxyItem) {
                ((GalaxyItem) item).restartTiming(false);
            }
            item = view.getTag(com.netease.Lottomat.R.id.bg);
            if (item != null && item instanceof GalaxyItem) {
                ((GalaxyItem) item).restartTiming(false);
            }
        }
    }

    /**
     * No activity means not visible; otherwise getFragment must return non-null or this throws.
     */
    public boolean isHostVisible() {
        if (host.getActivity() == null) {
            return false;
        }
        return host.getFragment().isVisible();
    }

    /**
     * Supplies the page info sent with each flush, the fragment and activity used for the
     * visibility check, and the RecyclerView whose children are scanned.
     */
    public interface GalaxyHost {
        public PageInfo getPageInfo();

        public BaseFragment getFragment();

        public BaseActivity getActivity();

        public RecyclerView getRecyclerView();

    }

}
