/*
 * Binds the item_scheme_bet_other layout: a ConstraintLayout root with an ImageView hitFlag, two
 * LinearLayouts (itemVoList and playLayout), a CardView playItem and a TextView playName. bind
 * looks up these five children in that order and either returns a binding holding them or throws
 * with the first absent id. Both inflate overloads create the tree and call bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Exposes the child views as public final fields, and the root only through getRoot.
 */
public final class ItemSchemeBetOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hitFlag;

  @NonNull
  public final LinearLayout itemVoList;

  @NonNull
  public final CardView playItem;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playName;

  private ItemSchemeBetOtherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hitFlag,
      @NonNull LinearLayout itemVoList, @NonNull CardView playItem,
      @NonNull LinearLayout playLayout, @NonNull TextView playName) {
    this.rootView = rootView;
    this.hitFlag = hitFlag;
    this.itemVoList = itemVoList;
    this.playItem = playItem;
    this.playLayout = playLayout;
    this.playName = playName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeBetOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeBetOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.item_scheme_bet_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeBetOtherBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vHitFlag;
      // Each lookup is typed by its variable, so a view of another class under the id throws
      // ClassCastException at the assignment.
      ImageView hitFlag = ViewBindings.findChildViewById(rootView, id);
      if (hitFlag == null) {
        break missingId;
      }

      id = R.id.vItemVoList;
      LinearLayout itemVoList = ViewBindings.findChildViewById(rootView, id);
      if (itemVoList == null) {
        break missingId;
      }

      id = R.id.vPlayItem;
      CardView playItem = ViewBindings.findChildViewById(rootView, id);
      if (playItem == null) {
        break missingId;
      }

      id = R.id.vPlayLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.vPlayName;
      TextView playName = ViewBindings.findChildViewById(rootView, id);
      if (playName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemSchemeBetOtherBinding((ConstraintLayout) rootView, hitFlag, itemVoList,
          playItem, playLayout, playName);
    }
    // id is the first of vHitFlag, vItemVoList, vPlayItem, vPlayLayout and vPlayName that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
