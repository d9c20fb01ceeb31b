/*
 * Binds the item_message_chat_gift layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the two required text views by id, then either returns a binding
 * holding them or throws naming the first id it did not find.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemMessageChatGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftTips;

  @NonNull
  public final TextView userName;

  private ItemMessageChatGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftTips, @NonNull TextView userName) {
    this.rootView = rootView;
    this.giftTips = giftTips;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the layout root as the returned view, while parent still supplies layout
    // params. Attaching is done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_chat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageChatGiftBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vGiftTips;
      TextView giftTips = ViewBindings.findChildViewById(rootView, id);
      if (giftTips == null) {
        break missingId;
      }

      id = R.id.vUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMessageChatGiftBinding((ConstraintLayout) rootView, giftTips, userName);
    }
    // id still holds the id that failed. For example, when vGiftTips is found but vUserName is
    // not, the message names vUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
