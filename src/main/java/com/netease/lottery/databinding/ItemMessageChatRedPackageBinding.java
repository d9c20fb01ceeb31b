/*
 * Binds the item_message_chat_red_package layout, whose root is a LinearLayout holding six
 * required children: two text views, a ConstraintLayout, two more text views and an ImageView.
 * bind checks them in a fixed order and stops at the first one missing, while inflate only creates
 * the tree and hands it to bind. The chatContent view is exposed twice, under chatContent and
 * vChatContent.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemMessageChatRedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContent;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout grabLayout;

  @NonNull
  public final TextView grabResult;

  @NonNull
  public final TextView grabText;

  @NonNull
  public final ImageView redPackageBg;

  // The same views under the names the callers use.
  @NonNull
  public final TextView vChatContent;

  private ItemMessageChatRedPackageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatContent, @NonNull TextView desc, @NonNull ConstraintLayout grabLayout,
      @NonNull TextView grabResult, @NonNull TextView grabText, @NonNull ImageView redPackageBg) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.desc = desc;
    this.grabLayout = grabLayout;
    this.grabResult = grabResult;
    this.grabText = grabText;
    this.redPackageBg = redPackageBg;
    // vChatContent gets the same object as chatContent rather than a second lookup, so a change
    // made through either field reaches one view.
    this.vChatContent = chatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageChatRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageChatRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // and the binding needs that root.
    View root = inflater.inflate(R.layout.item_message_chat_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageChatRedPackageBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    // Lookups run in constructor argument order, and the first null skips every later lookup.
    missingId: {
      id = R.id.vChatContent;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.vDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.vGrabLayout;
      ConstraintLayout grabLayout = ViewBindings.findChildViewById(rootView, id);
      if (grabLayout == null) {
        break missingId;
      }

      id = R.id.vGrabResult;
      TextView grabResult = ViewBindings.findChildViewById(rootView, id);
      if (grabResult == null) {
        break missingId;
      }

      id = R.id.vGrabText;
      TextView grabText = ViewBindings.findChildViewById(rootView, id);
      if (grabText == null) {
        break missingId;
      }

      id = R.id.vRedPackageBg;
      ImageView redPackageBg = ViewBindings.findChildViewById(rootView, id);
      if (redPackageBg == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemMessageChatRedPackageBinding((LinearLayout) rootView, chatContent, desc,
          grabLayout, grabResult, grabText, redPackageBg);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
