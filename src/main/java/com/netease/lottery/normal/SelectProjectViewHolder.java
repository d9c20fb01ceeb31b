/*
 * A RecyclerView row for a recommended scheme. It holds an expert header, a statistics block, an
 * optional buy button, a divider chosen by the source page, and an article summary view. `bind`
 * resets the statistics block, fills it according to the lottery category, and then copies model
 * fields into the Params of the two child views before telling them to refresh. Taps on the row,
 * the buy button and the statistics block open detail screens through the same lazily created
 * LinkInfo. They also record stats events whose names start with the source string given at
 * creation.
 */
package com.netease.lottery.normal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsFragment;
import com.netease.lottery.util.FontManager;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SelectProjectViewHolder extends BaseViewHolder<BaseListModel> implements View.OnClickListener {
    private BaseFragment fragment;
    private Context context;
    private SelectProjectModel projectModel;
    /**
     * Fixed at creation, this string chooses the divider style, becomes the child views' page or
     * section name, and prefixes stats event names.
     */
    private String source;

    ExpertInfoHomeView expert_info_home_view;

    LinearLayout mShotLayout;

    TextView mShotView;

    TextView mShotName;

    TextView mShotSymbol;

    LinearLayout buy_layout;

    View div_view;
    View div_line;

    ArticleIntroView article_intro_view;

    /**
     * Created on the first `getLinkInfo` call from the item id at that moment. It is never reset,
     * so later models bound to this holder reuse it.
     */
    private LinkInfo linkInfo;
    private String pageTitle = "";

    /**
     * One of the source values that selects the thin divider line instead of the spacer view.
     */
    public static final String PAGE_FREE_PROJECT = "page_free_project";

    public static SelectProjectViewHolder create(ViewGroup parent, BaseFragment fragment, String source) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_project, parent, false);
        return new SelectProjectViewHolder(fragment, view, source);
    }

    @Override
    public void bind(BaseListModel listModel) {
        // Models of other types are ignored, and the row keeps its previous content.
        if (!(listModel instanceof SelectProjectModel)) {
            return;
        }

        projectModel = (SelectProjectModel) listModel;
        // Holders are recycled, so the texts, colours and visibility of the statistics block are
        // reset before the category logic decides what to show.
        mShotView.setText("");
        mShotSymbol.setText("");
        mShotName.setText("");
        mShotView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_1));
        mShotSymbol.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_1));
        mShotName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_1));
        mShotLayout.setVisibility(View.GONE);

        if (projectModel.lotteryCategoryId == 1 ||
                projectModel.lotteryCategoryId == 2 ||
                projectModel.lotteryCategoryId == 5 ||
                projectModel.lotteryCategoryId == 6)
        {
            pageTitle = "首页";
            // The earning display needs both a non-empty label and a positive rate. The rate is
            // treated as a fraction, scaled by 100 and truncated by the int cast; for example,
            // 0.456 shows "45" with "%", in the highlight colour.
            if (projectModel.expert != null && !TextUtils.isEmpty(projectModel.expert.maxEarningStr) && projectModel.expert.maxMatchesEarningRate > 0) {

                mShotName.setText(projectModel.expert.maxEarningStr);
                mShotSymbol.setText("%");
                mShotLayout.setVisibility(View.VISIBLE);
                Integer progress = (int) (projectModel.expert.maxMatchesEarningRate * 100);
                mShotView.setText(progress + "");
                mShotView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_2));
                mShotSymbol.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_2));
                mShotName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_select_project_viewholder_2));
            } else {
                // The fallback labels the block "命中率", but the block stays hidden unless the
                // expert allows hit-rate display. A `hitRate` of 0.8 shows "80".
                mShotName.setText("命中率");
                mShotSymbol.setText("%");
                if (projectModel.expert != null && projectModel.expert.showHitRate) {
                    mShotLayout.setVisibility(View.VISIBLE);
                    Integer progress = (int) (projectModel.expert.hitRate * 100);
                    mShotView.setText(progress + "");
                }
            }
        } else if (projectModel.lotteryCategoryId == 3 ||
                projectModel.lotteryCategoryId == 4) {
            pageTitle = "任九胜负彩列表-专家个人页入口";
            if (projectModel.winningColours != null) {
                // The total prize takes precedence over the average return. A return multiple
                // above 10000 is shown divided by 10000 with "万倍", and a positive smaller one is
                // shown as is with "倍". When none of these apply, the block stays hidden.
                if (projectModel.winningColours.returnMoney >= 100000) {
                    mShotSymbol.setText("万");
                    mShotView.setText(projectModel.winningColours.returnMoney / 10000 + "");
                    mShotLayout.setVisibility(View.VISIBLE);
                    mShotName.setText("总奖金");
                } else
                if (projectModel.winningColours.returnMultiply > 10000) {
                    mShotSymbol.setText("万倍");
                    mShotView.setText((projectModel.winningColours.returnMultiply / 10000) + "");
                    mShotLayout.setVisibility(View.VISIBLE);
                    mShotName.setText("平均回报");
                } else if (projectModel.winningColours.returnMultiply > 0) {
                    mShotSymbol.setText("倍");
                    mShotView.setText(projectModel.winningColours.returnMultiply + "");
                    mShotLayout.setVisibility(View.VISIBLE);
                    mShotName.setText("平均回报");
                }
            }
        }
        // This check runs after the category branches, so a guided-buy model hides the statistics
        // block whatever those branches set.
        if (!TextUtils.isEmpty(projectModel.guideBuy)) {//隐藏命中率，展示 引导购买
            mShotLayout.setVisibility(View.GONE);
            buy_layout.setVisibility(View.VISIBLE);
        } else {
            buy_layout.setVisibility(View.GONE);
        }
        // The three listed sources show the line and hide the spacer, and every other source does
        // the opposite. INVISIBLE keeps the hidden view's space in the layout.
        if (!TextUtils.isEmpty(source) && (source.equals(PAGE_FREE_PROJECT) || source.equals("PAGE_MATCH_SCHEME_TAB") || source.equals("首页方案列表-"))) {
            div_line.setVisibility(View.VISIBLE);
            div_view.setVisibility(View.INVISIBLE);
        } else {
            div_line.setVisibility(View.INVISIBLE);
            div_view.setVisibility(View.VISIBLE);
        }
        // The header's Params object is reused, so every field is reassigned on each bind before
        // `bindData` reads them.
        expert_info_home_view.getParams().activity = fragment.getActivity();
        expert_info_home_view.getParams().lotteryCategoryId = projectModel.lotteryCategoryId;
        expert_info_home_view.getParams().expert = projectModel.expert;
        expert_info_home_view.getParams().winningColours = projectModel.winningColours;
        expert_info_home_view.getParams().pageName = source;
        expert_info_home_view.getParams().linkInfo = getLinkInfo();
        expert_info_home_view.bindData();

        // All of these fields are set before updateViews() is called below.
        article_intro_view.getParams().activity = fragment.getActivity();
        article_intro_view.getParams().businessTypeId = projectModel.businessTypeId;
        article_intro_view.getParams().lotteryCategoryId = projectModel.lotteryCategoryId;
        article_intro_view.getParams().lotteryCategoryName = projectModel.lotteryCategoryName;
        article_intro_view.getParams().refund = projectModel.refund;
        article_intro_view.getParams().threadId = projectModel.threadId;
        article_intro_view.getParams().title = projectModel.title;
        article_intro_view.getParams().matchModel = projectModel.earliestMatch;
        article_intro_view.getParams().winningColours = projectModel.winningColours;
        // This row always uses display type 1 and layout type 1 for the summary view.
        article_intro_view.getParams().displayType = 1;
        article_intro_view.getParams().extraString = projectModel.xStringOne;
        article_intro_view.getParams().numLotteryModel = projectModel.numLottery;
        article_intro_view.getParams().appGrouponVo = projectModel.appGrouponVo;
        article_intro_view.getParams().layoutType = 1;
        article_intro_view.getParams().publishTime = projectModel.publishTime;
        article_intro_view.getParams().reviewStatus = projectModel.reviewStatus;
        article_intro_view.getParams().showType = projectModel.showType;
        article_intro_view.getParams().price = projectModel.price;
        article_intro_view.getParams().plock = projectModel.plock;
        article_intro_view.getParams().isWin = projectModel.isWin;
        article_intro_view.getParams().hitRateValue = projectModel.hitRateValue;
        article_intro_view.getParams().guideBuy = projectModel.guideBuy;
        article_intro_view.getParams().viewCount = projectModel.viewCount;
        article_intro_view.getParams().sectionName = source;
        article_intro_view.getParams().linkInfo = getLinkInfo();
        article_intro_view.updateViews();
    }

    public SelectProjectViewHolder(BaseFragment fragment, View itemView, String source) {
        super(itemView);
        // Binding must come before the typeface and listener setup, because the view fields are
        // null until it runs.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        // This activity is cast to Activity in the click handlers when opening the detail screen.
        this.context = fragment.getActivity();
        this.source = source;

        Typeface typeface = FontManager.getTypeface();
        mShotView.setTypeface(typeface);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page tracking runs on every row tap, before the choice of destination.
                trackPage(fragment.getPageInfo());
                // Category 100 opens a web detail page for the thread and records no list event.
                // Every other category opens the native scheme detail.
                if (projectModel.lotteryCategoryId == 100) {
                    BaseBridgeWebFragment.startWebFragmentWithLink(fragment.getActivity(), getLinkInfo(), "", ApiUrls.WEB_BASE_URL + "offline/numberlotterydetail.html?threadId=" + projectModel.threadId);
                    return;
                }
                NewSchemeDetailFragment.startWithLink((Activity) context, getLinkInfo(), projectModel.threadId, projectModel.lotteryCategoryId);
                // The same rule as the header's avatar event: skip the event only for source
                // "首页方案列表-" with category 3 or 4.
                if (!TextUtils.isEmpty(SelectProjectViewHolder.this.source) && (!SelectProjectViewHolder.this.source.equals("首页方案列表-") || (projectModel.lotteryCategoryId != 3 && projectModel.lotteryCategoryId != 4)))
                    GalaxyStats.recordEvent("list", SelectProjectViewHolder.this.source + "方案区域");
            }
        });
        // The buy button opens the same scheme detail as the row but records no tracking or stats
        // event.
        buy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSchemeDetailFragment.startWithLink((Activity) context, getLinkInfo(), projectModel.threadId, projectModel.lotteryCategoryId);
            }
        });
        // Taps on the statistics block are handled by this holder's `onClick`.
        mShotLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The page is tracked even when the null check below then ignores the tap.
        trackPage(fragment.getPageInfo());
        if (projectModel == null || projectModel.expert == null) return;
        if (v.getId() == R.id.shot_layout) {
            // Categories 3 and 4 open the expert's hit statistics page by user id. The other
            // categories open the scheme detail.
            if (projectModel.lotteryCategoryId == 3 || projectModel.lotteryCategoryId == 4) {
                //跳转命中率统计情况页
                SfcHitDetailStatisticsFragment.start(fragment.getActivity(), projectModel.expert.userId);
            } else {
                NewSchemeDetailFragment.startWithLink((Activity) context, getLinkInfo(), projectModel.threadId, projectModel.lotteryCategoryId);
            }
            if (!TextUtils.isEmpty(source) && (!source.equals("首页方案列表-") || (projectModel.lotteryCategoryId != 3 && projectModel.lotteryCategoryId != 4)))
                GalaxyStats.recordEvent("list", source + "命中率区域");
        }
    }

    /**
     * Builds the LinkInfo on first use from the fragment's page info and this holder's item id,
     * and returns the cached instance afterwards.
     */
    public LinkInfo getLinkInfo() {
        if (linkInfo == null) {
            linkInfo = fragment.getPageInfo().createLinkInfo(String.valueOf(getItemId()), null);
        }
        return linkInfo;
    }
}
