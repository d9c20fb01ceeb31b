/*
 * Binds the fragment_scheme_match_info layout. The inflate overloads create the tree, and bind
 * walks thirteen required ids in a fixed order. It either raises an error naming the first absent
 * id or hands every found view plus the root to the private constructor. The public rootView field
 * ends up holding the same LinearLayout as the private root returned by getRootLayout.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.widget.StatusTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentSchemeMatchInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout betViewHolders;

  @NonNull
  public final LinearLayout competitionLayout;

  @NonNull
  public final TextView jcNum;

  /**
   * Typed only as View, so a view of any class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View jcNumDividers;

  @NonNull
  public final TextView league;

  @NonNull
  public final CircleImageView leftLogo;

  @NonNull
  public final TextView leftName;

  /**
   * Bound from the id look_more_match_tv but held as a LinearLayout, so the view carrying that id
   * must be a LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout lookMoreMatchLayout;

  @NonNull
  public final TextView matchScore;

  @NonNull
  public final StatusTextView matchStatus;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final CircleImageView rightLogo;

  @NonNull
  public final TextView rightName;

  /**
   * Public copy of the root; bind passes the same cast object for both root and this field, so
   * they are never different views.
   */
  @NonNull
  public final LinearLayout rootView;

  private FragmentSchemeMatchInfoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout betViewHolders, @NonNull LinearLayout competitionLayout,
      @NonNull TextView jcNum, @NonNull View jcNumDividers, @NonNull TextView league,
      @NonNull CircleImageView leftLogo, @NonNull TextView leftName,
      @NonNull LinearLayout lookMoreMatchLayout, @NonNull TextView matchScore,
      @NonNull StatusTextView matchStatus, @NonNull TextView matchTime,
      @NonNull CircleImageView rightLogo, @NonNull TextView rightName,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.betViewHolders = betViewHolders;
    this.competitionLayout = competitionLayout;
    this.jcNum = jcNum;
    this.jcNumDividers = jcNumDividers;
    this.league = league;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.lookMoreMatchLayout = lookMoreMatchLayout;
    this.matchScore = matchScore;
    this.matchStatus = matchStatus;
    this.matchTime = matchTime;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static FragmentSchemeMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemeMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens, if asked, through
    // addView below, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_scheme_match_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchemeMatchInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so on a break it still names the view that failed; for
    // instance, a tree lacking match_status leaves id equal to R.id.match_status.
    missingId: {
      id = R.id.bet_view_holders;
      LinearLayout betViewHolders = rootView.findViewById(id);
      if (betViewHolders == null) {
        break missingId;
      }

      id = R.id.competition_layout;
      LinearLayout competitionLayout = rootView.findViewById(id);
      if (competitionLayout == null) {
        break missingId;
      }

      id = R.id.jcNum;
      TextView jcNum = rootView.findViewById(id);
      if (jcNum == null) {
        break missingId;
      }

      id = R.id.jcNum_dividers;
      View jcNumDividers = rootView.findViewById(id);
      if (jcNumDividers == null) {
        break missingId;
      }

      id = R.id.league;
      TextView league = rootView.findViewById(id);
      if (league == null) {
        break missingId;
      }

      // left_logo, left_name, right_logo and right_name come from the R class of another package,
      // so these ids must be defined there for this code to compile.
      id = com.netease.Lottomat.R.id.left_logo;
      CircleImageView leftLogo = rootView.findViewById(id);
      if (leftLogo == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.left_name;
      TextView leftName = rootView.findViewById(id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.look_more_match_tv;
      LinearLayout lookMoreMatchLayout = rootView.findViewById(id);
      if (lookMoreMatchLayout == null) {
        break missingId;
      }

      id = R.id.match_score;
      TextView matchScore = rootView.findViewById(id);
      if (matchScore == null) {
        break missingId;
      }

      id = R.id.match_status;
      StatusTextView matchStatus = rootView.findViewById(id);
      if (matchStatus == null) {
        break missingId;
      }

      id = R.id.match_time;
      TextView matchTime = rootView.findViewById(id);
      if (matchTime == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.right_logo;
      CircleImageView rightLogo = rootView.findViewById(id);
      if (rightLogo == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.right_name;
      TextView rightName = rootView.findViewById(id);
      if (rightName == null) {
        break missingId;
      }

      // The root is cast once into rootView1 for the public field and again in the constructor
      // call; both casts yield the same object and both fail if the root is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new FragmentSchemeMatchInfoBinding((LinearLayout) rootView, betViewHolders,
          competitionLayout, jcNum, jcNumDividers, league, leftLogo, leftName, lookMoreMatchLayout,
          matchScore, matchStatus, matchTime, rightLogo, rightName, rootView1);
    }
    // Builds a readable name for the missing id; an id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
