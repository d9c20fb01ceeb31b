/*
 * Binds layout_groupon_share_popwindow, a ConstraintLayout with a cancel text, a chat share area
 * with its icon and tip, and a title. bind looks up five ids in order and throws, naming the first
 * absent one. When all exist, the constructor stores them, and chatShareTip is also exposed as
 * vChatShareTip.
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

import com.netease.lottery.R;

public final class LayoutGrouponSharePopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout chatShareLayout;

  @NonNull
  public final ImageView chatShareIcon;

  @NonNull
  public final TextView chatShareTip;

  /**
   * Found under id vTitle, which bind reads from com.netease.Lottomat.R.
   */
  @NonNull
  public final TextView title;

  // The same views under the names the callers use.
  @NonNull
  public final TextView vChatShareTip;

  private LayoutGrouponSharePopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout chatShareLayout,
      @NonNull ImageView chatShareIcon, @NonNull TextView chatShareTip, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.chatShareLayout = chatShareLayout;
    this.chatShareIcon = chatShareIcon;
    this.chatShareTip = chatShareTip;
    this.title = title;
    // Only the tip gets an alias; both fields hold the same TextView.
    this.vChatShareTip = chatShareTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrouponSharePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrouponSharePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_groupon_share_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrouponSharePopwindowBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps to the line after this block with id still naming the
    // missing view. For example, a layout lacking vChatShareIcon fails there, and vChatShareTip
    // and vTitle are never searched.
    missingId: {
      id = R.id.vCancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.vChatShare;
      ConstraintLayout chatShareLayout = rootView.findViewById(id);
      if (chatShareLayout == null) {
        break missingId;
      }

      id = R.id.vChatShareIcon;
      ImageView chatShareIcon = rootView.findViewById(id);
      if (chatShareIcon == null) {
        break missingId;
      }

      id = R.id.vChatShareTip;
      TextView chatShareTip = rootView.findViewById(id);
      if (chatShareTip == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.vTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, after all five children are known to exist, and throws
      // ClassCastException if it is not a ConstraintLayout.
      return new LayoutGrouponSharePopwindowBinding((ConstraintLayout) rootView, cancel,
          chatShareLayout, chatShareIcon, chatShareTip, title);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
