package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.widget.SchemeWebView;

/**
 * Binding rooted at a RelativeLayout that also exposes a SchemeWebView field; getRoot returns the
 * root as View.
 */
public final class LayoutSchemeWebviewcontentBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public SchemeWebView webView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
