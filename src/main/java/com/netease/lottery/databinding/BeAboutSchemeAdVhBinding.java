/*
 * Gives typed access to the views of the be_about_scheme_ad_vh layout. inflate creates the layout
 * and calls bind on its root. bind finds five required children in a set order and throws on the
 * first one that is absent. articleStatusView, moreView and schemeItemView are second names for
 * three of those views and refer to the same objects, not to copies.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.normal.ArticleStatusView;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class BeAboutSchemeAdVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleStatusView vArticleStatusView;

  @NonNull
  public final FrameLayout vCardView;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final SchemeItemView vSchemeItemView;

  @NonNull
  public final ImageView vTitle;

  // The same views under the names the callers use.
  @NonNull
  public final ArticleStatusView articleStatusView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final SchemeItemView schemeItemView;

  private BeAboutSchemeAdVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleStatusView vArticleStatusView, @NonNull FrameLayout vCardView,
      @NonNull TextView vMore, @NonNull SchemeItemView vSchemeItemView,
      @NonNull ImageView vTitle) {
    this.rootView = rootView;
    this.vArticleStatusView = vArticleStatusView;
    this.vCardView = vCardView;
    this.vMore = vMore;
    this.vSchemeItemView = vSchemeItemView;
    this.vTitle = vTitle;
    // These three assignments reuse the arguments already stored above, so both names of a pair
    // always refer to one view.
    this.articleStatusView = vArticleStatusView;
    this.moreView = vMore;
    this.schemeItemView = vSchemeItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeAboutSchemeAdVhBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the returned root has no parent
    // layout parameters and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeAboutSchemeAdVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; attaching
    // happens afterwards, only when attachToParent is true.
    View root = inflater.inflate(R.layout.be_about_scheme_ad_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeAboutSchemeAdVhBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Lookups run in the order vArticleStatusView, vCardView, vMore, vSchemeItemView, vTitle. If
    // both vCardView and vTitle are absent, only vCardView is reported, because the block is left
    // at the first null.
    missingId: {
      id = R.id.vArticleStatusView;
      ArticleStatusView vArticleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vArticleStatusView == null) {
        break missingId;
      }

      id = R.id.vCardView;
      FrameLayout vCardView = ViewBindings.findChildViewById(rootView, id);
      if (vCardView == null) {
        break missingId;
      }

      id = R.id.vMore;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vSchemeItemView;
      SchemeItemView vSchemeItemView = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeItemView == null) {
        break missingId;
      }

      id = R.id.vTitle;
      ImageView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout, or
      // the cast throws.
      return new BeAboutSchemeAdVhBinding((ConstraintLayout) rootView, vArticleStatusView, vCardView,
          vMore, vSchemeItemView, vTitle);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
