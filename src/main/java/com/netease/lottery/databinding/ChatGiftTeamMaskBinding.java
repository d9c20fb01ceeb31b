/*
 * Binds the chat_gift_team_mask layout, a ConstraintLayout whose children form two mirrored
 * groups, left and right. Each group has a circular icon, a container, a name and a tips text, and
 * the layout also holds a back button, a title and a loading indicator. inflate delegates to bind,
 * which resolves all eleven children by id, one after another. A single missing child aborts the
 * whole binding with an exception naming it, so callers never see a partly filled instance.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatGiftTeamMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final TextView vChooseTeamTitle;

  /**
   * CircleImageView comes from the de.hdodenhof library, so the view with this id must be of that
   * class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final CircleImageView vLeftIcon;

  @NonNull
  public final LinearLayout vLeftLayout;

  @NonNull
  public final TextView vLeftName;

  @NonNull
  public final TextView vLeftTips;

  @NonNull
  public final ProgressBar vLoading;

  @NonNull
  public final CircleImageView vRightIcon;

  @NonNull
  public final LinearLayout vRightLayout;

  @NonNull
  public final TextView vRightName;

  @NonNull
  public final TextView vRightTips;

  /**
   * All twelve arguments are positional, and several share a type: five are TextView, two are
   * CircleImageView and two are LinearLayout. Swapping vLeftName and vLeftTips, for instance,
   * still compiles but silently puts each view in the other's field.
   */
  private ChatGiftTeamMaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBack,
      @NonNull TextView vChooseTeamTitle, @NonNull CircleImageView vLeftIcon,
      @NonNull LinearLayout vLeftLayout, @NonNull TextView vLeftName, @NonNull TextView vLeftTips,
      @NonNull ProgressBar vLoading, @NonNull CircleImageView vRightIcon,
      @NonNull LinearLayout vRightLayout, @NonNull TextView vRightName,
      @NonNull TextView vRightTips) {
    this.rootView = rootView;
    this.vBack = vBack;
    this.vChooseTeamTitle = vChooseTeamTitle;
    this.vLeftIcon = vLeftIcon;
    this.vLeftLayout = vLeftLayout;
    this.vLeftName = vLeftName;
    this.vLeftTips = vLeftTips;
    this.vLoading = vLoading;
    this.vRightIcon = vRightIcon;
    this.vRightLayout = vRightLayout;
    this.vRightName = vRightName;
    this.vRightTips = vRightTips;
  }

  /**
   * Returning ConstraintLayout narrows ViewBinding's View return type, so callers get the concrete
   * root class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftTeamMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from XML are not turned into layout params
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftTeamMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so the method returns the root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_gift_team_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftTeamMaskBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first absent id is reported. If both vLeftTips
      // and vRightName are missing, the message names vLeftTips.
      id = R.id.vBack;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vChooseTeamTitle;
      TextView vChooseTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (vChooseTeamTitle == null) {
        break missingId;
      }

      id = R.id.vLeftIcon;
      CircleImageView vLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (vLeftIcon == null) {
        break missingId;
      }

      id = R.id.vLeftLayout;
      LinearLayout vLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLayout == null) {
        break missingId;
      }

      id = R.id.vLeftName;
      TextView vLeftName = ViewBindings.findChildViewById(rootView, id);
      if (vLeftName == null) {
        break missingId;
      }

      id = R.id.vLeftTips;
      TextView vLeftTips = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTips == null) {
        break missingId;
      }

      id = R.id.vLoading;
      // A lookup fails with ClassCastException rather than the missing-id exception when the view
      // exists but is not a ProgressBar.
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vRightIcon;
      CircleImageView vRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vRightIcon == null) {
        break missingId;
      }

      id = R.id.vRightLayout;
      LinearLayout vRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRightLayout == null) {
        break missingId;
      }

      id = R.id.vRightName;
      TextView vRightName = ViewBindings.findChildViewById(rootView, id);
      if (vRightName == null) {
        break missingId;
      }

      id = R.id.vRightTips;
      TextView vRightTips = ViewBindings.findChildViewById(rootView, id);
      if (vRightTips == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. The argument list must match the
      // constructor's positional order exactly.
      return new ChatGiftTeamMaskBinding((ConstraintLayout) rootView, vBack, vChooseTeamTitle,
          vLeftIcon, vLeftLayout, vLeftName, vLeftTips, vLoading, vRightIcon, vRightLayout,
          vRightName, vRightTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
