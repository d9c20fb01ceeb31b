/*
 * Shows one activity in the activity-square list and handles taps on it. The constructor lets
 * ButterKnife fill the view fields. bindData writes the title and loads the cropped, rounded
 * image. A tap records a stats event and, if the hosting fragment is still alive, redirects by the
 * model's redirect type and link.
 */
package com.netease.lottery.my.ActivitySqueare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ActivityModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class ActivitySquareViewHolder extends BaseViewHolder<ActivityModel> {
    ImageView activityImg;
    TextView activityTitle;
    RelativeLayout activityLayout;
    ActivitySquareFragment fragment;

    public ActivitySquareViewHolder(View itemView, ActivitySquareFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        // Binding must happen in the constructor, because bindData writes to these fields and they
        // are null until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ActivityModel activityModel) {
        // A null model leaves the row showing the previous item's title, image and click listener.
        if (activityModel == null) {
            return;
        }
        activityTitle.setText(activityModel.title);
        // The image is center-cropped first and then given corners rounded with a radius of 20
        // pixels. Loading goes through the application context rather than the fragment.
        ImageLoader.with(Lottery.getContext()).load(activityModel.imgUrl).apply(new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners(20)))
                .into(activityImg);
        // The listener is replaced on every bind, so a recycled row always redirects for the model
        // it currently shows.
        itemView.setOnClickListener(v -> onItemClick(activityModel, v));
    }

    private void onItemClick(final ActivityModel model, View v) {
        GalaxyStats.recordEvent("Personal","活动id:" + model.activityPlazaId);
        // The stats event is recorded even when the fragment is gone; only the redirect is
        // skipped.
        if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
            MessageRedirectUtil.redirect(fragment.getActivity(), model.redirectType, model.redirectLink);
        }
    }
}
