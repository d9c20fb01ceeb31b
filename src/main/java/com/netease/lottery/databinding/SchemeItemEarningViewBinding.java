/*
 * Binds the scheme_item_earning_view layout, whose ConstraintLayout root holds the background
 * ImageView vBG and two TextViews. inflate builds the tree and passes its root to bind, which
 * needs all three children before it constructs the binding. vBG has no alias. vEarningName is
 * also reachable as earningName and tvEarningStr, and vEarning as earning and tvEarningRate.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class SchemeItemEarningViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vBG;

  @NonNull
  public final TextView vEarning;

  @NonNull
  public final TextView vEarningName;

  // The same views under the names the callers use.
  @NonNull
  public final TextView earningName;

  @NonNull
  public final TextView earning;

  @NonNull
  public final TextView tvEarningStr;

  @NonNull
  public final TextView tvEarningRate;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private SchemeItemEarningViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBG,
      @NonNull TextView vEarning, @NonNull TextView vEarningName) {
    this.rootView = rootView;
    this.vBG = vBG;
    this.vEarning = vEarning;
    this.vEarningName = vEarningName;
    this.earningName = vEarningName;
    this.earning = vEarning;
    // Four alias fields point at two views: tvEarningStr is the same TextView as vEarningName, and
    // tvEarningRate the same as vEarning.
    this.tvEarningStr = vEarningName;
    this.tvEarningRate = vEarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeItemEarningViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchemeItemEarningViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Children are looked up in the order vBG, vEarning, vEarningName, and the first one missing
    // is the one reported.
    missingId: {
      id = R.id.vBG;
      ImageView vBG = ViewBindings.findChildViewById(rootView, id);
      if (vBG == null) {
        break missingId;
      }

      id = R.id.vEarning;
      TextView vEarning = ViewBindings.findChildViewById(rootView, id);
      if (vEarning == null) {
        break missingId;
      }

      id = R.id.vEarningName;
      TextView vEarningName = ViewBindings.findChildViewById(rootView, id);
      if (vEarningName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new SchemeItemEarningViewBinding((ConstraintLayout) rootView, vBG, vEarning,
          vEarningName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchemeItemEarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scheme_item_earning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
