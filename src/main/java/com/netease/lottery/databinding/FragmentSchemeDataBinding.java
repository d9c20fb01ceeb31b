/*
 * Wraps the inflated fragment_scheme_data layout in a binding that exposes only its root
 * LinearLayout. inflate builds the view and then hands it to bind, so both entry points share one
 * null check and one cast.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;

public final class FragmentSchemeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentSchemeDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params; the explicit
    // addView below does the attaching. That means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scheme_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchemeDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with ClassCastException.
    return new FragmentSchemeDataBinding((LinearLayout) rootView);
  }
}
