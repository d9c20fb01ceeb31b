/*
 * Binds the fragment_macau_star_listview layout and keeps only its LinearLayout root, with no
 * child views looked up. Both inflate overloads inflate the tree unattached, optionally add it to
 * a parent, then wrap it with bind.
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

public final class FragmentMacauStarListviewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentMacauStarListviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentMacauStarListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMacauStarListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, root is the layout's own root rather than the
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_macau_star_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacauStarListviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMacauStarListviewBinding((LinearLayout) rootView);
  }
}
