/*
 * Holds typed references to the root ConstraintLayout and seven child views of the newer_tips_view
 * layout, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each child by id in a fixed order and throws on the
 * first one absent; only then does it call the private constructor. Each child is stored twice,
 * once under its v-prefixed name and once under a shorter alias, and both fields point at the same
 * view object.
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

public final class NewerTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vBackground;

  @NonNull
  public final TextView vBuyOther;

  @NonNull
  public final ImageView vLock;

  @NonNull
  public final TextView vTips1;

  @NonNull
  public final TextView vTips2;

  @NonNull
  public final TextView vTips3;

  @NonNull
  public final TextView vTips4;

  // The same views under the names the callers use.
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buyOther;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * arguments is null.
   */
  private NewerTipsViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBackground,
      @NonNull TextView vBuyOther, @NonNull ImageView vLock, @NonNull TextView vTips1,
      @NonNull TextView vTips2, @NonNull TextView vTips3, @NonNull TextView vTips4) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.vBuyOther = vBuyOther;
    this.vLock = vLock;
    this.vTips1 = vTips1;
    this.vTips2 = vTips2;
    this.vTips3 = vTips3;
    this.vTips4 = vTips4;
    // Aliases are assigned from the same parameters, so tips1 and vTips1 are one TextView; text
    // set through either name shows through both.
    this.background = vBackground;
    this.buyOther = vBuyOther;
    this.lock = vLock;
    this.tips1 = vTips1;
    this.tips2 = vTips2;
    this.tips3 = vTips3;
    this.tips4 = vTips4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewerTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere, so the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewerTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is the view bind expects; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.newer_tips_view, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewerTipsViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies exactly the
    // view that was not found.
    missingId: {
      id = R.id.vBackground;
      ImageView vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBuyOther;
      TextView vBuyOther = ViewBindings.findChildViewById(rootView, id);
      if (vBuyOther == null) {
        break missingId;
      }

      id = R.id.vLock;
      ImageView vLock = ViewBindings.findChildViewById(rootView, id);
      if (vLock == null) {
        break missingId;
      }

      id = R.id.vTips1;
      TextView vTips1 = ViewBindings.findChildViewById(rootView, id);
      if (vTips1 == null) {
        break missingId;
      }

      id = R.id.vTips2;
      TextView vTips2 = ViewBindings.findChildViewById(rootView, id);
      if (vTips2 == null) {
        break missingId;
      }

      id = R.id.vTips3;
      TextView vTips3 = ViewBindings.findChildViewById(rootView, id);
      if (vTips3 == null) {
        break missingId;
      }

      id = R.id.vTips4;
      TextView vTips4 = ViewBindings.findChildViewById(rootView, id);
      if (vTips4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new NewerTipsViewBinding((ConstraintLayout) rootView, vBackground, vBuyOther, vLock,
          vTips1, vTips2, vTips3, vTips4);
    }
    // getResourceName turns the int id into package:type/entry text, so a missing vLock, for
    // example, gives a message ending in id/vLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
