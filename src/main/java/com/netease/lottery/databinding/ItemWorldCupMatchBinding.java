/*
 * Binds a match-row layout to typed view references. inflate builds R.layout.item_world_cup_match
 * and passes the root to bind. bind looks up nine child views by ID in a fixed order and returns a
 * holder only after every lookup has succeeded. If a lookup fails, it throws a
 * NullPointerException naming the first absent ID. The root must be a ConstraintLayout because
 * bind casts it. Callers read the views through the public final fields and the whole tree through
 * getRoot.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemWorldCupMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guestText;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final CircleImageView leftLogo;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final CircleImageView rightLogo;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView rightScore;

  /**
   * This field is not looked up by ID: bind sets it to the root view itself, so it and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView score;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ItemWorldCupMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestText, @NonNull TextView homeText, @NonNull CircleImageView leftLogo,
      @NonNull TextView leftName, @NonNull TextView leftScore, @NonNull CircleImageView rightLogo,
      @NonNull TextView rightName, @NonNull TextView rightScore, @NonNull ConstraintLayout layout,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.guestText = guestText;
    this.homeText = homeText;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.layout = layout;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so the parent only supplies layout
   * params. When attachToParent is true, the view is added afterwards with addView. The
   * one-argument overload passes a null parent and false, so nothing is attached.
   */
  @NonNull
  public static ItemWorldCupMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_world_cup_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id always
    // holds the ID of the lookup that just ran. For example, if vHomeText is absent, id equals
    // R.id.vHomeText when the break fires, and the seven later lookups never run.
    missingId: {
      id = R.id.vGuestText;
      TextView guestText = ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.vHomeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.vLeftLogo;
      CircleImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.vLeftName;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.vLeftScore;
      TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = R.id.vRightLogo;
      CircleImageView rightLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightLogo == null) {
        break missingId;
      }

      id = R.id.vRightName;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.vRightScore;
      TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      // The root is reused as layout instead of being searched for. This cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.vScore;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new ItemWorldCupMatchBinding((ConstraintLayout) rootView, guestText, homeText,
          leftLogo, leftName, leftScore, rightLogo, rightName, rightScore, layout, score);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
