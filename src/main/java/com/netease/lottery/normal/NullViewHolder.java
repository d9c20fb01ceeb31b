/*
 * An empty placeholder list row: `create` inflates `item_null_viewholder` without attaching it,
 * leaving attachment to the RecyclerView. `bind` ignores its model, so any BaseListModel can be
 * shown as a blank row.
 */
package com.netease.lottery.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class NullViewHolder extends BaseViewHolder<BaseListModel> {
    public static NullViewHolder create(ViewGroup parent, Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_null_viewholder, parent, false);
        return new NullViewHolder(view);
    }

    @Override
    public void bind(BaseListModel listModel) {

    }

    public NullViewHolder(View itemView) {
        super(itemView);
    }
}
