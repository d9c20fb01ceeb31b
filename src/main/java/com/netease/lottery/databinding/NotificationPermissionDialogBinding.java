/*
 * Binds the notification_permission_dialog layout, whose ConstraintLayout root holds a button row,
 * a divider view and two buttons. The inflate overloads build the tree and hand its root to bind,
 * which looks up the four children in order and either builds the binding or throws, naming the
 * first missing id. All fields are final and set once by the private constructor.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class NotificationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout vButtonLayout;

  @NonNull
  public final View vDivLine;

  @NonNull
  public final Button vNegativeButton;

  @NonNull
  public final Button vPositiveButton;

  private NotificationPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout vButtonLayout, @NonNull View vDivLine, @NonNull Button vNegativeButton,
      @NonNull Button vPositiveButton) {
    this.rootView = rootView;
    this.vButtonLayout = vButtonLayout;
    this.vDivLine = vDivLine;
    this.vNegativeButton = vNegativeButton;
    this.vPositiveButton = vPositiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups run vButtonLayout, vDivLine, vNegativeButton, vPositiveButton; if two are absent,
    // only the first one reached appears in the message.
    missingId: {
      id = R.id.vButtonLayout;
      LinearLayout vButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (vButtonLayout == null) {
        break missingId;
      }

      id = R.id.vDivLine;
      // vDivLine is typed as plain View, so a view of any class carrying this id satisfies the
      // lookup.
      View vDivLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivLine == null) {
        break missingId;
      }

      id = R.id.vNegativeButton;
      Button vNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (vNegativeButton == null) {
        break missingId;
      }

      id = R.id.vPositiveButton;
      Button vPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (vPositiveButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new NotificationPermissionDialogBinding((ConstraintLayout) rootView, vButtonLayout,
          vDivLine, vNegativeButton, vPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attachment, if
    // requested, is done just below.
    View root = inflater.inflate(R.layout.notification_permission_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
