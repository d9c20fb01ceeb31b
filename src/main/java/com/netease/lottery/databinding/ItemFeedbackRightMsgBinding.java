/*
 * Keeps only the LinearLayout root of item_feedback_right_msg. Binding needs no child lookups, so
 * it fails only on a null root or a root of another type.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>
 * 意见反馈右侧布局
 * </p>
 *
 */
public final class ItemFeedbackRightMsgBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemFeedbackRightMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemFeedbackRightMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRightMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_right_msg, parent, false);
    // When true, parent must be non-null; the root is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRightMsgBinding bind(@NonNull View rootView) {
    // Throws before the cast so that a null argument is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFeedbackRightMsgBinding((LinearLayout) rootView);
  }
}
