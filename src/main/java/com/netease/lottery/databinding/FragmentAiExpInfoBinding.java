/*
 * Binds the fragment_ai_exp_info layout: a CoordinatorLayout with an app bar, toolbar, back
 * button, title, tab indicator, ViewPager2, error view and an included scrolling section. bind
 * finds each child in order and fails on the first one that is absent. The included section is
 * passed to AiExpInfoScrollingBinding.bind, so its own views are reached through
 * vContentScrolling. Four children also get alias fields holding the same instances, and both
 * inflate methods end in bind.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.indicator.MagicIndicator;

public final class FragmentAiExpInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout vAppBarLayout;
    @NonNull
    public final ImageView vBack;
    /**
     * A nested binding for the included layout, not a View; its root is found under the
     * vContentScrolling id.
     */
    @NonNull
    public final AiExpInfoScrollingBinding vContentScrolling;
    @NonNull
    public final NetworkErrorView vErrorView;
    @NonNull
    public final MagicIndicator vMagicIndicator;
    @NonNull
    public final TextView vTitle;
    @NonNull
    public final Toolbar vToolBar;
    @NonNull
    public final ViewPager2 vViewPager;

    // The same views under the names the callers use.
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final NetworkErrorView errorView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView title;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     * appBarLayout, errorView, back and title point to the same objects as their v-prefixed
     * fields.
     */
    private FragmentAiExpInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout vAppBarLayout, @NonNull ImageView vBack, @NonNull AiExpInfoScrollingBinding vContentScrolling, @NonNull NetworkErrorView vErrorView, @NonNull MagicIndicator vMagicIndicator, @NonNull TextView vTitle, @NonNull Toolbar vToolBar, @NonNull ViewPager2 vViewPager) {
        this.rootView = rootView;
        this.vAppBarLayout = vAppBarLayout;
        this.vBack = vBack;
        this.vContentScrolling = vContentScrolling;
        this.vErrorView = vErrorView;
        this.vMagicIndicator = vMagicIndicator;
        this.vTitle = vTitle;
        this.vToolBar = vToolBar;
        this.vViewPager = vViewPager;
        this.appBarLayout = vAppBarLayout;
        this.errorView = vErrorView;
        this.back = vBack;
        this.title = vTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAiExpInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * id always holds the id being searched, so the exception names the first absent view. For
     * example, it names vTitle when the app bar, back button, scrolling section, error view and
     * indicator were all found.
     */
    @NonNull
    public static FragmentAiExpInfoBinding bind(@NonNull View rootView) {
        int id = R.id.vAppBarLayout;
        AppBarLayout vAppBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (vAppBarLayout != null) {
            id = R.id.vBack;
            ImageView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack != null) {
                id = R.id.vContentScrolling;
                // Fetched as a plain View because the include is bound through its own binding
                // class just below.
                View vContentScrolling = ViewBindings.findChildViewById(rootView, id);
                if (vContentScrolling != null) {
                    // Runs before the remaining lookups. If this call throws, the exception
                    // propagates from here and the id-based message below is not built.
                    AiExpInfoScrollingBinding vAiExpInfoScrolling = AiExpInfoScrollingBinding.bind(vContentScrolling);
                    id = R.id.vErrorView;
                    NetworkErrorView vErrorView = ViewBindings.findChildViewById(rootView, id);
                    if (vErrorView != null) {
                        id = R.id.vMagicIndicator;
                        MagicIndicator vMagicIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (vMagicIndicator != null) {
                            id = R.id.vTitle;
                            TextView vTitle = ViewBindings.findChildViewById(rootView, id);
                            if (vTitle != null) {
                                id = R.id.vToolBar;
                                Toolbar vToolBar = ViewBindings.findChildViewById(rootView, id);
                                if (vToolBar != null) {
                                    id = R.id.vViewPager;
                                    ViewPager2 vViewPager = ViewBindings.findChildViewById(rootView, id);
                                    if (vViewPager != null) {
                                        // The root cast throws ClassCastException if the bound
                                        // view is not a CoordinatorLayout.
                                        return new FragmentAiExpInfoBinding((CoordinatorLayout) rootView, vAppBarLayout, vBack, vAiExpInfoScrolling, vErrorView, vMagicIndicator, vTitle, vToolBar, vViewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * root supplies layout params, and the view is attached only through addView, so attachToRoot
     * true requires a non-null root.
     */
    @NonNull
    public static FragmentAiExpInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_ai_exp_info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
