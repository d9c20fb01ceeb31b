/*
 * Displays one match scheme row. bindData copies a CompetitionProjectModel into the expert header,
 * the hit-rate box and the article summary view, and keeps the model for the click handlers. A tap
 * on the whole row opens the scheme detail. A tap on the hit-rate box either opens the scheme
 * detail or opens the expert's hit statistics, depending on the lottery category. Clicks act on
 * whichever model was bound last.
 */
package com.netease.lottery.competition.page;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.list.MatchSchemeFragment;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.CompetitionProjectModel;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.normal.ExpertInfoHomeView;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsFragment;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CompetProjectViewHolder extends RecycleViewHolder<CompetitionProjectModel> implements View.OnClickListener {

    @Bind(R.id.expert_info_home_view)
    ExpertInfoHomeView expert_info_home_view;

    @Bind(R.id.shot_layout)
    LinearLayout mShotLayout;

    @Bind(R.id.shot)
    TextView mShotView;

    @Bind(R.id.shot_name)
    TextView mShotName;

    @Bind(R.id.shot_symbol)
    TextView mShotSymbol;

    @Bind(R.id.article_intro_view)
    ArticleIntroView article_intro_view;

    /**
     * Row currently shown; set by bindData and read by both click handlers.
     */
    CompetitionProjectModel model;

    private BaseFragment fragment;

    private String columnName = "";

    public CompetProjectViewHolder(View view, final MatchSchemeFragment fragment) {
        super(view);
        ButterKnife.bind(this, view);
        this.fragment = fragment;

        // A custom font is loaded from assets for each holder created and applied only to the
        // hit-rate number.
        Typeface typeFace = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/ALTGOT2N.TTF");
        mShotView.setTypeface(typeFace);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paired enter and exit calls wrap the click so the instrumentation sees where it
                // starts and ends.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                GalaxyTracker.track("Column", "首页");

                // Opens the detail for the bound thread and category; this needs bindData to have
                // run first.
                SchemeDetailFragment.start(CompetProjectViewHolder.this.fragment.getActivity(), model.threadId, model.lotteryCategoryId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mShotLayout.setOnClickListener(this);

    }

    @Override
    public void bindData(CompetitionProjectModel item) {
        if (item instanceof CompetitionProjectModel) {
            model = item;

            // The expert header reads its inputs from its params object, so all fields are set
            // before bindData renders them.
            expert_info_home_view.getParams().activity = fragment.getActivity();
            expert_info_home_view.getParams().lotteryCategoryId = model.lotteryCategoryId;
            expert_info_home_view.getParams().expert = model.expert;
            expert_info_home_view.bindData();

            // The hit-rate box is filled only for categories 1 and 2, and shown only when the
            // expert allows it.
            if (model.lotteryCategoryId == 1 || model.lotteryCategoryId == 2) {
                columnName = "首页";
                mShotName.setText("命中率");
                mShotSymbol.setText("%");
                if (model.expert != null && model.expert.showHitRate) {
                    mShotLayout.setVisibility(View.VISIBLE);
                    // The rate is a fraction scaled to a whole percent and truncated, e.g. 0.856
                    // becomes 85 and shows as "85" beside the "%" symbol.
                    int rate = (int) (model.expert.hitRate * 100);
                    mShotView.setText("" + rate);
                } else {
                    mShotLayout.setVisibility(View.GONE);
                }
            } else if (model.lotteryCategoryId == 3) {

            } else if (model.lotteryCategoryId == 4) {

            }

            article_intro_view.getParams().activity = fragment.getActivity();
            article_intro_view.getParams().lotteryCategoryId = model.lotteryCategoryId;
            // A one-character category label is set only for categories 1 and 2; other categories
            // keep whatever the params already hold.
            if(article_intro_view.getParams().lotteryCategoryId == 1){
                article_intro_view.getParams().lotteryCategoryName = "足";
            } else if (article_intro_view.getParams().lotteryCategoryId == 2) {
                article_intro_view.getParams().lotteryCategoryName = "篮";
            }

            article_intro_view.getParams().refund = model.refund;
            article_intro_view.getParams().threadId = model.threadId;
            article_intro_view.getParams().title = model.threadTitle;
            article_intro_view.getParams().displayType = 0;
            article_intro_view.getParams().layoutType = 1;
            article_intro_view.getParams().publishTime = model.publishTime;
            article_intro_view.getParams().reviewStatus = model.reviewStatus;
            article_intro_view.getParams().showType = model.showType;

            article_intro_view.getParams().price = model.price;
            article_intro_view.getParams().plock = model.plock;
            article_intro_view.getParams().isWin = model.isWin;

            // updateViews renders the article view from the params set above.
            article_intro_view.updateViews();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no model or expert there is nothing to open; exit is still called so it stays
        // paired with the enter call.
        if (model == null || model.expert == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.shot_layout:
                // Categories 3 and 4 send the tap to the expert's hit statistics by user id; every
                // other category opens the scheme detail, the same as a tap on the row.
                if (model.lotteryCategoryId != 3 && model.lotteryCategoryId != 4) {
                    GalaxyTracker.track("Column", "首页");
                    SchemeDetailFragment.start(fragment.getActivity(), model.threadId, model.lotteryCategoryId);
                } else {
                    GalaxyTracker.track("Column", "任九胜负彩列表-命中率详情入口");
                    SfcHitDetailStatisticsFragment.start(fragment.getActivity(), model.expert.userId);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
