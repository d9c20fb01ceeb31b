/*
 * Wraps the LinearLayout at the root of layout_predict_fragment. inflate creates the tree and
 * optionally attaches it, bind null-checks and casts it, and getRoot returns that view with no
 * child references kept.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * 预测頁面
 */
public final class LayoutPredictFragmentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutPredictFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutPredictFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPredictFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params. The attach happens next
    // and only on request.
    View root = inflater.inflate(R.layout.layout_predict_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPredictFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new LayoutPredictFragmentBinding((LinearLayout) rootView);
  }
}
