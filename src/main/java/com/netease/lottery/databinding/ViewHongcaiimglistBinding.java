/*
 * Binds the view_hongcaiimglist layout, whose FrameLayout root holds a RecyclerView, three
 * LinearLayout groups and four TextViews. inflate builds the tree and passes its root to bind,
 * which finds all eight children in a fixed order and throws on the first one absent. Five
 * children also get alias fields that refer to the same objects. list, vNormalDes and vUnLoginDes
 * have no alias.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ViewHongcaiimglistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id recyclerView; a missing one is reported under that name.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView vLogin;

  @NonNull
  public final TextView vNormalDes;

  @NonNull
  public final LinearLayout vNormalLayout;

  @NonNull
  public final TextView vOpenVIP;

  @NonNull
  public final TextView vUnLoginDes;

  @NonNull
  public final LinearLayout vUnLoginLayout;

  @NonNull
  public final LinearLayout vVipNormalLayout;

  // The same views under the names the callers use.
  @NonNull
  public final LinearLayout unLoginLayout;

  @NonNull
  public final LinearLayout vipNormalLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final TextView login;

  /**
   * Alias of vOpenVIP; the two names differ in case but refer to one TextView.
   */
  @NonNull
  public final TextView openVip;

  /**
   * Private; only bind calls it, with all eight children already found.
   */
  private ViewHongcaiimglistBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView vLogin, @NonNull TextView vNormalDes, @NonNull LinearLayout vNormalLayout,
      @NonNull TextView vOpenVIP, @NonNull TextView vUnLoginDes,
      @NonNull LinearLayout vUnLoginLayout, @NonNull LinearLayout vVipNormalLayout) {
    this.rootView = rootView;
    this.list = list;
    this.vLogin = vLogin;
    this.vNormalDes = vNormalDes;
    this.vNormalLayout = vNormalLayout;
    this.vOpenVIP = vOpenVIP;
    this.vUnLoginDes = vUnLoginDes;
    this.vUnLoginLayout = vUnLoginLayout;
    this.vVipNormalLayout = vVipNormalLayout;
    // Each alias is assigned the same reference as its v-prefixed field, so, for example, login
    // and vLogin are one TextView.
    this.unLoginLayout = vUnLoginLayout;
    this.vipNormalLayout = vVipNormalLayout;
    this.normalLayout = vNormalLayout;
    this.login = vLogin;
    this.openVip = vOpenVIP;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHongcaiimglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHongcaiimglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.view_hongcaiimglist, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHongcaiimglistBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups run in constructor-parameter order, starting with recyclerView and ending with
    // vVipNormalLayout; if several are absent, only the first is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vLogin;
      TextView vLogin = ViewBindings.findChildViewById(rootView, id);
      if (vLogin == null) {
        break missingId;
      }

      id = R.id.vNormalDes;
      TextView vNormalDes = ViewBindings.findChildViewById(rootView, id);
      if (vNormalDes == null) {
        break missingId;
      }

      id = R.id.vNormalLayout;
      LinearLayout vNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (vNormalLayout == null) {
        break missingId;
      }

      id = R.id.vOpenVIP;
      TextView vOpenVIP = ViewBindings.findChildViewById(rootView, id);
      if (vOpenVIP == null) {
        break missingId;
      }

      id = R.id.vUnLoginDes;
      TextView vUnLoginDes = ViewBindings.findChildViewById(rootView, id);
      if (vUnLoginDes == null) {
        break missingId;
      }

      id = R.id.vUnLoginLayout;
      LinearLayout vUnLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (vUnLoginLayout == null) {
        break missingId;
      }

      id = R.id.vVipNormalLayout;
      LinearLayout vVipNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (vVipNormalLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewHongcaiimglistBinding((FrameLayout) rootView, list, vLogin, vNormalDes,
          vNormalLayout, vOpenVIP, vUnLoginDes, vUnLoginLayout, vVipNormalLayout);
    }
    // The failed id becomes its package:type/entry resource name, so an absent vOpenVIP, for
    // example, gives a message ending in id/vOpenVIP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
