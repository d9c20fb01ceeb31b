/*
 * Gives typed access to the views of a game layout whose root is a NestedScrollView. Callers reach
 * bind either directly or through inflate. bind looks up twelve children by id in declaration
 * order and throws on the first one missing, naming it. Nine of those children are also exposed a
 * second time through alias fields holding the same objects. vGame and vGameTop have no alias and
 * are reachable only under their v-prefixed names.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.CountDownView1;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GameBeforeFragmentBinding implements ViewBinding {
  /**
   * The scroll view at the top of the tree. bind casts it, so a layout whose top element is
   * another type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView vAvatar;

  @NonNull
  public final TextView vAwardTitle;

  @NonNull
  public final ImageView vAwardsIcon;

  @NonNull
  public final LinearLayout vChatExpLayout;

  @NonNull
  public final TextView vChatOpenDes;

  @NonNull
  public final ConstraintLayout vGame;

  @NonNull
  public final RecyclerView vGameList;

  @NonNull
  public final ImageView vGameTop;

  @NonNull
  public final LinearLayout vPrizeLayout;

  @NonNull
  public final CountDownView1 vSchemeCountDown;

  @NonNull
  public final TextView vTips;

  @NonNull
  public final TextView vUserAwards;

  // The same views under the names the callers use.
  @NonNull
  public final CountDownView1 schemeCountDownView;

  @NonNull
  public final TextView chatOpenDesView;

  @NonNull
  public final RecyclerView gameListView;

  @NonNull
  public final LinearLayout chatExpLayout;

  @NonNull
  public final LinearLayout prizeLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView awardTitleView;

  @NonNull
  public final ImageView awardsIconView;

  @NonNull
  public final TextView userAwardsView;

  /**
   * Receives only views that bind has confirmed are present. Each alias assignment below copies a
   * reference, not a view, so an alias and its twin stay the same object for the binding's
   * lifetime.
   */
  private GameBeforeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView vAvatar, @NonNull TextView vAwardTitle,
      @NonNull ImageView vAwardsIcon, @NonNull LinearLayout vChatExpLayout,
      @NonNull TextView vChatOpenDes, @NonNull ConstraintLayout vGame,
      @NonNull RecyclerView vGameList, @NonNull ImageView vGameTop,
      @NonNull LinearLayout vPrizeLayout, @NonNull CountDownView1 vSchemeCountDown,
      @NonNull TextView vTips, @NonNull TextView vUserAwards) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
    this.vAwardTitle = vAwardTitle;
    this.vAwardsIcon = vAwardsIcon;
    this.vChatExpLayout = vChatExpLayout;
    this.vChatOpenDes = vChatOpenDes;
    this.vGame = vGame;
    this.vGameList = vGameList;
    this.vGameTop = vGameTop;
    this.vPrizeLayout = vPrizeLayout;
    this.vSchemeCountDown = vSchemeCountDown;
    this.vTips = vTips;
    this.vUserAwards = vUserAwards;
    this.schemeCountDownView = vSchemeCountDown;
    this.chatOpenDesView = vChatOpenDes;
    this.gameListView = vGameList;
    this.chatExpLayout = vChatExpLayout;
    this.prizeLayout = vPrizeLayout;
    this.avatarView = vAvatar;
    this.awardTitleView = vAwardTitle;
    this.awardsIconView = vAwardsIcon;
    this.userAwardsView = vUserAwards;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBeforeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no container layout params; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBeforeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here; the addView below
    // does that only on request. This keeps the value passed to bind the scroll view rather than
    // the parent.
    View root = inflater.inflate(R.layout.game_before_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBeforeFragmentBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup returned null, and the error message is
    // built from it.
    int id;
    // Lookups run top to bottom and the first null breaks out, so only one missing id is ever
    // reported even if several are absent. Example: with vGame and vTips both missing, the error
    // names vGame, and vTips is never searched.
    missingId: {
      id = R.id.vAvatar;
      // The generic lookup returns whatever type the local asks for. A view found under this id
      // that is not a CircleImageView throws ClassCastException here instead of giving the
      // missing-id error.
      CircleImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.vAwardTitle;
      TextView vAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAwardTitle == null) {
        break missingId;
      }

      id = R.id.vAwardsIcon;
      ImageView vAwardsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vAwardsIcon == null) {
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

      id = R.id.vGame;
      ConstraintLayout vGame = ViewBindings.findChildViewById(rootView, id);
      if (vGame == null) {
        break missingId;
      }

      id = R.id.vGameList;
      RecyclerView vGameList = ViewBindings.findChildViewById(rootView, id);
      if (vGameList == null) {
        break missingId;
      }

      id = R.id.vGameTop;
      ImageView vGameTop = ViewBindings.findChildViewById(rootView, id);
      if (vGameTop == null) {
        break missingId;
      }

      id = R.id.vPrizeLayout;
      LinearLayout vPrizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPrizeLayout == null) {
        break missingId;
      }

      id = R.id.vSchemeCountDown;
      // A custom widget resolved like the rest; it is only found and stored here, with no setup
      // done on it.
      CountDownView1 vSchemeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeCountDown == null) {
        break missingId;
      }

      id = R.id.vTips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      id = R.id.vUserAwards;
      TextView vUserAwards = ViewBindings.findChildViewById(rootView, id);
      if (vUserAwards == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the top element is not a NestedScrollView.
      return new GameBeforeFragmentBinding((NestedScrollView) rootView, vAvatar, vAwardTitle,
          vAwardsIcon, vChatExpLayout, vChatOpenDes, vGame, vGameList, vGameTop, vPrizeLayout,
          vSchemeCountDown, vTips, vUserAwards);
    }
    // getResourceName turns the stored integer id into its package:id/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
