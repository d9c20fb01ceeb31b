/*
 * Holds the root FrameLayout of fragment_weburl_layout and no child views. The inflate overloads
 * inflate the layout and delegate to bind, which checks for null and casts the root; the private
 * constructor only stores it.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentWeburlLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }

  private FragmentWeburlLayoutBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @NonNull
  public static FragmentWeburlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeburlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters to the new root here; addView below
    // performs the attachment when it is requested.
    View root = inflater.inflate(R.layout.fragment_weburl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeburlLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException unless the layout's root element is a FrameLayout.
    return new FragmentWeburlLayoutBinding((FrameLayout) rootView);
  }
}
