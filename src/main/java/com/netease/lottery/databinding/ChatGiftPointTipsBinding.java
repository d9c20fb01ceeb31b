/*
 * Wraps an inflated chat_gift_point_tips layout so callers can reach its root LinearLayout and
 * three child views through final fields instead of repeated lookups. Both inflate overloads end
 * in bind. bind resolves every required child by id, then either builds the instance through the
 * private constructor or throws an exception naming the first id it could not find. A binding
 * therefore exists only when all three views were found.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class ChatGiftPointTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vClose;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final TextView vTitle;

  private ChatGiftPointTipsBinding(@NonNull LinearLayout rootView, @NonNull View vClose,
      @NonNull TextView vContent, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vContent = vContent;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftPointTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent lets the parent build the
    // root's layout params, and the call returns the root itself rather than the parent. Attaching
    // is then done by hand below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.chat_gift_point_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftPointTipsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception code. For example, if vContent is absent, id still holds R.id.vContent and
    // the message names that id.
    missingId: {
      id = R.id.vClose;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vContent;
      TextView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChatGiftPointTipsBinding((LinearLayout) rootView, vClose, vContent, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
