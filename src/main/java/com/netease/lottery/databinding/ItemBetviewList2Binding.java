/*
 * Binding for item_betview_list2 holding only its LinearLayout root; there are no child fields, so
 * bind has nothing to look up beyond the root itself.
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

public final class ItemBetviewList2Binding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  private ItemBetviewList2Binding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ItemBetviewList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetviewList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached; it is then added to parent if attachToParent is
    // true, and bound last.
    View root = inflater.inflate(R.layout.item_betview_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetviewList2Binding bind(@NonNull View rootView) {
    // Null input stops here with the message rootView instead of yielding a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBetviewList2Binding((LinearLayout) rootView);
  }
}
