/*
 * Binds R.layout.my_favor to typed view references. inflate builds the layout and bind looks up
 * seven child views by ID: a CheckBox, two TextViews, a nested ConstraintLayout, a
 * NetworkErrorView, a RecyclerView and a SmartRefreshLayout. A missing one stops bind with a
 * NullPointerException naming the first absent ID. On success, the constructor stores each view
 * twice: once under its v-prefixed name and once under a name without the prefix. Both fields
 * refer to the same instance, so either can be used.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFavorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox vAllChecked;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vDelete;

  /**
   * A ConstraintLayout found by ID inside the root; it is distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout vDeleteLayout;

  @NonNull
  public final NetworkErrorView vNetWorkView;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  // The same views under the names the callers use.
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox allChecked;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ConstraintLayout deleteLayout;

  private MyFavorBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox vAllChecked,
      @NonNull TextView vCancel, @NonNull TextView vDelete, @NonNull ConstraintLayout vDeleteLayout,
      @NonNull NetworkErrorView vNetWorkView, @NonNull RecyclerView vRecyclerView,
      @NonNull SmartRefreshLayout vRefreshLayout) {
    this.rootView = rootView;
    this.vAllChecked = vAllChecked;
    this.vCancel = vCancel;
    this.vDelete = vDelete;
    this.vDeleteLayout = vDeleteLayout;
    this.vNetWorkView = vNetWorkView;
    this.vRecyclerView = vRecyclerView;
    this.vRefreshLayout = vRefreshLayout;
    // Each of these seven lines aliases a field assigned above, so a pair such as recyclerView and
    // vRecyclerView always refers to one object.
    this.refreshLayout = vRefreshLayout;
    this.networkErrorView = vNetWorkView;
    this.recyclerView = vRecyclerView;
    this.allChecked = vAllChecked;
    this.cancel = vCancel;
    this.delete = vDelete;
    this.deleteLayout = vDeleteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only provides layout params; attachment, when asked for, is
   * done with addView before binding.
   */
  @NonNull
  public static MyFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFavorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so when the block is left early, id names the missing view. For
    // example, an absent vRecyclerView stops at the sixth lookup and vRefreshLayout is never
    // searched.
    missingId: {
      id = R.id.vAllChecked;
      CheckBox vAllChecked = ViewBindings.findChildViewById(rootView, id);
      if (vAllChecked == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vDelete;
      TextView vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.vDeleteLayout;
      ConstraintLayout vDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteLayout == null) {
        break missingId;
      }

      id = R.id.vNetWorkView;
      NetworkErrorView vNetWorkView = ViewBindings.findChildViewById(rootView, id);
      if (vNetWorkView == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot; another root type throws
      // ClassCastException here.
      return new MyFavorBinding((ConstraintLayout) rootView, vAllChecked, vCancel, vDelete,
          vDeleteLayout, vNetWorkView, vRecyclerView, vRefreshLayout);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
