/*
 * Binds a layout whose only exposed view is its root LinearLayout, so bind does no child lookups
 * and simply checks and casts the root.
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

public final class FragmentRelotteryIndexListviewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentRelotteryIndexListviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentRelotteryIndexListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelotteryIndexListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params for parent, and
    // attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_relottery_index_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelotteryIndexListviewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the one guard on input. A null root gives a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the layout's top element is not a LinearLayout.
    return new FragmentRelotteryIndexListviewBinding((LinearLayout) rootView);
  }
}
