/*
 * Recycler view holder for the home page header. create inflates the header layout, the
 * constructor binds its views, and bindData passes a HomePageModel's banner list to the top
 * picture view and its hot match list to the hot match view.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.event.UpdateSwitchEvent;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.HotMatchView;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.TopPictureView;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.HomePageModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

public class HomePagerHeaderViewHolder extends BaseViewHolder<BaseModel> {
    LinearLayout header_content;
    TopPictureView mTopView;
    HotMatchView mHotMatchView;

    private View itemView;

    private HomePageModel homePageModel;

    public static HomePagerHeaderViewHolder create(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params; the recycler attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepager_header, parent, false);
        return new HomePagerHeaderViewHolder(view);
    }


    public HomePagerHeaderViewHolder(View itemView) {
        super(itemView);
        // Binding must run before bindData, which uses mTopView and mHotMatchView.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindData(BaseModel data) {
        // Any other BaseModel is ignored, so the header keeps whatever it showed last.
        if (data instanceof HomePageModel) {
            homePageModel = (HomePageModel) data;
            mTopView.setViewContent(homePageModel.headImageVoList);
            mHotMatchView.setMatches(homePageModel.hotMatchList);
        }
    }

    @Subscribe
    public void onUpdateSwitchEvent(UpdateSwitchEvent event) {
    }

}
