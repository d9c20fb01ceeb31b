/*
 * Gives typed access to the ScrollView at the root of layout_live_remind_setting_basketball. Both
 * inflate overloads feed bind, which null-checks and casts the view, and getRoot returns exactly
 * that ScrollView.
 */
package com.netease.lottery.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutLiveRemindSettingBasketballBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private LayoutLiveRemindSettingBasketballBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutLiveRemindSettingBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRemindSettingBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_live_remind_setting_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRemindSettingBasketballBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ScrollView.
    return new LayoutLiveRemindSettingBasketballBinding((ScrollView) rootView);
  }
}
