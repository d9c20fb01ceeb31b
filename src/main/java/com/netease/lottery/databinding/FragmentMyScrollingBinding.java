/*
 * Binds the fragment_my_scrolling layout: a CoordinatorLayout root with an AppBarLayout, two
 * TitleToolBars, a Toolbar, a NestedScrollView, several ConstraintLayout, TextView, ImageView and
 * LinearLayout children, and two included sub-layouts wrapped in their own binding classes.
 * inflate builds the tree unattached and passes it to bind. bind resolves every child by ID in a
 * fixed sequence and binds the two included layouts through those classes' bind methods. It then
 * either returns a binding with every field filled or throws, naming the first ID that could not
 * be found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.Lottomat.R;
import com.netease.lottery.widget.TitleToolBar;

public final class FragmentMyScrollingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * coordinatorLayout is the root view itself rather than a child found by ID, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TitleToolBar titleToolBar1;

  @NonNull
  public final TitleToolBar titleToolBar2;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout favor;

  @NonNull
  public final ConstraintLayout help;

  @NonNull
  public final TextView helpDot;

  /**
   * Holds a FragmentMyScrollingUnloginBinding built from the view with ID vLoginLayout, not a raw
   * View; that sub-layout's children are reached through this binding.
   */
  @NonNull
  public final FragmentMyScrollingUnloginBinding loginLayout;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final TextView messageDot;

  @NonNull
  public final ConstraintLayout model;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout order;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topBackBg;

  /**
   * Holds a FragmentMyScrollingLoginBinding built from the view with ID vUserInfoLayout, while
   * loginLayout holds the Unlogin one, so pick the field by its type when reaching into either
   * sub-layout.
   */
  @NonNull
  public final FragmentMyScrollingLoginBinding userInfoLayout;

  @NonNull
  public final TextView userPackAnswerTips;

  @NonNull
  public final ConstraintLayout userPackList;

  @NonNull
  public final TextView userPackListDot;

  @NonNull
  public final ImageView vipCardArrow;

  @NonNull
  public final ImageView vipCardBg;

  @NonNull
  public final TextView vipCardCheck;

  @NonNull
  public final TextView vipCardDesc;

  @NonNull
  public final ImageView vipCardDot;

  @NonNull
  public final LinearLayout vipCardList;

  /**
   * Only bind calls this private constructor, and it stores each argument as given; the fields are
   * non-null because bind checks every lookup before getting here.
   */
  private FragmentMyScrollingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TitleToolBar titleToolBar1,
      @NonNull TitleToolBar titleToolBar2, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout favor, @NonNull ConstraintLayout help, @NonNull TextView helpDot,
      @NonNull FragmentMyScrollingUnloginBinding loginLayout, @NonNull ConstraintLayout message,
      @NonNull TextView messageDot, @NonNull ConstraintLayout model,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout order,
      @NonNull ImageView setting, @NonNull Toolbar toolbar, @NonNull ImageView topBackBg,
      @NonNull FragmentMyScrollingLoginBinding userInfoLayout,
      @NonNull TextView userPackAnswerTips, @NonNull ConstraintLayout userPackList,
      @NonNull TextView userPackListDot, @NonNull ImageView vipCardArrow,
      @NonNull ImageView vipCardBg, @NonNull TextView vipCardCheck, @NonNull TextView vipCardDesc,
      @NonNull ImageView vipCardDot, @NonNull LinearLayout vipCardList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.titleToolBar1 = titleToolBar1;
    this.titleToolBar2 = titleToolBar2;
    this.appBarLayout = appBarLayout;
    this.favor = favor;
    this.help = help;
    this.helpDot = helpDot;
    this.loginLayout = loginLayout;
    this.message = message;
    this.messageDot = messageDot;
    this.model = model;
    this.nestedScrollView = nestedScrollView;
    this.order = order;
    this.setting = setting;
    this.toolbar = toolbar;
    this.topBackBg = topBackBg;
    this.userInfoLayout = userInfoLayout;
    this.userPackAnswerTips = userPackAnswerTips;
    this.userPackList = userPackList;
    this.userPackListDot = userPackListDot;
    this.vipCardArrow = vipCardArrow;
    this.vipCardBg = vipCardBg;
    this.vipCardCheck = vipCardCheck;
    this.vipCardDesc = vipCardDesc;
    this.vipCardDot = vipCardDot;
    this.vipCardList = vipCardList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyScrollingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view whose lookup
    // returned null; the error path below reads it.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any missing-ID check can run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // ViewBindings.findChildViewById searches the root's descendants for the ID and returns null
      // when none matches; each null breaks to the error path.
      id = R.id.titleToolBar1;
      TitleToolBar titleToolBar1 = ViewBindings.findChildViewById(rootView, id);
      if (titleToolBar1 == null) {
        break missingId;
      }

      id = R.id.titleToolBar2;
      TitleToolBar titleToolBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleToolBar2 == null) {
        break missingId;
      }

      id = R.id.vAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.vFavor;
      ConstraintLayout favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.vHelp;
      ConstraintLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.vHelpDot;
      TextView helpDot = ViewBindings.findChildViewById(rootView, id);
      if (helpDot == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views; the null check must come before the
      // nested bind, which needs an existing view to wrap.
      id = R.id.vLoginLayout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // The nested binding checks the included layout's own children; any exception it throws
      // leaves this method directly, bypassing the missingId error path.
      FragmentMyScrollingUnloginBinding loginLayoutBinding = FragmentMyScrollingUnloginBinding.bind(loginLayout);

      id = R.id.vMessage;
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.vMessageDot;
      TextView messageDot = ViewBindings.findChildViewById(rootView, id);
      if (messageDot == null) {
        break missingId;
      }

      id = R.id.vModel;
      ConstraintLayout model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.vNestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.vOrder;
      ConstraintLayout order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.vSetting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID resource is vTopBackBG with uppercase BG while the field is topBackBg; vVipCardBG
      // and vipCardBg differ the same way, so search the layout by the ID, not the field name.
      id = R.id.vTopBackBG;
      ImageView topBackBg = ViewBindings.findChildViewById(rootView, id);
      if (topBackBg == null) {
        break missingId;
      }

      id = R.id.vUserInfoLayout;
      View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }
      // As with the login layout above, a failure inside this nested bind propagates unchanged
      // instead of producing the missing-view message.
      FragmentMyScrollingLoginBinding userInfoLayoutBinding = FragmentMyScrollingLoginBinding.bind(userInfoLayout);

      id = R.id.vUserPackAnswerTips;
      TextView userPackAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (userPackAnswerTips == null) {
        break missingId;
      }

      id = R.id.vUserPackList;
      ConstraintLayout userPackList = ViewBindings.findChildViewById(rootView, id);
      if (userPackList == null) {
        break missingId;
      }

      id = R.id.vUserPackListDot;
      TextView userPackListDot = ViewBindings.findChildViewById(rootView, id);
      if (userPackListDot == null) {
        break missingId;
      }

      id = R.id.vVipCardArrow;
      ImageView vipCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (vipCardArrow == null) {
        break missingId;
      }

      id = R.id.vVipCardBG;
      ImageView vipCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vipCardBg == null) {
        break missingId;
      }

      id = R.id.vVipCardCheck;
      TextView vipCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipCardCheck == null) {
        break missingId;
      }

      id = R.id.vVipCardDesc;
      TextView vipCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipCardDesc == null) {
        break missingId;
      }

      id = R.id.vVipCardDot;
      ImageView vipCardDot = ViewBindings.findChildViewById(rootView, id);
      if (vipCardDot == null) {
        break missingId;
      }

      id = R.id.vVipCardList;
      LinearLayout vipCardList = ViewBindings.findChildViewById(rootView, id);
      if (vipCardList == null) {
        break missingId;
      }

      // Reached only once all twenty-five ID lookups and both nested binds succeed; the arguments
      // must follow the constructor's parameter order, because neighbours often share a type (six
      // are ConstraintLayouts) and a swap would still compile.
      return new FragmentMyScrollingBinding((CoordinatorLayout) rootView, coordinatorLayout,
          titleToolBar1, titleToolBar2, appBarLayout, favor, help, helpDot, loginLayoutBinding,
          message, messageDot, model, nestedScrollView, order, setting, toolbar, topBackBg,
          userInfoLayoutBinding, userPackAnswerTips, userPackList, userPackListDot, vipCardArrow,
          vipCardBg, vipCardCheck, vipCardDesc, vipCardDot, vipCardList);
    }
    // For example, if vMessage is missing, the views up through vLoginLayout have already been
    // found and its nested binding built, id equals R.id.vMessage, and the message ends with that
    // ID's resource name; nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
