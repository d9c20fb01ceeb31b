/*
 * Binds a divider row in the free-project list from a DividersFreeProjectModel. The title is
 * always set. The two text lines, the divider line and the clickable label are each shown or
 * hidden by a model field. Tapping the label posts a HomepageScrollEvent on the default EventBus
 * and then finishes the hosting activity. A null model or any other model type returns early and
 * leaves the views as the last bind set them.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.HomepageScrollEvent;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.DividersFreeProjectModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FreeProjectDividersViewHolder extends BaseViewHolder<BaseListModel>
{
    /**
     * Supplies the activity that the label's click handler finishes.
     */
    BaseFragment fragment;

    View divider;
    TextView dividerText;
    TextView dividerText2;
    TextView dividerClick;
    TextView dividerTitle;

    public FreeProjectDividersViewHolder(BaseFragment fragment, View itemView) {
        super(itemView);

        this.fragment = fragment;

        divider = itemView.findViewById(R.id.divider);
        dividerText = (TextView)itemView.findViewById(R.id.divider_text);
        dividerText2 = (TextView)itemView.findViewById(R.id.divider_text_2);
        dividerClick = (TextView)itemView.findViewById(R.id.divider_click);
        dividerTitle = (TextView)itemView.findViewById(R.id.divider_title);

        // The listener is attached once, and bindData only toggles the label's visibility. When
        // mIsClick is false the label is GONE and cannot be tapped.
        dividerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish() is called, while the activity still exists.
                EventBus.getDefault().post(new HomepageScrollEvent());
                fragment.getActivity().finish();
            }
        });

    }

    @Override
    public void bindData(BaseListModel data)
    {
        if (data == null)
            return;

        if (!(data instanceof DividersFreeProjectModel))
            return;

        // The instanceof check above guarantees this cast succeeds. The model is kept in a field
        // so the last bound value stays on the holder.
        model = (DividersFreeProjectModel) data;
        dividerTitle.setText(model.mDividersTitle);

        // TextUtils.isEmpty treats null and "" alike, so either hides the line with GONE and frees
        // its space. The else branch sets VISIBLE again, because an earlier bind of this holder
        // may have hidden the view.
        if (TextUtils.isEmpty(model.mDividersText))
        {
            dividerText.setVisibility(View.GONE);
        }
        else {
            dividerText.setText(model.mDividersText);
            dividerText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(model.mDividersText2))
        {
            dividerText2.setVisibility(View.GONE);
        }
        else {
            dividerText2.setText(model.mDividersText2);
            dividerText2.setVisibility(View.VISIBLE);
        }

        // The divider and the label follow their boolean flags directly, with both branches
        // written so a recycled row never keeps a stale state.
        if (model.isShowDivider) {
            divider.setVisibility(View.VISIBLE);
        }
        else {
            divider.setVisibility(View.GONE);
        }

        if (model.mIsClick) {
            dividerClick.setVisibility(View.VISIBLE);
        }
        else {
            dividerClick.setVisibility(View.GONE);
        }
    }

    DividersFreeProjectModel model;

}
