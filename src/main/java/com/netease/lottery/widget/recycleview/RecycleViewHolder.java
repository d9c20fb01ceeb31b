package com.netease.lottery.widget.recycleview;

import android.view.View;

/**
 * A list item holder bound through bindData; subclasses fill in bindData, bindModel or bind,
 * which are called in that order of delegation.
 */
public abstract class RecycleViewHolder<M> extends BaseViewHolder<M> {

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(M data) {
        bindModel(data);
    }

    public void bindModel(M model) {
        bind(model);
    }

    public void bind(M model) {
    }
}
