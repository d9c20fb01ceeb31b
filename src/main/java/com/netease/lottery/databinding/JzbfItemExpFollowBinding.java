/*
 * Binds a list-item layout to typed view references. inflate builds R.layout.jzbf_item_exp_follow
 * and hands the root to bind, which looks up eleven child views by ID in a fixed order. bind stops
 * at the first missing view with a NullPointerException naming it. On success, the constructor
 * stores each view. It also assigns five of them to a second field, so follow, followLayout,
 * headImage, packService and schemeDescrip hold the same objects as tvFollow, tvFollowLayout,
 * ivHead, vPackService and expSchemeDescripTv. A change made through either name is seen through
 * the other.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class JzbfItemExpFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View and found under R.id.exp_divider, so any view class in the layout
   * satisfies this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expSchemeDescripTv;

  @NonNull
  public final ImageView expTrendGif;

  @NonNull
  public final CircleImageView ivHead;

  /**
   * findChildViewById returns the declared type, so the assignment in bind fails with
   * ClassCastException if the view under R.id.labels is not a LabelsLinearLayout.
   */
  @NonNull
  public final LabelsLinearLayout labels;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final LinearLayout tvFollowLayout;

  @NonNull
  public final ImageView vPackService;

  // The same views under the names the callers use.
  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView packService;

  @NonNull
  public final TextView schemeDescrip;

  private JzbfItemExpFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView expSchemeDescripTv,
      @NonNull ImageView expTrendGif, @NonNull CircleImageView ivHead,
      @NonNull LabelsLinearLayout labels, @NonNull TextView name, @NonNull TextView num,
      @NonNull TextView tvFollow, @NonNull LinearLayout tvFollowLayout,
      @NonNull ImageView vPackService) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.expSchemeDescripTv = expSchemeDescripTv;
    this.expTrendGif = expTrendGif;
    this.ivHead = ivHead;
    this.labels = labels;
    this.name = name;
    this.num = num;
    this.tvFollow = tvFollow;
    this.tvFollowLayout = tvFollowLayout;
    this.vPackService = vPackService;
    // These five lines alias and do not copy: each pair of fields points at one view instance, so
    // nothing has to be kept in sync.
    this.follow = tvFollow;
    this.followLayout = tvFollowLayout;
    this.headImage = ivHead;
    this.packService = vPackService;
    this.schemeDescrip = expSchemeDescripTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JzbfItemExpFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached; when attachToParent is true it is added with addView
   * afterwards. With the one-argument overload, parent is null.
   */
  @NonNull
  public static JzbfItemExpFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jzbf_item_exp_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzbfItemExpFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the view
    // that was missing. For example, a missing iv_head stops on the fifth lookup, and labels
    // through vPackService are never checked.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exp_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exp_scheme_descrip_tv;
      TextView expSchemeDescripTv = ViewBindings.findChildViewById(rootView, id);
      if (expSchemeDescripTv == null) {
        break missingId;
      }

      id = R.id.exp_trend_gif;
      ImageView expTrendGif = ViewBindings.findChildViewById(rootView, id);
      if (expTrendGif == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsLinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_layout;
      LinearLayout tvFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLayout == null) {
        break missingId;
      }

      id = R.id.vPackService;
      ImageView vPackService = ViewBindings.findChildViewById(rootView, id);
      if (vPackService == null) {
        break missingId;
      }

      // Cast to ConstraintLayout to match getRoot's return type; a root of another class fails
      // here even after all eleven lookups have succeeded.
      return new JzbfItemExpFollowBinding((ConstraintLayout) rootView, description, divider,
          expSchemeDescripTv, expTrendGif, ivHead, labels, name, num, tvFollow, tvFollowLayout,
          vPackService);
    }
    // The numeric ID left in id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
