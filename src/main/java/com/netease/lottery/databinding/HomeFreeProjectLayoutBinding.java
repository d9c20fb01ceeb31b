/*
 * Binding for home_free_project_layout that exposes just its LinearLayout root; bind needs no id
 * lookups, only a non-null view of that class.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class HomeFreeProjectLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  private HomeFreeProjectLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static HomeFreeProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFreeProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.home_free_project_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFreeProjectLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the layout's root tag is not a LinearLayout.
    return new HomeFreeProjectLayoutBinding((LinearLayout) rootView);
  }
}
