/*
 * Holds the header row of the after-homepage list, whose picture strip shows the headImageVoList
 * of a HomePagerAfterModel. create inflates item_homepager_header_after against the parent with
 * attachToRoot false, leaving attachment to the list, and the constructor binds the views with
 * ButterKnife. The UpdateSwitchEvent handler has an empty body, so that event changes nothing
 * here.
 */
package com.netease.lottery.homepageafter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.UpdateSwitchEvent;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.TopPictureView;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.HomePagerAfterModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

public class AfterHomePagerHeaderViewHolder extends BaseViewHolder<BaseModel> {
    public AfterHomePagerHeaderViewHolder(BaseFragment fragment, View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        headerView = itemView;
        this.fragment = fragment;

    }

    public static AfterHomePagerHeaderViewHolder create(BaseFragment fragment, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        // Passing parent lets the layout's own layout params be resolved even though the view is
        // not attached yet.
        View view = inflater.inflate(R.layout.item_homepager_header_after, parent, false);
        return new AfterHomePagerHeaderViewHolder(fragment, view);
    }

    @Override
    public void bindData(BaseModel data) {
        // A model of any other type leaves the pictures from the previous bind in place.
        if (data instanceof HomePagerAfterModel) {
            homeModel = (HomePagerAfterModel) data;
            mTopView.setViewContent(homeModel.headImageVoList);
        }
    }

    @Subscribe
    public void onUpdateSwitchEvent(UpdateSwitchEvent event) {
    }

    LinearLayout header_content;

    TopPictureView mTopView;

    private HomePagerAfterModel homeModel;
    private View headerView;
    private final BaseFragment fragment;
}
