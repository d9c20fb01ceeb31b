/*
 * A generic base for list item holders. The adapter stores the bound position in the public
 * position field and then calls bindData, which by default forwards to bind, so a subclass
 * overrides one of the two. Click tracking and getPageName both read a GalaxyItem kept on the item
 * view under the R.id.divider tag.
 */
package com.netease.lottery.widget.recycleview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.GalaxyEvents;
import com.netease.lottery.galaxy2.list.GalaxyItem;

/**
 * 基础列表item viewHolder
 * 上报使用tag缓存PageName
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Holders fill in either bindData or bind; bindData hands the item to bind.
     */
    public void bindData(M data) {
        bind(data);
    }

    public void bind(M model) {
    }

    /**
     * 事件上报
     */
    public void trackPage(PageInfo pageInfo) {
        Object tag = itemView.getTag(R.id.divider);
        trackPageWithTag(pageInfo, tag);
    }

    /**
     * Sends nothing when pageInfo is null or when the tag is not a GalaxyItem, including a null
     * tag.
     */
    public void trackPageWithTag(PageInfo pageInfo, Object tag) {
        if (pageInfo == null) {
            return;
        }
        if (tag instanceof GalaxyItem) {
            GalaxyEvents.sendListItemClick(pageInfo, (GalaxyItem) tag);
        }
    }

    public GalaxyItem getItemTag() {
        Object tag = itemView.getTag(R.id.divider);
        if (tag instanceof GalaxyItem) {
            return (GalaxyItem)tag;
        }
        return null;
    }

    /**
     * Returns null when the item view carries no GalaxyItem tag.
     */
    public String getPageName() {
        if (getItemTag() != null) {
            return getItemTag().getPageName();
        }
        return null;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Context getItemContext() {
        return itemView.getContext();
    }
}
