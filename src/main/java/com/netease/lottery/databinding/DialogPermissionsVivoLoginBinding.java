/*
 * Wraps the dialog_permissions_vivo_login layout, whose root is a TitleToolBar, and gives access
 * to that root alone. The one-argument inflate passes a null parent and does not attach.
 */
package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.widget.TitleToolBar;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogPermissionsVivoLoginBinding implements ViewBinding {
  @NonNull
  private TitleToolBar rootView;

  @Override
  @NonNull
  public TitleToolBar getRoot() {
    return rootView;
  }

  private DialogPermissionsVivoLoginBinding(@NonNull TitleToolBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogPermissionsVivoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsVivoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked; asking with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_permissions_vivo_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsVivoLoginBinding bind(@NonNull View rootView) {
    // The check is explicit because the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root view of any type other than TitleToolBar throws ClassCastException here.
    return new DialogPermissionsVivoLoginBinding((TitleToolBar) rootView);
  }
}
