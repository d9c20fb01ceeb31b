/*
 * Wraps the CardView root of the view_prize_info layout and holds no child views. Both inflate
 * overloads end in bind, which checks the view and then casts it, so every instance comes from one
 * of these three factories.
 */
package com.netease.lottery.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewPrizeInfoBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }

  private ViewPrizeInfoBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewPrizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the flag below, which
    // needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.view_prize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrizeInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewPrizeInfoBinding((CardView) rootView);
  }
}
