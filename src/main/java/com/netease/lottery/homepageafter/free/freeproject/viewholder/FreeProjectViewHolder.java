/*
 * Binds one free-project item: the expert's avatar, nickname and slogan at the top, and an
 * ArticleIntroView filled from the FreeProjectModel below. Tapping the row opens
 * NewSchemeDetailFragment for the model's threadId and lotteryCategoryId. Tapping the avatar or
 * name opens the expert's profile activity by userId. Both click paths read the model stored by
 * the latest bindData call, so they do nothing until a FreeProjectModel has been bound.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.FreeProjectModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class FreeProjectViewHolder extends BaseViewHolder<BaseListModel> implements View.OnClickListener {
    public FreeProjectViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        // This must run before the setOnClickListener calls below, since it is what fills
        // mAvatarView and mNameView.
        ButterKnife.bind(this, itemView);

        this.fragment = fragment;
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    NewSchemeDetailFragment.start(FreeProjectViewHolder.this.fragment.getActivity(), model.threadId, model.lotteryCategoryId);
                }
            }
        });

        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);
    }

    @Override
    public void bindData(BaseListModel data) {
        // Null or any other model type returns early. The previous binding stays in place,
        // including the model the click handlers read.
        if (!(data instanceof FreeProjectModel)) {
            return;
        }

        model = (FreeProjectModel) data;

        // A model without an expert shows the default avatar and empty name and slogan.
        if (model.expert != null) {
            // The default avatar serves as the placeholder while the expert's image loads.
            ImageLoader.loadImageNoAnimWithPlaceholder(fragment.getActivity(), model.expert.avatar, mAvatarView, R.mipmap.default_avatar_150);
            mNameView.setText(model.expert.nickname);
            mTimeView.setText(model.expert.slogan);
        } else {
            mAvatarView.setImageResource(R.mipmap.default_avatar_150);
            mNameView.setText("");
            mTimeView.setText("");
        }

        // Every param is rewritten on each bind, so values from an earlier item cannot carry over.
        // layoutType 1 and displayType 2 are fixed for this list whatever the model holds.
        article_intro_view.getParams().activity = fragment.getActivity();
        article_intro_view.getParams().businessTypeId = model.businessTypeId;
        article_intro_view.getParams().lotteryCategoryId = model.lotteryCategoryId;
        article_intro_view.getParams().lotteryCategoryName = model.lotteryCategoryName;
        article_intro_view.getParams().threadId = model.threadId;
        article_intro_view.getParams().title = model.title;
        article_intro_view.getParams().matchModel = model.earliestMatch;
        article_intro_view.getParams().winningColours = model.winningColours;
        article_intro_view.getParams().layoutType = 1;
        article_intro_view.getParams().displayType = 2;
        article_intro_view.getParams().publishTime = model.publishTime;
        // The view's price comes from the model's previousPrice field.
        article_intro_view.getParams().price = model.previousPrice;

        {
            // The link info is built from the fragment's page info, with the content-list-area
            // label and an empty second argument.
            article_intro_view.getParams().linkInfo = fragment.getPageInfo().createLinkInfo("内容列表区域", "");
        }

        // This must come after all the param assignments, since it is the call that applies them
        // to the view.
        article_intro_view.updateViews();

    }

    ImageView mAvatarView;

    TextView mNameView;

    TextView mTimeView;

    ArticleIntroView article_intro_view;

    View div;

    private FreeProjectModel model;
    private final BaseFragment fragment;

    @Override
    public void onClick(View v) {
        // Without an expert there is no userId to open, so taps on the default avatar or the empty
        // name do nothing.
        if (model == null || model.expert == null) {
            return;
        }

        int id = v.getId();
        // Only the avatar and name views are registered with this listener, so any other id falls
        // through without action.
        if (id == com.netease.Lottomat.R.id.avatar || id == com.netease.Lottomat.R.id.name) {
            ExpInfoScrollingActivity.start(fragment.getActivity(), model.expert.userId);
        }
    }
}
