/*
 * Binds layout_coupon_show and exposes its finish TextView, its RecyclerView list and the
 * LinearLayout root. bind looks the two children up by id in a fixed order and returns a binding
 * only if both exist. Otherwise it throws, naming the first missing id by its resource name.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;

public final class LayoutCouponShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btFinish;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the same object as rootView, made public under this name.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutCouponShowBinding(@NonNull LinearLayout rootView, @NonNull TextView btFinish,
      @NonNull RecyclerView listView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.listView = listView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id still names the view that
    // was not found. For example, if bt_finish exists but listView does not, the message names
    // listView.
    missingId: {
      id = R.id.bt_finish;
      TextView btFinish = rootView.findViewById(id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new LayoutCouponShowBinding((LinearLayout) rootView, btFinish, listView, container);
    }
    // getResourceName turns the numeric id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
