/*
 * Gives typed access to the eight required views of the chat_gift_list_item layout. inflate
 * creates the layout and binds it, and bind can also wrap a root view that was already inflated.
 * bind searches each id in turn and throws as soon as one is missing, reporting that id's resource
 * name. No view here has a second name, unlike several sibling bindings.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ChatGiftListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vBG;

  @NonNull
  public final CircleImageView vGiftIcon;

  @NonNull
  public final TextView vGiftName;

  @NonNull
  public final LinearLayout vMoneyLayout;

  @NonNull
  public final TextView vNum;

  @NonNull
  public final TextView vPoint;

  @NonNull
  public final TextView vRedCurrency;

  @NonNull
  public final TextView vSlash;

  /**
   * Five of the parameters are TextView, so their order must match the call in bind exactly, or
   * the wrong text views end up in the fields without any compile error.
   */
  private ChatGiftListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vBG, @NonNull CircleImageView vGiftIcon,
      @NonNull TextView vGiftName, @NonNull LinearLayout vMoneyLayout, @NonNull TextView vNum,
      @NonNull TextView vPoint, @NonNull TextView vRedCurrency, @NonNull TextView vSlash) {
    this.rootView = rootView;
    this.vBG = vBG;
    this.vGiftIcon = vGiftIcon;
    this.vGiftName = vGiftName;
    this.vMoneyLayout = vMoneyLayout;
    this.vNum = vNum;
    this.vPoint = vPoint;
    this.vRedCurrency = vRedCurrency;
    this.vSlash = vSlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the inflated root is returned even when a parent is
    // given; the parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.chat_gift_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // There are eight lookups, from vBG to vSlash. A layout lacking both vNum and vRedCurrency
    // fails at vNum, the fifth lookup, and the message names vNum alone.
    missingId: {
      id = R.id.vBG;
      ConstraintLayout vBG = ViewBindings.findChildViewById(rootView, id);
      if (vBG == null) {
        break missingId;
      }

      id = R.id.vGiftIcon;
      CircleImageView vGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGiftIcon == null) {
        break missingId;
      }

      id = R.id.vGiftName;
      TextView vGiftName = ViewBindings.findChildViewById(rootView, id);
      if (vGiftName == null) {
        break missingId;
      }

      id = R.id.vMoneyLayout;
      LinearLayout vMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vMoneyLayout == null) {
        break missingId;
      }

      id = R.id.vNum;
      TextView vNum = ViewBindings.findChildViewById(rootView, id);
      if (vNum == null) {
        break missingId;
      }

      id = R.id.vPoint;
      TextView vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vRedCurrency;
      TextView vRedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (vRedCurrency == null) {
        break missingId;
      }

      id = R.id.vSlash;
      TextView vSlash = ViewBindings.findChildViewById(rootView, id);
      if (vSlash == null) {
        break missingId;
      }

      // vBG and the root are both ConstraintLayout, but they are stored separately: vBG is the
      // child found by id, and rootView is the cast root passed to bind.
      return new ChatGiftListItemBinding((ConstraintLayout) rootView, vBG, vGiftIcon, vGiftName,
          vMoneyLayout, vNum, vPoint, vRedCurrency, vSlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
