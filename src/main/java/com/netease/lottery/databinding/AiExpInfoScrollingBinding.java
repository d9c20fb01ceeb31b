/*
 * Holds typed references to the views of the ai_exp_info_scrolling layout. Instances come only
 * from the static methods: inflate builds the layout and passes its root to bind. bind looks up
 * each required id in turn and constructs the object only once all of them are found. If any id is
 * missing, it throws a NullPointerException that names the missing id. Every field is final and
 * assigned once in the private constructor.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.expert.ai_exp_info.AiLineChartView;
import com.netease.lottery.widget.TitleToolBar;
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class AiExpInfoScrollingBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id textView19, whose name is used as it stands.
   */
  @NonNull
  public final TextView textView19;

  /**
   * Bound to id vAiServiceBG. Fields drop the leading v from ids and change the case of PAG and
   * BG.
   */
  @NonNull
  public final ImageView aiServiceBg;

  @NonNull
  public final LinearLayout aiServiceBtn;

  @NonNull
  public final TextView aiServiceBtnText;

  /**
   * Typed as plain View, so any view class with id vAiServiceCardLight is accepted.
   */
  @NonNull
  public final View aiServiceCardLight;

  @NonNull
  public final TextView aiServiceExpire;

  @NonNull
  public final ImageView aiServiceIcon;

  @NonNull
  public final ConstraintLayout aiServiceLayout;

  @NonNull
  public final TextView aiServicePrice;

  @NonNull
  public final LinearLayout aiServiceTip;

  @NonNull
  public final TextView aiServiceTipCount;

  @NonNull
  public final TextView aiServiceTitle1;

  @NonNull
  public final TextView aiServiceTitle2;

  @NonNull
  public final TextView aiServiceTotalCount;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * Bound to id vAvatarPAG.
   */
  @NonNull
  public final PAGView avatarPag;

  @NonNull
  public final AiLineChartView chart;

  /**
   * Bound to id vChartPAG.
   */
  @NonNull
  public final PAGView chartPag;

  @NonNull
  public final TextView expName;

  @NonNull
  public final QMUIPriorityLinearLayout expNameLayout;

  @NonNull
  public final TextView expStatus;

  @NonNull
  public final ImageView expStatusGif;

  @NonNull
  public final LinearLayout expStatusLayout;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView freeTips;

  @NonNull
  public final ConstraintLayout headContentLayout;

  @NonNull
  public final TextView odds;

  @NonNull
  public final AppCompatRatingBar oddsProgress;

  @NonNull
  public final TextView oddsTitle;

  /**
   * Bound to id vPAGViewBG.
   */
  @NonNull
  public final PAGView pagViewBg;

  /**
   * Bound to id vRecentThreadWinLayout.
   */
  @NonNull
  public final LinearLayout recentThreadWinLayout;

  /**
   * Bound to id vRecentThreadWinLayoutScroll. The field name leaves out "Layout".
   */
  @NonNull
  public final HorizontalScrollView recentThreadWinScroll;

  /**
   * Bound to id vRecentThreadWinLayoutTitle.
   */
  @NonNull
  public final TextView recentThreadWinTitle;

  @NonNull
  public final TextView shot;

  @NonNull
  public final ConstraintLayout shotLayout;

  @NonNull
  public final TextView shotName;

  @NonNull
  public final TextView shotSymbol;

  @NonNull
  public final TitleToolBar titleBar;

  /**
   * Private, so the only way in is through bind, and no instance can exist with a view missing.
   */
  private AiExpInfoScrollingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView19, @NonNull ImageView aiServiceBg,
      @NonNull LinearLayout aiServiceBtn, @NonNull TextView aiServiceBtnText,
      @NonNull View aiServiceCardLight, @NonNull TextView aiServiceExpire,
      @NonNull ImageView aiServiceIcon, @NonNull ConstraintLayout aiServiceLayout,
      @NonNull TextView aiServicePrice, @NonNull LinearLayout aiServiceTip,
      @NonNull TextView aiServiceTipCount, @NonNull TextView aiServiceTitle1,
      @NonNull TextView aiServiceTitle2, @NonNull TextView aiServiceTotalCount,
      @NonNull CircleImageView avatar, @NonNull FrameLayout avatarLayout,
      @NonNull PAGView avatarPag, @NonNull AiLineChartView chart, @NonNull PAGView chartPag,
      @NonNull TextView expName, @NonNull QMUIPriorityLinearLayout expNameLayout,
      @NonNull TextView expStatus, @NonNull ImageView expStatusGif,
      @NonNull LinearLayout expStatusLayout, @NonNull TextView follow, @NonNull TextView freeTips,
      @NonNull ConstraintLayout headContentLayout, @NonNull TextView odds,
      @NonNull AppCompatRatingBar oddsProgress, @NonNull TextView oddsTitle,
      @NonNull PAGView pagViewBg, @NonNull LinearLayout recentThreadWinLayout,
      @NonNull HorizontalScrollView recentThreadWinScroll,
      @NonNull TextView recentThreadWinTitle, @NonNull TextView shot,
      @NonNull ConstraintLayout shotLayout, @NonNull TextView shotName,
      @NonNull TextView shotSymbol, @NonNull TitleToolBar titleBar) {
    // Plain assignments in the same order as the parameters, which bind passes in its own lookup
    // order.
    this.rootView = rootView;
    this.textView19 = textView19;
    this.aiServiceBg = aiServiceBg;
    this.aiServiceBtn = aiServiceBtn;
    this.aiServiceBtnText = aiServiceBtnText;
    this.aiServiceCardLight = aiServiceCardLight;
    this.aiServiceExpire = aiServiceExpire;
    this.aiServiceIcon = aiServiceIcon;
    this.aiServiceLayout = aiServiceLayout;
    this.aiServicePrice = aiServicePrice;
    this.aiServiceTip = aiServiceTip;
    this.aiServiceTipCount = aiServiceTipCount;
    this.aiServiceTitle1 = aiServiceTitle1;
    this.aiServiceTitle2 = aiServiceTitle2;
    this.aiServiceTotalCount = aiServiceTotalCount;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.avatarPag = avatarPag;
    this.chart = chart;
    this.chartPag = chartPag;
    this.expName = expName;
    this.expNameLayout = expNameLayout;
    this.expStatus = expStatus;
    this.expStatusGif = expStatusGif;
    this.expStatusLayout = expStatusLayout;
    this.follow = follow;
    this.freeTips = freeTips;
    this.headContentLayout = headContentLayout;
    this.odds = odds;
    this.oddsProgress = oddsProgress;
    this.oddsTitle = oddsTitle;
    this.pagViewBg = pagViewBg;
    this.recentThreadWinLayout = recentThreadWinLayout;
    this.recentThreadWinScroll = recentThreadWinScroll;
    this.recentThreadWinTitle = recentThreadWinTitle;
    this.shot = shot;
    this.shotLayout = shotLayout;
    this.shotName = shotName;
    this.shotSymbol = shotSymbol;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root itself, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static AiExpInfoScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiExpInfoScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, because an attaching inflate would return
    // the parent rather than the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.ai_exp_info_scrolling, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root after any attaching, so a missing id still throws after the view
    // was added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, or the final cast fails. Lookups
   * use ViewBindings.findChildViewById, which searches the views under rootView rather than
   * rootView itself.
   */
  @NonNull
  public static AiExpInfoScrollingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves this block, skips the return, and goes on to the code that builds the
    // error.
    missingId: {
      id = R.id.textView19;
      // The generic result is cast to the local's type at this assignment. A view with the right
      // id but the wrong class throws ClassCastException instead of breaking out.
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.vAiServiceBG;
      ImageView aiServiceBg = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceBg == null) {
        break missingId;
      }

      id = R.id.vAiServiceBtn;
      LinearLayout aiServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceBtn == null) {
        break missingId;
      }

      id = R.id.vAiServiceBtnText;
      TextView aiServiceBtnText = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceBtnText == null) {
        break missingId;
      }

      id = R.id.vAiServiceCardLight;
      // Being a plain View, this lookup can only fail by the id being absent, never by class.
      View aiServiceCardLight = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceCardLight == null) {
        break missingId;
      }

      id = R.id.vAiServiceExpire;
      TextView aiServiceExpire = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceExpire == null) {
        break missingId;
      }

      id = R.id.vAiServiceIcon;
      ImageView aiServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceIcon == null) {
        break missingId;
      }

      id = R.id.vAiServiceLayout;
      ConstraintLayout aiServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceLayout == null) {
        break missingId;
      }

      id = R.id.vAiServicePrice;
      TextView aiServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (aiServicePrice == null) {
        break missingId;
      }

      id = R.id.vAiServiceTip;
      LinearLayout aiServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceTip == null) {
        break missingId;
      }

      id = R.id.vAiServiceTipCount;
      TextView aiServiceTipCount = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceTipCount == null) {
        break missingId;
      }

      id = R.id.vAiServiceTitle1;
      TextView aiServiceTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceTitle1 == null) {
        break missingId;
      }

      id = R.id.vAiServiceTitle2;
      TextView aiServiceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceTitle2 == null) {
        break missingId;
      }

      id = R.id.vAiServiceTotalCount;
      TextView aiServiceTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (aiServiceTotalCount == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      // Must be a CircleImageView from the hdodenhof library. Any other ImageView with this id
      // fails the cast.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.vAvatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.vAvatarPAG;
      // Three separate PAGView lookups (avatar, chart, background) each need their own id.
      PAGView avatarPag = ViewBindings.findChildViewById(rootView, id);
      if (avatarPag == null) {
        break missingId;
      }

      id = R.id.vChart;
      // The chart must be an AiLineChartView, the app's own chart class.
      AiLineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.vChartPAG;
      PAGView chartPag = ViewBindings.findChildViewById(rootView, id);
      if (chartPag == null) {
        break missingId;
      }

      id = R.id.vExpName;
      TextView expName = ViewBindings.findChildViewById(rootView, id);
      if (expName == null) {
        break missingId;
      }

      id = R.id.vExpNameLayout;
      // The name layout must be a QMUIPriorityLinearLayout from QMUI, not a plain LinearLayout.
      QMUIPriorityLinearLayout expNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (expNameLayout == null) {
        break missingId;
      }

      id = R.id.vExpStatus;
      TextView expStatus = ViewBindings.findChildViewById(rootView, id);
      if (expStatus == null) {
        break missingId;
      }

      id = R.id.vExpStatusGif;
      ImageView expStatusGif = ViewBindings.findChildViewById(rootView, id);
      if (expStatusGif == null) {
        break missingId;
      }

      id = R.id.vExpStatusLayout;
      LinearLayout expStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (expStatusLayout == null) {
        break missingId;
      }

      id = R.id.vFollow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.vFreeTips;
      TextView freeTips = ViewBindings.findChildViewById(rootView, id);
      if (freeTips == null) {
        break missingId;
      }

      id = R.id.vHeadContentLayout;
      ConstraintLayout headContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headContentLayout == null) {
        break missingId;
      }

      id = R.id.vOdds;
      TextView odds = ViewBindings.findChildViewById(rootView, id);
      if (odds == null) {
        break missingId;
      }

      id = R.id.vOddsProgress;
      // Must be an AppCompatRatingBar. A plain RatingBar with this id would fail the cast.
      AppCompatRatingBar oddsProgress = ViewBindings.findChildViewById(rootView, id);
      if (oddsProgress == null) {
        break missingId;
      }

      id = R.id.vOddsTitle;
      TextView oddsTitle = ViewBindings.findChildViewById(rootView, id);
      if (oddsTitle == null) {
        break missingId;
      }

      id = R.id.vPAGViewBG;
      PAGView pagViewBg = ViewBindings.findChildViewById(rootView, id);
      if (pagViewBg == null) {
        break missingId;
      }

      id = R.id.vRecentThreadWinLayout;
      LinearLayout recentThreadWinLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentThreadWinLayout == null) {
        break missingId;
      }

      id = R.id.vRecentThreadWinLayoutScroll;
      // The scroll container is a HorizontalScrollView found by id vRecentThreadWinLayoutScroll.
      HorizontalScrollView recentThreadWinScroll = ViewBindings.findChildViewById(rootView, id);
      if (recentThreadWinScroll == null) {
        break missingId;
      }

      id = R.id.vRecentThreadWinLayoutTitle;
      TextView recentThreadWinTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentThreadWinTitle == null) {
        break missingId;
      }

      id = R.id.vShot;
      TextView shot = ViewBindings.findChildViewById(rootView, id);
      if (shot == null) {
        break missingId;
      }

      id = R.id.vShotLayout;
      ConstraintLayout shotLayout = ViewBindings.findChildViewById(rootView, id);
      if (shotLayout == null) {
        break missingId;
      }

      id = R.id.vShotName;
      TextView shotName = ViewBindings.findChildViewById(rootView, id);
      if (shotName == null) {
        break missingId;
      }

      id = R.id.vShotSymbol;
      TextView shotSymbol = ViewBindings.findChildViewById(rootView, id);
      if (shotSymbol == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // The title bar is the last required lookup, and reaching the line after it means every id
      // was found.
      TitleToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed. A non-ConstraintLayout root
      // therefore passes every lookup and then throws ClassCastException.
      return new AiExpInfoScrollingBinding((ConstraintLayout) rootView, textView19, aiServiceBg,
          aiServiceBtn, aiServiceBtnText, aiServiceCardLight, aiServiceExpire, aiServiceIcon,
          aiServiceLayout, aiServicePrice, aiServiceTip, aiServiceTipCount, aiServiceTitle1,
          aiServiceTitle2, aiServiceTotalCount, avatar, avatarLayout, avatarPag, chart, chartPag,
          expName, expNameLayout, expStatus, expStatusGif, expStatusLayout, follow, freeTips,
          headContentLayout, odds, oddsProgress, oddsTitle, pagViewBg, recentThreadWinLayout,
          recentThreadWinScroll, recentThreadWinTitle, shot, shotLayout, shotName, shotSymbol,
          titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the failing id can be read straight
    // from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
