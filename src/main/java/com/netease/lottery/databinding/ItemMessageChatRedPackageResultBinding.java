/*
 * Binds the item_message_chat_red_package_result layout, whose root is a QMUIPriorityLinearLayout
 * from the QMUI library, to its desc and name text views. bind resolves both ids in turn and
 * throws on the first absent one, and both inflate overloads end in bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemMessageChatRedPackageResultBinding implements ViewBinding {
  @NonNull
  private final QMUIPriorityLinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  private ItemMessageChatRedPackageResultBinding(@NonNull QMUIPriorityLinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public QMUIPriorityLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageChatRedPackageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageChatRedPackageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_chat_red_package_result, parent, false);
    // addView runs only when asked, and it throws a NullPointerException if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageChatRedPackageResultBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a QMUIPriorityLinearLayout, or the cast throws ClassCastException.
      return new ItemMessageChatRedPackageResultBinding((QMUIPriorityLinearLayout) rootView, desc,
          name);
    }
    // This line is reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
