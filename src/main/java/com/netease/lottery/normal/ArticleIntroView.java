/*
 * A compound row that shows an article-style plan: a SchemeItemTitleView above an
 * ArticleStatusView, both inflated from view_article_intro and bound in the constructor. Callers
 * fill the shared ArticleIntroParams through getParams and then call updateViews. updateViews
 * copies those values into each child's own params and asks each child to redraw; changing params
 * alone redraws nothing. When no clickListener is supplied, the title uses handleClick.
 * handleClick opens a competition page or a plan detail page depending on the category id, and may
 * record a stats event.
 */
package com.netease.lottery.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.AppGrouponVo;
import com.netease.lottery.model.LatestMatchModel;
import com.netease.lottery.model.NumLotteryModel;
import com.netease.lottery.model.WinningColoursModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemTitleView;

/**
 * 文章样式的介绍
 *
 */
public class ArticleIntroView extends LinearLayout {

    ArticleStatusView article_status_view;

    SchemeItemTitleView vSchemeItemTitleView;

    /**
     * A single mutable instance handed out by getParams and reused across rebinds, so any field a
     * caller does not set keeps its previous value.
     */
    private final ArticleIntroParams params = new ArticleIntroParams();
    /**
     * The default title click handler, used only when params.clickListener is null at the time
     * updateViews runs.
     */
    OnClickListener clickListener = v -> handleClick(v);

    public ArticleIntroView(Context context) {
        this(context, null);
    }

    public ArticleIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_article_intro, this, true);
        // Fills vSchemeItemTitleView and article_status_view after inflation; updateViews
        // dereferences both, so it must not run before this.
        ButterKnife.bind(this, this);
    }

    public void updateViews() {
        bindTitleView();
        bindStatusView();
    }

    private void bindTitleView() {

        vSchemeItemTitleView.getParams().setActivity(params.activity);


        // The title params use other names: lotteryCategoryId becomes schemeType and
        // lotteryCategoryName becomes source.
        vSchemeItemTitleView.getParams().setSchemeType(params.lotteryCategoryId);

        vSchemeItemTitleView.getParams().setSource(params.lotteryCategoryName);

        vSchemeItemTitleView.getParams().setRefundState(params.refund);
        // firstOrderRefund is passed on as is; if no caller sets it, the int default 0 is sent.
        vSchemeItemTitleView.getParams().setFirstOrderRefund(params.firstOrderRefund);

        vSchemeItemTitleView.getParams().setSchemeId(params.threadId);


        vSchemeItemTitleView.getParams().setTitle(params.title);

        vSchemeItemTitleView.getParams().setLatestMatch(params.matchModel);

        vSchemeItemTitleView.getParams().setWinningColours(params.winningColours);

        // displayType is passed as the number-lottery state, and extraString becomes the subtitle.
        vSchemeItemTitleView.getParams().setNumLotteryState(params.displayType);

        vSchemeItemTitleView.getParams().setSubtitle(params.extraString);

        vSchemeItemTitleView.getParams().setNumLottery(params.numLotteryModel);

        vSchemeItemTitleView.getParams().setGroupon(params.appGrouponVo);

        // sectionName serves both as the title note here and as the stats prefix in handleClick.
        vSchemeItemTitleView.getParams().setNote(params.sectionName);

        vSchemeItemTitleView.getParams().setLinkInfo(params.linkInfo);

        // The choice is made on every updateViews, so setting params.clickListener back to null
        // restores handleClick on the next update.
        if (params.clickListener == null) {
            vSchemeItemTitleView.getParams().setClickListener(clickListener);
        } else {
            vSchemeItemTitleView.getParams().setClickListener(params.clickListener);
        }

        vSchemeItemTitleView.bindView();
    }

    private void bindStatusView() {

        article_status_view.getParams().activity = params.activity;
        // Status params rename fields: lotteryCategoryId becomes matchCategory, and layoutType
        // becomes statusType, which picks the status layout branch.
        article_status_view.getParams().matchCategory = params.lotteryCategoryId;
        article_status_view.getParams().categoryName = params.lotteryCategoryName;
        article_status_view.getParams().statusType = params.layoutType;
        article_status_view.getParams().publishTime = params.publishTime;
        article_status_view.getParams().reviewStatus = params.reviewStatus;
        article_status_view.getParams().showType = params.showType;
        article_status_view.getParams().price = params.price;
        article_status_view.getParams().plock = params.plock;
        article_status_view.getParams().isWin = params.isWin;
        article_status_view.getParams().hitRateValue = params.hitRateValue;
        // The status view reads statusText from guideBuy. Any positive viewCount turns on the
        // view-count row.
        article_status_view.getParams().priceAmount = params.priceAmount;
        article_status_view.getParams().statusText = params.guideBuy;
        article_status_view.getParams().viewCount = params.viewCount;

        article_status_view.updateViews();
    }

    private void handleClick(View view) {
        // Nothing happens without an activity and a match model, even for categories that go to
        // the plan detail page and never read matchModel.
        if (params.activity == null || params.matchModel == null) {
            return;
        }

        // Example: lotteryCategoryId 2 opens CompetitionMainFragment for matchModel.matchInfoId.
        // lotteryCategoryId 3 opens NewSchemeDetailFragment with threadId.
        if (params.lotteryCategoryId == 1 || params.lotteryCategoryId == 2 || params.lotteryCategoryId == 5 || params.lotteryCategoryId == 6) {
            CompetitionMainFragment.Companion.start(params.activity, params.linkInfo, params.matchModel.matchInfoId, 0);
        } else {
            NewSchemeDetailFragment.startWithLink(params.activity, params.linkInfo, params.threadId, params.lotteryCategoryId);
        }
        if (!TextUtils.isEmpty(params.sectionName)) {
            // Example: sectionName "首页方案列表-" with category 3 or 4 records nothing. The same name
            // with category 1 records "list" with "赛事区域" appended to the name.
            if (!(params.sectionName.equals("首页方案列表-") && (params.lotteryCategoryId == 3 || params.lotteryCategoryId == 4))) {
                GalaxyStats.recordEvent("list", params.sectionName + "赛事区域");
            }
        }
    }

    public ArticleIntroParams getParams() {
        return params;
    }

    /**
     * A plain holder with public fields and no checks. Ints default to 0, and objects and isWin
     * default to null, until a caller sets them.
     */
    public static class ArticleIntroParams {
        public Activity activity;
        //彩种id
        public int lotteryCategoryId;
        //业务类型
        public int businessTypeId;
        //彩种名称
        public String lotteryCategoryName;
        public int refund;
        public int firstOrderRefund;
        //方案id
        public long threadId;
        public int extraFlag;
        //标题
        public String title;
        //最早进行的比赛
        public LatestMatchModel matchModel;
        public WinningColoursModel winningColours;
        //展示类型
        public int displayType;
        public String extraString;
        //数字彩的内容
        public NumLotteryModel numLotteryModel;
        //拼单
        public AppGrouponVo appGrouponVo;
        //板块名称
        public String sectionName;
        //link信息
        public LinkInfo linkInfo;
        //点击逻辑
        public OnClickListener clickListener;
        public int layoutType;
        //发布时间
        public String publishTime;
        public int reviewStatus;
        //展示类型
        public int showType;
        //价格
        public int price;
        public int plock;
        //1=中 0=黑
        public Integer isWin;
        //命中率
        public String hitRateValue;
        public int priceAmount;
        public String guideBuy;
        public long viewCount;
    }
}
