/*
 * Gives typed access to the six required views of the chat_gift_mask layout. inflate builds the
 * layout and passes its root to bind. bind finds each child in a fixed order, throws naming the
 * first absent id, and otherwise builds the binding. Four of the views also carry a second field
 * name that points to the same object, while vMagicIndicator and vViewpager have only one name.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.indicator.MagicIndicator;

public final class ChatGiftMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vError;

  @NonNull
  public final ImageView vGiftTask;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View vGiftTaskDot;

  @NonNull
  public final ProgressBar vLoading;

  @NonNull
  public final MagicIndicator vMagicIndicator;

  @NonNull
  public final ViewPager2 vViewpager;

  // The same views under the names the callers use.
  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView giftTaskIconView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final View giftTaskDotView;

  private ChatGiftMaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vError,
      @NonNull ImageView vGiftTask, @NonNull View vGiftTaskDot, @NonNull ProgressBar vLoading,
      @NonNull MagicIndicator vMagicIndicator, @NonNull ViewPager2 vViewpager) {
    this.rootView = rootView;
    this.vError = vError;
    this.vGiftTask = vGiftTask;
    this.vGiftTaskDot = vGiftTaskDot;
    this.vLoading = vLoading;
    this.vMagicIndicator = vMagicIndicator;
    this.vViewpager = vViewpager;
    // Only four aliases are set here: errorView, giftTaskIconView, loadingBar and giftTaskDotView,
    // each the same object as its v-prefixed field.
    this.errorView = vError;
    this.giftTaskIconView = vGiftTask;
    this.loadingBar = vLoading;
    this.giftTaskDotView = vGiftTaskDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Must receive the layout root itself, because the children are looked up beneath it and it is
   * cast to ConstraintLayout.
   */
  @NonNull
  public static ChatGiftMaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Lookups go vError, vGiftTask, vGiftTaskDot, vLoading, vMagicIndicator, vViewpager. For
    // example, if only vViewpager is absent, the first five succeed, id ends as the vViewpager id,
    // and that name is reported.
    missingId: {
      id = R.id.vError;
      TextView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.vGiftTask;
      ImageView vGiftTask = ViewBindings.findChildViewById(rootView, id);
      if (vGiftTask == null) {
        break missingId;
      }

      id = R.id.vGiftTaskDot;
      View vGiftTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (vGiftTaskDot == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vMagicIndicator;
      MagicIndicator vMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vMagicIndicator == null) {
        break missingId;
      }

      id = R.id.vViewpager;
      ViewPager2 vViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vViewpager == null) {
        break missingId;
      }

      // Built only when all six lookups succeeded; a root of any other type than ConstraintLayout
      // makes the cast throw.
      return new ChatGiftMaskBinding((ConstraintLayout) rootView, vError, vGiftTask, vGiftTaskDot,
          vLoading, vMagicIndicator, vViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatGiftMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, root is the inflated layout root; attaching is done by addView, and
    // only on request.
    View root = inflater.inflate(R.layout.chat_gift_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
