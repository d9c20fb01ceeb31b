/*
 * Binds the item_exp_pack_service layout, whose ConstraintLayout root holds ten required child
 * views, among them a CircleImageView and a LabelsLinearLayout. bind looks them up one by one in a
 * fixed order, and the first id that yields null ends the block and is reported in a
 * NullPointerException. Only when all ten are found is the binding built, so every field of a
 * returned instance is non-null. Seven of the views also get short alias fields that share the
 * same object; expTrendGif, labels and vDivider have no alias.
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
import com.netease.lottery.normal.LabelsLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemExpPackServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expTrendGif;

  /**
   * A LabelsLinearLayout, so the view under this id must be of that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LabelsLinearLayout labels;

  @NonNull
  public final TextView vCheck;

  @NonNull
  public final TextView vDescription;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final CircleImageView vHeader;

  @NonNull
  public final TextView vName;

  @NonNull
  public final TextView vNotice;

  @NonNull
  public final ImageView vPackService;

  @NonNull
  public final TextView vTips;

  // The same views under the names the callers use.
  @NonNull
  public final TextView check;

  @NonNull
  public final CircleImageView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView packService;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView notice;

  /**
   * Ten view arguments, passed in the same order as the lookups in bind; reordering the parameters
   * here requires reordering that call too, or views of the same type could end up in the wrong
   * fields.
   */
  private ItemExpPackServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expTrendGif, @NonNull LabelsLinearLayout labels, @NonNull TextView vCheck,
      @NonNull TextView vDescription, @NonNull View vDivider, @NonNull CircleImageView vHeader,
      @NonNull TextView vName, @NonNull TextView vNotice, @NonNull ImageView vPackService,
      @NonNull TextView vTips) {
    this.rootView = rootView;
    this.expTrendGif = expTrendGif;
    this.labels = labels;
    this.vCheck = vCheck;
    this.vDescription = vDescription;
    this.vDivider = vDivider;
    this.vHeader = vHeader;
    this.vName = vName;
    this.vNotice = vNotice;
    this.vPackService = vPackService;
    this.vTips = vTips;
    // Each alias copies its v-prefixed twin, so check and vCheck, header and vHeader, and the rest
    // are identical references.
    this.check = vCheck;
    this.header = vHeader;
    this.name = vName;
    this.description = vDescription;
    this.packService = vPackService;
    this.tips = vTips;
    this.notice = vNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpPackServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpPackServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView runs only for attachToParent true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exp_pack_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpPackServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in field order from expTrendGif to vTips; a layout missing both vDivider
    // and vNotice reports vDivider, the earlier of the two.
    missingId: {
      id = R.id.expTrendGif;
      ImageView expTrendGif = ViewBindings.findChildViewById(rootView, id);
      if (expTrendGif == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsLinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.vCheck;
      TextView vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.vDescription;
      TextView vDescription = ViewBindings.findChildViewById(rootView, id);
      if (vDescription == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CircleImageView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vNotice;
      TextView vNotice = ViewBindings.findChildViewById(rootView, id);
      if (vNotice == null) {
        break missingId;
      }

      id = R.id.vPackService;
      ImageView vPackService = ViewBindings.findChildViewById(rootView, id);
      if (vPackService == null) {
        break missingId;
      }

      id = R.id.vTips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemExpPackServiceBinding((ConstraintLayout) rootView, expTrendGif, labels, vCheck,
          vDescription, vDivider, vHeader, vName, vNotice, vPackService, vTips);
    }
    // Only reached after a break, so id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
