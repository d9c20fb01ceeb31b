/*
 * Binds the view_emojilist layout, whose RelativeLayout root holds a RecyclerView and a delete
 * ImageView. inflate builds the tree and hands its root to bind, which requires both children
 * before it constructs the binding. The ImageView is stored under both vDelete and delete.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ViewEmojilistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view whose id is recyclerView; no id named list is involved.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView vDelete;

  // The same views under the names the callers use.
  @NonNull
  public final ImageView delete;

  private ViewEmojilistBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull ImageView vDelete) {
    this.rootView = rootView;
    this.list = list;
    this.vDelete = vDelete;
    // delete and vDelete hold the same ImageView reference.
    this.delete = vDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_emojilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojilistBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // A missing RecyclerView is reported under the resource name recyclerView, not list.
      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vDelete;
      ImageView vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewEmojilistBinding((RelativeLayout) rootView, list, vDelete);
    }
    // id holds the id of whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
