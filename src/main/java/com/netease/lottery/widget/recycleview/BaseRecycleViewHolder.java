package com.netease.lottery.widget.recycleview;

import android.view.View;

/**
 * Same holder as RecycleViewHolder, under the name some lists use.
 */
public abstract class BaseRecycleViewHolder<M> extends RecycleViewHolder<M> {

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
