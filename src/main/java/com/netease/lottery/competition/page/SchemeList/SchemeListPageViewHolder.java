/*
 * Renders one scheme row for a match: the expert header, an optional hit-rate figure and the
 * article intro, and sends taps to detail pages. The constructor binds views and installs two
 * click listeners once; bindData then stores the current model, which both listeners read when
 * tapped. It copies the model's fields into the parameter objects of the expert and intro views
 * before asking them to redraw. The owning fragment supplies the Activity for the font asset, the
 * child views and every navigation call.
 */
package com.netease.lottery.competition.page.SchemeList;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.CompetitionProjectModel;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.normal.ExpertInfoHomeView;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsFragment;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 专家推荐 ViewHolder
 */
@NBSInstrumented
public class SchemeListPageViewHolder extends BaseRecycleViewHolder<CompetitionProjectModel> implements
    View.OnClickListener {

  ////////////////////////////////////////////////////////////////////////
  ////// 控件
  ////////////////////////////////////////////////////////////////////////
  @Bind(R.id.expert_info_home_view) ExpertInfoHomeView expert_info_home_view;

  /**
   * Hit-rate area: the number in mShotView with its label and unit; whether it shows depends on
   * the category and the expert's showHitRate flag.
   */
  @Bind(R.id.shot_layout) LinearLayout mShotLayout;
  @Bind(R.id.shot) TextView mShotView;
  @Bind(R.id.shot_name) TextView mShotName;
  @Bind(R.id.shot_symbol) TextView mShotSymbol;

  @Bind(R.id.article_intro_view) ArticleIntroView article_intro_view;

  ////////////////////////////////////////////////////////////////////////
  ////// 字段
  ////////////////////////////////////////////////////////////////////////
  private String emptyText = "";

  /**
   * 比赛推荐实体类
   */
  CompetitionProjectModel model;

  /**
   * 所属的 Fragment
   */
  private Fragment fragment;

  /**
   * 构造方法
   * @param itemView UI结构
   */
  public SchemeListPageViewHolder(View itemView,Fragment fragment) {
    super(itemView);

    ButterKnife.bind(this, itemView);

    this.fragment = fragment;

    // The font is loaded from assets for each new holder, which needs the fragment attached to an
    // Activity at construction time.
    Typeface typeFace = Typeface.createFromAsset(this.fragment.getActivity().getAssets(),"fonts/ALTGOT2N.TTF");

    mShotView.setTypeface(typeFace);
    // A tap on the whole row opens the scheme detail for the model bound most recently, so
    // bindData must have run before the row can be tapped.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SchemeDetailFragment.launch(SchemeListPageViewHolder.this.fragment.getActivity(), model.threadId, model.lotteryCategoryId);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // The hit-rate area uses the holder's own onClick, which picks its target page by category.
    mShotLayout.setOnClickListener(this);
  }

  /**
   * 绑定数据
   */
  @Override
  public void bindData(CompetitionProjectModel item) {
    // The instanceof test is false for a null item, so a null leaves the row showing its previous
    // data.
    if (item instanceof CompetitionProjectModel) {
      model = item;

      expert_info_home_view.getParams().activity = fragment.getActivity();
      expert_info_home_view.getParams().lotteryCategoryId = model.lotteryCategoryId;
      expert_info_home_view.getParams().expert = model.expert;
      expert_info_home_view.bindData();

      // Categories 1, 2, 5 and 6 show the hit rate as a percentage, but only when the expert
      // exists and allows it.
      if (model.lotteryCategoryId == 1
          || model.lotteryCategoryId == 2
          || model.lotteryCategoryId == 5
          || model.lotteryCategoryId == 6) {

        mShotName.setText("命中率");
        mShotSymbol.setText("%");
        if (model.expert != null && model.expert.showHitRate) {
          mShotLayout.setVisibility(View.VISIBLE);
          // hitRate is a fraction: 0.678 becomes 67.8 and the int cast truncates it to 67.
          int hitRateValue = (int) (model.expert.hitRate * 100);
          mShotView.setText(hitRateValue + "");
        } else {
          mShotLayout.setVisibility(View.GONE);
        }
      } else if (model.lotteryCategoryId == 4) {
        // 此类别无命中率，隐藏区域以免复用的行留着上一条的命中率
        mShotLayout.setVisibility(View.GONE);
      }

      article_intro_view.getParams().activity = fragment.getActivity();
      article_intro_view.getParams().lotteryCategoryId = model.lotteryCategoryId;

      // Only categories 1 and 2 get a category name here; other categories keep whatever name the
      // params object already holds.
      if(article_intro_view.getParams().lotteryCategoryId == 1){
        article_intro_view.getParams().lotteryCategoryName = "足";
      } else if(article_intro_view.getParams().lotteryCategoryId == 2){
        article_intro_view.getParams().lotteryCategoryName = "篮";
      }

      article_intro_view.getParams().refund = model.refund;
      article_intro_view.getParams().threadId = model.threadId;
      article_intro_view.getParams().title = model.threadTitle;
      article_intro_view.getParams().displayType = 0;
      article_intro_view.getParams().layoutType = 1; // fromType: 1 = the bar with publish time and price
      article_intro_view.getParams().publishTime = model.publishTime;
      article_intro_view.getParams().reviewStatus = model.reviewStatus;
      article_intro_view.getParams().showType = model.showType;
      article_intro_view.getParams().price = model.price;
      article_intro_view.getParams().plock = model.plock;
      article_intro_view.getParams().isWin = model.isWin;
      article_intro_view.getParams().hitRateValue = model.hitRateValue;
      // Every parameter is set before updateViews, which draws the intro from them.
      article_intro_view.updateViews();
    }
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // With no bound model or expert nothing opens; the exit call is still made so the
    // instrumentation's enter and exit calls stay paired.
    if (model == null || model.expert == null) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    switch (v.getId()) {
      case R.id.shot_layout:
        // Categories 3 and 4 open the expert's hit statistics by userId; every other category
        // opens the scheme detail, the same page a row tap opens.
        if (model.lotteryCategoryId == 3
            || model.lotteryCategoryId == 4) {
          SfcHitDetailStatisticsFragment.start(fragment.getActivity(), model.expert.userId);
        } else {
          SchemeDetailFragment.launch(fragment.getActivity(), model.threadId, model.lotteryCategoryId);
        }
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
