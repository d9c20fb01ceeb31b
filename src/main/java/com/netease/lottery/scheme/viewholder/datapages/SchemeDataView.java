/*
 * Builds a fixed-height panel listing past match records for one match. It picks the head-to-head
 * list or the handicap-history list by the model's analysis dataType. The constructor stores the
 * activity, model and height before calling initView, which inflates the layout, binds the views,
 * sizes the root and fills the rows. Only after that is the click handler on the "more" view
 * attached. Rows are capped so they fit the height left below the header.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.model.MatchMeetingModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.view.MatchInfoItemView;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 赛事资料 独立出来
 */
public class SchemeDataView extends LinearLayout {

    @Bind(R.id.title_tv)
    TextView title_tv;

    @Bind(R.id.league_list_layout)
    LinearLayout league_list;

    @Bind(R.id.look_more_match_tv)
    LinearLayout look_more_match_tv;

    @Bind(R.id.view_root)
    LinearLayout view_root;

    private Activity activity;
    private MatchModel matchModel;
    private int matchListHeight;//赛事资料列表总高度
    private int listMaxHeight;//列表最大高度(列表高度是matchListHeight-头部高度)

    public SchemeDataView(Activity ctx, MatchModel item, int matchListHeight) {
        super(ctx);
        this.activity = ctx;
        this.matchModel = item;
        this.matchListHeight = matchListHeight;
        initView();

        look_more_match_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tap opens the competition screen, passing the match id and 1, only while the
                // activity is alive and a model is present. The instrumentation enter and exit
                // calls bracket the handler.
                if (!ActivityUtil.isActivityFinishing(activity) && matchModel != null) {
                    //查看更多赛事
                    CompetitionMainFragment.start(activity, matchModel.matchInfoId, 1);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        View view = inflate(activity, R.layout.fragment_scheme_data, this);
        ButterKnife.bind(this, view);

        //列表高度
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, matchListHeight);
        view_root.setLayoutParams(layoutParams);

        // 140 dp is reserved for the header. In dp terms, a 500 dp panel leaves 360 dp for rows.
        listMaxHeight = matchListHeight - DensityUtil.dp2px(activity, 140.0F);

        // With no analysis data, or a dataType other than 1 or 2, the title stays as inflated and
        // no rows are added.
        if (matchModel.matchAnalyData != null) {
            if (matchModel.matchAnalyData.dataType == 1) {
                title_tv.setText("交锋战绩");

                //1交锋战绩
                if (matchModel.matchAnalyData.matchMeeting != null) {
                    showMatchList(matchModel.matchAnalyData.matchMeeting);
                }
            } else if (matchModel.matchAnalyData.dataType == 2) {
                title_tv.setText("盘路历史详情");

                //2盘路历史详情
                if (matchModel.matchAnalyData.dishroad != null) {
                    showMatchList(matchModel.matchAnalyData.dishroad);
                }
            }
        }
    }

    /**
     * Adds one row per entry, counting 54 dp per row, and stops as soon as the running total would
     * exceed listMaxHeight. With 360 dp available, six rows fit (324 dp) and the seventh (378 dp)
     * ends the method. An empty list leaves existing rows untouched. Any exception is logged, and
     * the rows added before it stay in place.
     */
    public void showMatchList(List<MatchMeetingModel> arr) {
        try {
            int matchNum = arr.size();
            if (matchNum > 0) {

                //每次更新前都要清空
                league_list.removeAllViews();

                //填充赛事列表(需要先清空列表，不然会出现重复赛事)
                int allHeight = 0;
                for (int i = 0; i < matchNum; i++) {
                    //判断总高度
                    MatchInfoItemView itemView;
                    allHeight += DensityUtil.dp2px(activity, 54.0F);
                    if (allHeight > listMaxHeight) {
                        return;
                    }
                    itemView = new MatchInfoItemView(activity, arr.get(i), matchModel.homeId, matchModel.categoryId);
                    league_list.addView(itemView);
                }
            }
        } catch (Exception ex) {
            LogUtil.error("SchemeDataView", "updateView", ex);
        }
    }

}
