/*
 * Shows one list row that presents an expert plan as an article intro. create inflates the row
 * layout and builds the holder. The constructor binds article_intro_view through ButterKnife and
 * installs a row click handler. bindData ignores any item that is not an ExpPlanModel. Otherwise
 * it stores the item in expPlanModel, copies its fields into the ArticleIntroView's params, and
 * only then calls updateViews, so the view redraws once with all values in place. The click
 * handler reads expPlanModel at click time, so it always acts on the item bound last.
 */
package com.netease.lottery.normal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.ExpPlanModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class ArticleIntroItemViewHolder extends BaseViewHolder<BaseListModel> {
    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind in the constructor. It is null
     * before that and after unbind.
     */
    ArticleIntroView article_intro_view;

    private final Activity activity;
    private LinkInfo linkInfo;
    /**
     * Holds the last ExpPlanModel passed to bindData and stays null until one arrives. An item of
     * another type leaves the previous value in place.
     */
    private ExpPlanModel expPlanModel;

    public static ArticleIntroItemViewHolder create(ViewGroup parent, Activity activity, PageInfo pageInfo, LinkInfo linkInfo) {
        // The parent supplies only layout params here; attachToRoot is false, so adding the row to
        // the list is left to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exp_person, parent, false);
        return new ArticleIntroItemViewHolder(view, activity, pageInfo, linkInfo);
    }

    public ArticleIntroItemViewHolder(View view, Activity activity, final PageInfo pageInfo, final LinkInfo linkInfo) {
        super(view);
        // Must run before bindData, which dereferences article_intro_view.
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.linkInfo = linkInfo;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking runs on every click, even before any item is bound; navigation happens
                // only once expPlanModel is set.
                trackPage(pageInfo);
                if (expPlanModel != null) {
                    // Uses the clicked view's context cast to Activity, not the stored activity
                    // field, so the row must be inflated from an Activity context.
                    NewSchemeDetailFragment.startWithLink((Activity) view.getContext(), linkInfo, expPlanModel.threadId, expPlanModel.lotteryCategoryId);
                }
            }
        });
    }

    @Override
    public void bindData(BaseListModel data) {
        // Rows of other BaseListModel types keep showing whatever was bound to this holder before.
        if (!(data instanceof ExpPlanModel)) {
            return;
        }
        expPlanModel = (ExpPlanModel) data;

        article_intro_view.getParams().activity = activity;
        article_intro_view.getParams().lotteryCategoryId = expPlanModel.lotteryCategoryId;
        article_intro_view.getParams().businessTypeId = expPlanModel.businessTypeId;
        article_intro_view.getParams().lotteryCategoryName = expPlanModel.lotteryCategoryName;
        article_intro_view.getParams().refund = expPlanModel.refund;
        article_intro_view.getParams().threadId = expPlanModel.threadId;
        article_intro_view.getParams().title = expPlanModel.title;
        article_intro_view.getParams().matchModel = expPlanModel.earliestMatch;
        article_intro_view.getParams().winningColours = expPlanModel.winningColours;
        // displayType and layoutType are fixed at 1 for this row. layoutType becomes
        // ArticleStatusView's statusType, which selects its case 1 branch: publish time, check
        // text, price or status text, and match result.
        article_intro_view.getParams().displayType = 1;
        article_intro_view.getParams().extraString = expPlanModel.xStringOne;
        article_intro_view.getParams().appGrouponVo = expPlanModel.appGrouponVo;
        article_intro_view.getParams().layoutType = 1;
        article_intro_view.getParams().publishTime = expPlanModel.publishTime;
        article_intro_view.getParams().reviewStatus = expPlanModel.reviewStatus;
        article_intro_view.getParams().showType = expPlanModel.showType;
        article_intro_view.getParams().price = expPlanModel.price;
        article_intro_view.getParams().plock = expPlanModel.plock;
        article_intro_view.getParams().isWin = expPlanModel.isWin;
        article_intro_view.getParams().hitRateValue = expPlanModel.hitRateValue;
        article_intro_view.getParams().guideBuy = expPlanModel.guideBuy;
        // sectionName, clickListener, numLotteryModel, extraFlag, priceAmount and viewCount are
        // not set here. If nothing else sets them, a null clickListener makes the title use
        // ArticleIntroView's own handler, and a null sectionName sends no stats event.
        article_intro_view.getParams().linkInfo = linkInfo;

        // Pushes the collected params into the title and status child views. Without this call the
        // new values stay in params only.
        article_intro_view.updateViews();
    }
}
