/*
 * Binds the fragment_expert_list_layout layout, whose root is a SmartRefreshLayout holding a
 * NestedScrollNetworkErrorView, a RecyclerView and a LinearLayout. inflate builds the tree
 * detached and calls bind, which finds the three children by ID in order and throws, naming the
 * first one missing.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.nested.NestedScrollNetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExpertListLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final NestedScrollNetworkErrorView emptyError;

  @NonNull
  public final RecyclerView expertList;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentExpertListLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull NestedScrollNetworkErrorView emptyError, @NonNull RecyclerView expertList,
      @NonNull LinearLayout loadLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyError = emptyError;
    this.expertList = expertList;
    this.loadLayout = loadLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expert_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertListLayoutBinding bind(@NonNull View rootView) {
    // The labelled block sends each failed lookup through one error path, and id still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.vEmptyError;
      NestedScrollNetworkErrorView emptyError = ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      id = R.id.vExpertList;
      RecyclerView expertList = ViewBindings.findChildViewById(rootView, id);
      if (expertList == null) {
        break missingId;
      }

      id = R.id.vLoadLayout;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      // refreshLayout is not looked up: it is the root itself, so refreshLayout and getRoot()
      // return the same object, and a root of another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentExpertListLayoutBinding((SmartRefreshLayout) rootView, emptyError,
          expertList, loadLayout, refreshLayout);
    }
    // If, say, vExpertList is missing, emptyError has already been found, id is R.id.vExpertList,
    // and the thrown message carries that resource name; vLoadLayout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
