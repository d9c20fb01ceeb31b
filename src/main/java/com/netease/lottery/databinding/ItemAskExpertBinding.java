/*
 * Binds the item_ask_expert layout, whose root is a CardView holding a Button, a CircleImageView
 * from the circleimageview library and four TextViews. bind checks all six ids in a fixed order
 * and throws for the first one it does not find. Two of the TextViews are also stored under alias
 * fields, expirationDate and expertSlogan, which point at the same objects as vExpirationDate and
 * vExpertSlogen. The inflate overloads create the tree and pass its root to bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAskExpertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button vAskBtn;

  /**
   * A CircleImageView, so the lookup below must find a view of that class under this id, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView vExpertAvatar;

  @NonNull
  public final TextView vExpertName;

  @NonNull
  public final TextView vExpertSlogen;

  @NonNull
  public final TextView vExpirationDate;

  @NonNull
  public final TextView vPackServiceBtn;

  // The same views under the names the callers use.
  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView expertSlogan;

  /**
   * Only vExpirationDate and vExpertSlogen receive aliases; the other four views are reachable
   * through their v-prefixed fields only.
   */
  private ItemAskExpertBinding(@NonNull CardView rootView, @NonNull Button vAskBtn,
      @NonNull CircleImageView vExpertAvatar, @NonNull TextView vExpertName,
      @NonNull TextView vExpertSlogen, @NonNull TextView vExpirationDate,
      @NonNull TextView vPackServiceBtn) {
    this.rootView = rootView;
    this.vAskBtn = vAskBtn;
    this.vExpertAvatar = vExpertAvatar;
    this.vExpertName = vExpertName;
    this.vExpertSlogen = vExpertSlogen;
    this.vExpirationDate = vExpirationDate;
    this.vPackServiceBtn = vPackServiceBtn;
    this.expirationDate = vExpirationDate;
    // The alias is spelled expertSlogan while its source is vExpertSlogen; both names hold the
    // same TextView.
    this.expertSlogan = vExpertSlogen;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_ask_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskExpertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is vAskBtn, vExpertAvatar, vExpertName, vExpertSlogen, vExpirationDate,
    // vPackServiceBtn; a layout missing both vExpertName and vPackServiceBtn reports vExpertName.
    missingId: {
      id = R.id.vAskBtn;
      Button vAskBtn = ViewBindings.findChildViewById(rootView, id);
      if (vAskBtn == null) {
        break missingId;
      }

      id = R.id.vExpertAvatar;
      CircleImageView vExpertAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vExpertAvatar == null) {
        break missingId;
      }

      id = R.id.vExpertName;
      TextView vExpertName = ViewBindings.findChildViewById(rootView, id);
      if (vExpertName == null) {
        break missingId;
      }

      id = R.id.vExpertSlogen;
      TextView vExpertSlogen = ViewBindings.findChildViewById(rootView, id);
      if (vExpertSlogen == null) {
        break missingId;
      }

      id = R.id.vExpirationDate;
      TextView vExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (vExpirationDate == null) {
        break missingId;
      }

      id = R.id.vPackServiceBtn;
      TextView vPackServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (vPackServiceBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemAskExpertBinding((CardView) rootView, vAskBtn, vExpertAvatar, vExpertName,
          vExpertSlogen, vExpirationDate, vPackServiceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
