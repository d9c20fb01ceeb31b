/*
 * Binds the item_scheme_audio_player layout: the root ConstraintLayout, two nested
 * ConstraintLayouts (content and title), and two text views (titleAbout and titleText). bind
 * requires all four children and checks them in declaration order. The inflate overloads create
 * the tree and delegate to bind, so both paths share the same missing-view check.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Each call to bind creates a new instance, and its fields stay fixed for that instance's life.
 */
public final class ItemSchemeAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView titleAbout;

  @NonNull
  public final TextView titleText;

  private ItemSchemeAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout title,
      @NonNull TextView titleAbout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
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
  public static ItemSchemeAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the inflater always returns the layout
    // root.
    View root = inflater.inflate(R.layout.item_scheme_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeAudioPlayerBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.vTitle;
      // title is a ConstraintLayout here, so a layout giving vTitle another view class fails at
      // this assignment with ClassCastException.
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

      return new ItemSchemeAudioPlayerBinding((ConstraintLayout) rootView, content, title,
          titleAbout, titleText);
    }
    // Resources.getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers never see a null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
