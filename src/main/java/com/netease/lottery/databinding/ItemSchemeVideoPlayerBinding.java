/*
 * Binds the item_scheme_video_player layout, the largest here with eight required children: two
 * CardViews (content and cover), an ImageView coverView, a TextView durationText, an ImageView
 * playIcon, a ConstraintLayout title and two TextViews (titleAbout and titleText). bind checks
 * them one at a time in that order and stops at the first missing one, so at most one id is
 * reported. inflate builds the tree and always finishes in bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Holds only references into one inflated tree, and nothing here changes the views.
 */
public final class ItemSchemeVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final CardView cover;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView titleAbout;

  @NonNull
  public final TextView titleText;

  private ItemSchemeVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView content, @NonNull CardView cover, @NonNull ImageView coverView,
      @NonNull TextView durationText, @NonNull ImageView playIcon,
      @NonNull ConstraintLayout title, @NonNull TextView titleAbout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.cover = cover;
    this.coverView = coverView;
    this.durationText = durationText;
    this.playIcon = playIcon;
    this.title = title;
    this.titleAbout = titleAbout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root, and the optional
    // addView below is the only attaching step.
    View root = inflater.inflate(R.layout.item_scheme_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vContent;
      // findChildViewById returns null rather than throwing for an absent id, and each check below
      // depends on that.
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.vCover;
      CardView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.vCoverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.vDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.vPlayIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.vTitle;
      // title must be a ConstraintLayout, not a text view, so a vTitle of another class throws
      // ClassCastException here.
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vTitleAbout;
      TextView titleAbout = ViewBindings.findChildViewById(rootView, id);
      if (titleAbout == null) {
        break missingId;
      }

      id = R.id.vTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eight children are non-null here, and only the root's type is still unchecked, by the
      // cast.
      return new ItemSchemeVideoPlayerBinding((ConstraintLayout) rootView, content, cover,
          coverView, durationText, playIcon, title, titleAbout, titleText);
    }
    // For example, if cover and playIcon are both absent, only vCover is named, because the lookup
    // order stops at it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
