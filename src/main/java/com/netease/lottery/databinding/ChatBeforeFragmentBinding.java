/*
 * Gives typed access to the seven required views of the chat_before_fragment layout. inflate
 * builds the layout and calls bind, which looks up each child by id in a fixed order. bind stops
 * at the first missing child and throws with its resource name; otherwise it passes every view to
 * the private constructor. Six of the views also get a second field name, and each pair shares one
 * view object.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.CountDownView1;

/**
 * All views are final and set once, so a binding stays tied to the one inflated layout it was
 * built from.
 */
public final class ChatBeforeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout vChatExpLayout;

  @NonNull
  public final TextView vChatOpenDes;

  @NonNull
  public final TextView vFollowNum;

  @NonNull
  public final LinearLayout vPrizeLayout;

  @NonNull
  public final CountDownView1 vSchemeCountDown;

  @NonNull
  public final TextView vTips;

  // The same views under the names the callers use.
  @NonNull
  public final CountDownView1 schemeCountDownView;

  @NonNull
  public final TextView chatOpenDesView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView followNumView;

  @NonNull
  public final LinearLayout chatExpLayout;

  @NonNull
  public final LinearLayout prizeLayout;

  /**
   * Four parameters are TextView and two are LinearLayout, so swapping arguments of the same type
   * would still compile but bind the wrong views; the order must match the call in bind.
   */
  private ChatBeforeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView follow,
      @NonNull LinearLayout vChatExpLayout, @NonNull TextView vChatOpenDes,
      @NonNull TextView vFollowNum, @NonNull LinearLayout vPrizeLayout,
      @NonNull CountDownView1 vSchemeCountDown, @NonNull TextView vTips) {
    this.rootView = rootView;
    this.follow = follow;
    this.vChatExpLayout = vChatExpLayout;
    this.vChatOpenDes = vChatOpenDes;
    this.vFollowNum = vFollowNum;
    this.vPrizeLayout = vPrizeLayout;
    this.vSchemeCountDown = vSchemeCountDown;
    this.vTips = vTips;
    // Each alias is assigned the same argument as its v-prefixed or plain field, for example
    // followView and follow both hold the TextView found under the follow id.
    this.schemeCountDownView = vSchemeCountDown;
    this.chatOpenDesView = vChatOpenDes;
    this.followView = follow;
    this.followNumView = vFollowNum;
    this.chatExpLayout = vChatExpLayout;
    this.prizeLayout = vPrizeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBeforeFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // The seven lookups run from follow to vTips in the written order, and id always holds the id
    // just searched. If vFollowNum is missing, the loop over names ends there with id set to
    // vFollowNum, and vPrizeLayout, vSchemeCountDown and vTips are never searched.
    missingId: {
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.vChatExpLayout;
      LinearLayout vChatExpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vChatExpLayout == null) {
        break missingId;
      }

      id = R.id.vChatOpenDes;
      TextView vChatOpenDes = ViewBindings.findChildViewById(rootView, id);
      if (vChatOpenDes == null) {
        break missingId;
      }

      id = R.id.vFollowNum;
      TextView vFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (vFollowNum == null) {
        break missingId;
      }

      id = R.id.vPrizeLayout;
      LinearLayout vPrizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPrizeLayout == null) {
        break missingId;
      }

      id = R.id.vSchemeCountDown;
      CountDownView1 vSchemeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeCountDown == null) {
        break missingId;
      }

      id = R.id.vTips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; the root must be a
      // ConstraintLayout, or the cast throws.
      return new ChatBeforeFragmentBinding((ConstraintLayout) rootView, follow, vChatExpLayout,
          vChatOpenDes, vFollowNum, vPrizeLayout, vSchemeCountDown, vTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatBeforeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent layout parameters and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBeforeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own root and not the parent; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_before_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
