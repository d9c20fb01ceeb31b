/*
 * A list adapter that keeps one item list and leaves holder creation and view types to subclasses.
 * onCreateViewHolder passes the view type on to newViewHolder, and binding records the position on
 * the holder before handing it the item. Every change calls notifyDataSetChanged, which rebinds
 * the whole list.
 */
package com.netease.lottery.widget.recycleview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基础列表adapter，数据更新使用增删数据
 */
public abstract class RecycleViewAdapter<IM> extends RecyclerView.Adapter {
    private List<IM> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from newViewHolder, which returns a
        // BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public BaseViewHolder<IM> createHolder(ViewGroup parent, int position) {
        return newViewHolder(parent, position);
    }

    public abstract BaseViewHolder<IM> newViewHolder(ViewGroup parent, int position);
    public abstract int getViewType(IM item);

    public void bindViewHolder(BaseViewHolder<IM> holder, final int position) {
        holder.position = position;
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Before the first setItems or addItems the list is null and the adapter shows nothing.
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(items.get(position));
    }

    /**
     * Keeps the caller's list itself, so addItems, removeItem and clearItems later change that
     * same list and it must be modifiable.
     */
    public void setItems(List<IM> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<IM> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Calls on an empty or null list do nothing and skip the notify.
     */
    public void removeItem(IM item) {
        if (items != null && items.size() > 0) {
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<IM> getItems() {
        return items;
    }
}
