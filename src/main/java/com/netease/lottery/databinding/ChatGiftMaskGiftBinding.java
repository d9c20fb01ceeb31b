/*
 * Gives typed access to the nine required views of the chat_gift_mask_gift layout, including a
 * RecyclerView. inflate creates the layout and then calls bind on its root. bind checks every id
 * in turn and throws on the first one that is absent. Each view is held in exactly one field, with
 * no second name.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ChatGiftMaskGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so its lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final TextView vError;

  @NonNull
  public final TextView vMoney;

  @NonNull
  public final TextView vMoneyTips;

  @NonNull
  public final LinearLayout vPayMoney;

  @NonNull
  public final LinearLayout vPayPoint;

  @NonNull
  public final TextView vPoint;

  @NonNull
  public final LinearLayout vRecharge;

  @NonNull
  public final RecyclerView vRecyclerView;

  /**
   * The parameters repeat types: four TextView and three LinearLayout. Callers must keep the exact
   * order used in bind, since a swapped pair would compile and bind the wrong views.
   */
  private ChatGiftMaskGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View vDivider,
      @NonNull TextView vError, @NonNull TextView vMoney, @NonNull TextView vMoneyTips,
      @NonNull LinearLayout vPayMoney, @NonNull LinearLayout vPayPoint, @NonNull TextView vPoint,
      @NonNull LinearLayout vRecharge, @NonNull RecyclerView vRecyclerView) {
    this.rootView = rootView;
    this.vDivider = vDivider;
    this.vError = vError;
    this.vMoney = vMoney;
    this.vMoneyTips = vMoneyTips;
    this.vPayMoney = vPayMoney;
    this.vPayPoint = vPayPoint;
    this.vPoint = vPoint;
    this.vRecharge = vRecharge;
    this.vRecyclerView = vRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftMaskGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result carries no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftMaskGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind needs to search and cast.
    View root = inflater.inflate(R.layout.chat_gift_mask_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftMaskGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Nine lookups run from vDivider to vRecyclerView. If vPayPoint and vRecharge are both
    // missing, the block is left at vPayPoint, the sixth lookup, and vPoint, vRecharge and
    // vRecyclerView are never searched.
    missingId: {
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vError;
      TextView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.vMoney;
      TextView vMoney = ViewBindings.findChildViewById(rootView, id);
      if (vMoney == null) {
        break missingId;
      }

      id = R.id.vMoneyTips;
      TextView vMoneyTips = ViewBindings.findChildViewById(rootView, id);
      if (vMoneyTips == null) {
        break missingId;
      }

      id = R.id.vPayMoney;
      LinearLayout vPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (vPayMoney == null) {
        break missingId;
      }

      id = R.id.vPayPoint;
      LinearLayout vPayPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPayPoint == null) {
        break missingId;
      }

      id = R.id.vPoint;
      TextView vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vRecharge;
      LinearLayout vRecharge = ViewBindings.findChildViewById(rootView, id);
      if (vRecharge == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the argument order must match the
      // constructor's parameter list.
      return new ChatGiftMaskGiftBinding((ConstraintLayout) rootView, vDivider, vError, vMoney,
          vMoneyTips, vPayMoney, vPayPoint, vPoint, vRecharge, vRecyclerView);
    }
    // The message uses the full resource name of the last id tried, which is the id of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
