/*
 * Base for list holders that expose two keyed sets of GalaxyItem records, a show set and a hide
 * set; getItems picks between them by flag. markHidden and markShown toggle the public exposed
 * flag and ignore the view passed in.
 */
package com.netease.lottery.galaxy2.list;

import android.view.View;

import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.Map;

public abstract class GalaxyViewHolder<M> extends BaseViewHolder<M> {
    public boolean exposed;

    public Map<String, GalaxyItem> getItems(boolean hide) {
        if (hide) {
            return getHideItems();
        } else {
            return getShowItems();
        }
    }

    public abstract Map<String, GalaxyItem> getShowItems();

    public abstract Map<String, GalaxyItem> getHideItems();

    public void markHidden(View view) {
        exposed = false;
    }

    public void markShown(View view) {
        exposed = true;
    }

    protected GalaxyViewHolder() {
        super(null);
    }
}
