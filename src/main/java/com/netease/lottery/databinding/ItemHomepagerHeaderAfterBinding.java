/*
 * Typed holder for the LinearLayout root of item_homepager_header_after. The binding has no child
 * fields, so bind is just a null check and a cast.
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

public final class ItemHomepagerHeaderAfterBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemHomepagerHeaderAfterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemHomepagerHeaderAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagerHeaderAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homepager_header_after, parent, false);
    // Adds the root as parent's last child; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagerHeaderAfterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemHomepagerHeaderAfterBinding((LinearLayout) rootView);
  }
}
