/*
 * Puts the content string of a NoFreeProjectModel into the row's vContent TextView. A null model
 * or any other model type is ignored, and the fragment argument is not kept.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.NoFreeProjectModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class NoFreeProjectViewHolder extends BaseViewHolder<BaseListModel>
{
    public NoFreeProjectViewHolder(BaseFragment fragment, View itemView)
    {
        super(itemView);

        view = itemView;
    }

    @Override
    public void bindData(BaseListModel data)
    {
        if (data == null)
            return;

        if (!(data instanceof NoFreeProjectModel))
            return;

        NoFreeProjectModel model = (NoFreeProjectModel)data;
        // The TextView is looked up on every bind rather than cached in the constructor.
        TextView tv = (TextView)view.findViewById(R.id.vContent);
        tv.setText(model.content);
    }

    View view;
}
