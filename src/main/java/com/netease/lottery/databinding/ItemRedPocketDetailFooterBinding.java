/*
 * Binds the item_red_pocket_detail_footer layout, whose root is a single TextView. Unlike the
 * bindings with children, bind does no id lookup and exposes the root itself as text.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.Lottomat.R;

public final class ItemRedPocketDetailFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemRedPocketDetailFooterBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPocketDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPocketDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_pocket_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPocketDetailFooterBinding bind(@NonNull View rootView) {
    // The only check is for a null root, since with no children to find there is no missing-id
    // case.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView are the same object, and a root that is not a TextView throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemRedPocketDetailFooterBinding((TextView) rootView, text);
  }
}
