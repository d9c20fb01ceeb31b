/*
 * Binds the item_chat_gift_task layout: a ConstraintLayout root with four TextViews and one
 * ImageView, all required. bind looks each one up by id, stops at the first that is missing and
 * throws a NullPointerException naming it. Every view is stored twice, in a v-prefixed field and
 * in a short alias that holds the same object. The inflate overloads only produce the root that
 * bind then receives.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemChatGiftTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vBtn;

  @NonNull
  public final TextView vBtnTips;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final TextView vName;

  @NonNull
  public final TextView vTaskDesc;

  // The same views under the names the callers use.
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final TextView btnTips;

  /**
   * The five aliases are assigned in a different order from their declarations, but each simply
   * copies the reference of its v-prefixed twin, so the order has no effect.
   */
  private ItemChatGiftTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vBtn,
      @NonNull TextView vBtnTips, @NonNull ImageView vIcon, @NonNull TextView vName,
      @NonNull TextView vTaskDesc) {
    this.rootView = rootView;
    this.vBtn = vBtn;
    this.vBtnTips = vBtnTips;
    this.vIcon = vIcon;
    this.vName = vName;
    this.vTaskDesc = vTaskDesc;
    this.btn = vBtn;
    this.icon = vIcon;
    this.name = vName;
    this.taskDesc = vTaskDesc;
    this.btnTips = vBtnTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGiftTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGiftTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat_gift_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGiftTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run vBtn, vBtnTips, vIcon, vName, vTaskDesc; if vIcon and vTaskDesc were both
    // absent, only vIcon would be reported.
    missingId: {
      id = R.id.vBtn;
      TextView vBtn = ViewBindings.findChildViewById(rootView, id);
      if (vBtn == null) {
        break missingId;
      }

      id = R.id.vBtnTips;
      TextView vBtnTips = ViewBindings.findChildViewById(rootView, id);
      if (vBtnTips == null) {
        break missingId;
      }

      id = R.id.vIcon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vTaskDesc;
      TextView vTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (vTaskDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemChatGiftTaskBinding((ConstraintLayout) rootView, vBtn, vBtnTips, vIcon, vName,
          vTaskDesc);
    }
    // Reached only after a break, so id holds the failing lookup, and getResourceName expands it
    // into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
