/*
 * Gives typed access to an emoji board layout whose root is a LinearLayout holding a
 * MagicIndicator and a ViewPager. Callers reach bind either directly or through inflate. bind
 * finds the two children by id and throws, naming the id, when the first one is missing. The
 * binding only finds and stores these views; it does no setup that links the indicator to the
 * pager.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.indicator.MagicIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class InputEmojiBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator vMagicIndicator;

  @NonNull
  public final ViewPager vViewPager;

  /**
   * Takes the two children that bind has already verified, plus the cast root; no alias fields
   * exist in this binding.
   */
  private InputEmojiBoardBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator vMagicIndicator, @NonNull ViewPager vViewPager) {
    this.rootView = rootView;
    this.vMagicIndicator = vMagicIndicator;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmojiBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without container layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmojiBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.input_emoji_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmojiBoardBinding bind(@NonNull View rootView) {
    int id;
    // vMagicIndicator is searched first, so when both children are missing the error names
    // R.id.vMagicIndicator and the pager is never searched.
    missingId: {
      id = R.id.vMagicIndicator;
      MagicIndicator vMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vMagicIndicator == null) {
        break missingId;
      }

      id = R.id.vViewPager;
      // The found view has to be a ViewPager for this assignment; a view of another class under
      // this id throws ClassCastException.
      ViewPager vViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vViewPager == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new InputEmojiBoardBinding((LinearLayout) rootView, vMagicIndicator, vViewPager);
    }
    // Reached only after a break, with id holding the child that was not found; getResourceName
    // gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
