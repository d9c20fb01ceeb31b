/*
 * Gives typed access to the views of a game layout whose root is a ConstraintLayout and whose
 * vGame child is a NestedScrollView. The views are found through the shared inflate-then-bind
 * path. bind looks up ten children by id and throws on the first one missing. Seven alias fields
 * repeat found views under other names. Among them, medalLayout holds the view found under
 * vUserInfo and gameView the one found under vGame, so each alias name does not always match the
 * id it came from.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GameFragmentBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so this layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView vAvatar;

  @NonNull
  public final TextView vAwardTitle;

  @NonNull
  public final ImageView vAwardsIcon;

  @NonNull
  public final CardView vBack;

  @NonNull
  public final NestedScrollView vGame;

  @NonNull
  public final RecyclerView vGameList;

  @NonNull
  public final ImageView vGameTop;

  @NonNull
  public final TextView vRule;

  @NonNull
  public final TextView vUserAwards;

  @NonNull
  public final ConstraintLayout vUserInfo;

  // The same views under the names the callers use.
  @NonNull
  public final TextView userAwards;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ConstraintLayout medalLayout;

  @NonNull
  public final CardView back;

  @NonNull
  public final NestedScrollView gameView;

  /**
   * bind supplies every argument after checking it for null. Each alias field is set from its
   * twin, so medalLayout and vUserInfo, for instance, are one object.
   */
  private GameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView vAvatar,
      @NonNull TextView vAwardTitle, @NonNull ImageView vAwardsIcon, @NonNull CardView vBack,
      @NonNull NestedScrollView vGame, @NonNull RecyclerView vGameList,
      @NonNull ImageView vGameTop, @NonNull TextView vRule, @NonNull TextView vUserAwards,
      @NonNull ConstraintLayout vUserInfo) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
    this.vAwardTitle = vAwardTitle;
    this.vAwardsIcon = vAwardsIcon;
    this.vBack = vBack;
    this.vGame = vGame;
    this.vGameList = vGameList;
    this.vGameTop = vGameTop;
    this.vRule = vRule;
    this.vUserAwards = vUserAwards;
    this.vUserInfo = vUserInfo;
    this.userAwards = vUserAwards;
    this.gameList = vGameList;
    this.avatar = vAvatar;
    this.rule = vRule;
    this.medalLayout = vUserInfo;
    this.back = vBack;
    this.gameView = vGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params that fit parent, and the
    // explicit addView attaches it only when requested.
    View root = inflater.inflate(R.layout.game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id last searched for, so the failure message can name the view that was absent.
    int id;
    // The labeled block is left at the first null, and the return at its end runs only when all
    // ten views were found. Example: if vBack is missing, id is R.id.vBack, and vGame through
    // vUserInfo are never searched.
    missingId: {
      id = R.id.vAvatar;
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

      id = R.id.vBack;
      CardView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vGame;
      // This id resolves to a NestedScrollView in this layout, so the local's type fixes what
      // class the found view must have; another class throws ClassCastException.
      NestedScrollView vGame = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vRule;
      TextView vRule = ViewBindings.findChildViewById(rootView, id);
      if (vRule == null) {
        break missingId;
      }

      id = R.id.vUserAwards;
      TextView vUserAwards = ViewBindings.findChildViewById(rootView, id);
      if (vUserAwards == null) {
        break missingId;
      }

      id = R.id.vUserInfo;
      ConstraintLayout vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new GameFragmentBinding((ConstraintLayout) rootView, vAvatar, vAwardTitle, vAwardsIcon,
          vBack, vGame, vGameList, vGameTop, vRule, vUserAwards, vUserInfo);
    }
    // Converts the failed integer id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
