/*
 * Renders one free-project row and routes its taps. The constructor binds the views through
 * ButterKnife, keeps the fragment whose activity is used for image loading and navigation, and
 * installs the click handlers. bindData stores the AttachProjectModel, fills the avatar, name,
 * time and divider, and copies the project fields into the ArticleIntroView's params before asking
 * it to update. A tap on the row opens the scheme detail for the stored thread, and a tap on the
 * avatar or name opens the expert profile. Every handler does nothing until a model has been
 * bound.
 */
package com.netease.lottery.homepager.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileActivity;
import com.netease.lottery.model.AttachProjectModel;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FreeProjectViewHolder extends BaseViewHolder implements View.OnClickListener {
    @Bind(R.id.avatar)
    ImageView mAvatarView;

    @Bind(R.id.name)
    TextView mNameView;

    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.divider)
    View mDividerView;
    @Bind(R.id.article_intro_view)
    ArticleIntroView article_intro_view;

    /**
     * Source of the activity for image loading and navigation; the activity is read at bind and
     * click time rather than cached.
     */
    private final BaseFragment fragment;
    /**
     * Last model passed to bindData. The click handlers read it, so a recycled row navigates to
     * whatever it was last bound to, and the field stays null before the first bind.
     */
    private AttachProjectModel projectModel;


    public FreeProjectViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        // Must run before the listener calls below, since it fills the view fields they use.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);
        // A tap anywhere on the row opens the scheme detail with the bound thread id and lottery
        // category.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(projectModel != null){
                    SchemeDetailFragment.launch(FreeProjectViewHolder.this.fragment.getActivity(),projectModel.threadId,projectModel.lotteryCategoryId);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);
    }

    @Override
    public void bindData(BaseModel m) {
        // Models of any other type are ignored, and the row keeps showing its previous content.
        if (m instanceof AttachProjectModel) {
            projectModel = (AttachProjectModel) m;
            if (projectModel.expert != null) {
                ImageLoader.loadImage(fragment.getActivity(), projectModel.expert.avatar, mAvatarView, R
                        .mipmap.default_avatar_150);
                mNameView.setText(projectModel.expert.nickname);
            } else {
                mAvatarView.setImageResource(R.mipmap.default_avatar_150);
                mNameView.setText("");
            }
            mTimeView.setText(projectModel.publishTime);
            // lastOne hides the divider under the final row; every other row sets it visible
            // again, because a recycled view may have had it hidden.
            if (projectModel.lastOne) {
                mDividerView.setVisibility(View.GONE);
            } else {
                mDividerView.setVisibility(View.VISIBLE);
            }

            // The shared params object is filled field by field and then applied by update, so
            // update has to come after all the assignments.
            article_intro_view.getParams().activity = fragment.getActivity();
            article_intro_view.getParams().lotteryCategoryId = projectModel.lotteryCategoryId;
            article_intro_view.getParams().lotteryCategoryName = projectModel.lotteryCategoryName;
            article_intro_view.getParams().refund = projectModel.refund;
            article_intro_view.getParams().threadId = projectModel.threadId;
            article_intro_view.getParams().threadTitle = projectModel.threadTitle;
            article_intro_view.getParams().earliestMatch = projectModel.earliestMatch;
            article_intro_view.getParams().winningColours = projectModel.winningColours;
            article_intro_view.getParams().styleType = 1;
            article_intro_view.getParams().sourceType = 0;
            article_intro_view.update();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a model or an expert there is no userId to open, so the tap is dropped. The exit
        // call still runs so it pairs with the enter call above.
        if(projectModel == null || projectModel.expert == null){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            // The avatar and the name share one action.
            case R.id.avatar:
            case R.id.name:
                ExpInfoProfileActivity.launch(fragment.getActivity(), projectModel
                        .expert.userId);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
