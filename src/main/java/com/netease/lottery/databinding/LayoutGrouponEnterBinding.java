/*
 * Binds layout_groupon_enter, a ConstraintLayout holding a divider, an icon, an inner layout, an
 * enter icon and two texts. bind looks up six ids in order, stops at the first one missing and
 * throws with its resource name. When all are found, the constructor stores each view once under
 * its plain name and again, for three of them, under a v-prefixed alias.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutGrouponEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, since bind only checks that it exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icGroupon;

  /**
   * Found under id vGroupon, even though the field has a different name.
   */
  @NonNull
  public final ConstraintLayout grouponLayout;

  @NonNull
  public final ImageView grouponEnterIcon;

  @NonNull
  public final TextView grouponJoin;

  @NonNull
  public final TextView grouponTips;

  // The same views under the names the callers use.
  @NonNull
  public final TextView vGrouponTips;

  @NonNull
  public final TextView vGrouponJoin;

  @NonNull
  public final ImageView vGrouponEnter;

  private LayoutGrouponEnterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icGroupon, @NonNull ConstraintLayout grouponLayout,
      @NonNull ImageView grouponEnterIcon, @NonNull TextView grouponJoin,
      @NonNull TextView grouponTips) {
    this.rootView = rootView;
    this.divider = divider;
    this.icGroupon = icGroupon;
    this.grouponLayout = grouponLayout;
    this.grouponEnterIcon = grouponEnterIcon;
    this.grouponJoin = grouponJoin;
    this.grouponTips = grouponTips;
    // These three lines alias fields set above, so vGrouponTips == grouponTips, and so on.
    // Changing text through either name changes the same TextView.
    this.vGrouponTips = grouponTips;
    this.vGrouponJoin = grouponJoin;
    this.vGrouponEnter = grouponEnterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrouponEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrouponEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_groupon_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrouponEnterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code below, with
    // id still holding the id that was being searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_groupon;
      ImageView icGroupon = rootView.findViewById(id);
      if (icGroupon == null) {
        break missingId;
      }

      // The next four lookups use v-prefixed ids, which is why the aliases carry those names.
      id = R.id.vGroupon;
      ConstraintLayout grouponLayout = rootView.findViewById(id);
      if (grouponLayout == null) {
        break missingId;
      }

      id = R.id.vGrouponEnter;
      ImageView grouponEnterIcon = rootView.findViewById(id);
      if (grouponEnterIcon == null) {
        break missingId;
      }

      id = R.id.vGrouponJoin;
      TextView grouponJoin = rootView.findViewById(id);
      if (grouponJoin == null) {
        break missingId;
      }

      id = R.id.vGrouponTips;
      TextView grouponTips = rootView.findViewById(id);
      if (grouponTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type throws ClassCastException here.
      return new LayoutGrouponEnterBinding((ConstraintLayout) rootView, divider, icGroupon,
          grouponLayout, grouponEnterIcon, grouponJoin, grouponTips);
    }
    // Example: if vGrouponJoin is absent, id was last set to R.id.vGrouponJoin. The message then
    // names that entry, and vGrouponTips is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
