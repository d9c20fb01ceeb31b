/*
 * Binds the fragment_database_main_pager layout: a ConstraintLayout root with a line View, a
 * MagicIndicator, a search ImageView, a TitleToolBar and a ViewPager2. inflate builds the tree
 * unattached and passes it to bind. bind looks up each child by ID in a fixed order and either
 * returns a binding with every view set or throws, naming the first ID it could not find.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.TitleToolBar;
import com.netease.lottery.widget.indicator.MagicIndicator;

public final class FragmentDatabaseMainPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TitleToolBar titleToolBar;

  @NonNull
  public final ViewPager2 viewPager;

  // The same views under the names the callers use.
  @NonNull
  public final MagicIndicator vMagicIndicator;

  @NonNull
  public final ViewPager2 vViewPager;

  private FragmentDatabaseMainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull MagicIndicator magicIndicator, @NonNull ImageView search,
      @NonNull TitleToolBar titleToolBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.search = search;
    this.titleToolBar = titleToolBar;
    this.viewPager = viewPager;
    // vMagicIndicator and vViewPager are not separate lookups; they hold the very objects in
    // magicIndicator and viewPager, so either name reaches the same view.
    this.vMagicIndicator = magicIndicator;
    this.vViewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatabaseMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_database_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatabaseMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatabaseMainPagerBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, when a lookup returns null and the break leaves the
    // labelled block, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.vLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vSearch;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.vTitleToolBar;
      TitleToolBar titleToolBar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolBar == null) {
        break missingId;
      }

      id = R.id.vViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to ConstraintLayout, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      return new FragmentDatabaseMainPagerBinding((ConstraintLayout) rootView, line, magicIndicator,
          search, titleToolBar, viewPager);
    }
    // For example, if vSearch is absent, id equals R.id.vSearch and the message ends with that
    // ID's full resource name; the checks after it never run, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
