/*
 * Binds the data_service_fragment layout, a LinearLayout holding a title bar, a title area and a
 * ViewPager. It also holds an included sliding tab layout, which is wrapped in its own
 * SlidingTabLayoutBinding. bind resolves each child by id, binds the included layout as soon as
 * its root view is found, and builds the instance only after every lookup succeeds. Four fields
 * repeat other fields under second names. Both names point at the same view objects, so either can
 * be used.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.TitleToolBar;

public final class DataServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vActionContainer;

  @NonNull
  public final ImageView vBack;

  /**
   * Holds a nested binding rather than a view. The included layout's views are reached through
   * this object, and its root is the view found under vIncludeSlidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayoutBinding vIncludeSlidingTabLayout;

  @NonNull
  public final ImageView vMoreDes;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final TitleToolBar vTitleBar;

  @NonNull
  public final RelativeLayout vTitleLayout;

  @NonNull
  public final ViewPager vViewpager;

  // The same views under the names the callers use.
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView moreDes;

  /**
   * Same nested binding object as vIncludeSlidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayoutBinding slidingTabLayout;

  private DataServiceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vActionContainer, @NonNull ImageView vBack,
      @NonNull SlidingTabLayoutBinding vIncludeSlidingTabLayout, @NonNull ImageView vMoreDes,
      @NonNull TextView vTitle, @NonNull TitleToolBar vTitleBar,
      @NonNull RelativeLayout vTitleLayout, @NonNull ViewPager vViewpager) {
    this.rootView = rootView;
    this.vActionContainer = vActionContainer;
    this.vBack = vBack;
    this.vIncludeSlidingTabLayout = vIncludeSlidingTabLayout;
    this.vMoreDes = vMoreDes;
    this.vTitle = vTitle;
    this.vTitleBar = vTitleBar;
    this.vTitleLayout = vTitleLayout;
    this.vViewpager = vViewpager;
    // The alias fields are set from the same parameters as their v-prefixed fields, so each pair
    // always refers to one object.
    this.viewPager = vViewpager;
    this.back = vBack;
    this.moreDes = vMoreDes;
    this.slidingTabLayout = vIncludeSlidingTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false. The root
    // is added by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.data_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Declared after the three-argument overload, but it simply forwards with no parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataServiceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vActionContainer;
      LinearLayout vActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (vActionContainer == null) {
        break missingId;
      }

      id = R.id.vBack;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vIncludeSlidingTabLayout;
      // Typed as plain View because the included layout's root is handed to
      // SlidingTabLayoutBinding.bind below rather than stored directly.
      View vIncludeSlidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeSlidingTabLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure it raises surfaces here,
      // before vMoreDes and the later ids are checked.
      SlidingTabLayoutBinding binding_vIncludeSlidingTabLayout = SlidingTabLayoutBinding
          .bind(vIncludeSlidingTabLayout);

      id = R.id.vMoreDes;
      ImageView vMoreDes = ViewBindings.findChildViewById(rootView, id);
      if (vMoreDes == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      TitleToolBar vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.vTitleLayout;
      RelativeLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R.id.vViewpager;
      ViewPager vViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vViewpager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The nested binding, not the raw included view, is
      // what gets passed on.
      return new DataServiceFragmentBinding((LinearLayout) rootView, vActionContainer, vBack,
          binding_vIncludeSlidingTabLayout, vMoreDes, vTitle, vTitleBar, vTitleLayout, vViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
