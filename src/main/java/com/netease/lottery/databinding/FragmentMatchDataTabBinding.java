/*
 * Binds the fragment_match_data_tab layout: a LinearLayout root with a LinearLayout btnLayout, two
 * TextViews and a ViewPager2. inflate builds the tree detached and passes it to bind. bind
 * resolves the four children by ID in order and either returns the binding or throws with the name
 * of the first missing ID.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.Lottomat.R;

public final class FragmentMatchDataTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView dataBtn;

  @NonNull
  public final TextView modelBtn;

  @NonNull
  public final ViewPager2 viewPager;

  // The same views under the names the callers use.
  @NonNull
  public final ViewPager2 vViewpager;

  private FragmentMatchDataTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView dataBtn, @NonNull TextView modelBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.dataBtn = dataBtn;
    this.modelBtn = modelBtn;
    this.viewPager = viewPager;
    // vViewpager is the same ViewPager2 object as viewPager, taken from the single lookup of
    // R.id.vViewpager, so switching between the two names changes nothing.
    this.vViewpager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_data_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchDataTabBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that the error path after the labelled block can report
    // which ID returned null.
    int id;
    missingId: {
      id = R.id.vBtnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.vDataBtn;
      TextView dataBtn = ViewBindings.findChildViewById(rootView, id);
      if (dataBtn == null) {
        break missingId;
      }

      id = R.id.vModelBtn;
      TextView modelBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelBtn == null) {
        break missingId;
      }

      id = R.id.vViewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all four lookups have succeeded; the root is cast to LinearLayout, so a
      // root of another type throws ClassCastException.
      return new FragmentMatchDataTabBinding((LinearLayout) rootView, btnLayout, dataBtn, modelBtn,
          viewPager);
    }
    // For example, with vModelBtn absent, btnLayout and dataBtn are found, id equals
    // R.id.vModelBtn, and the exception names that resource; vViewpager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
