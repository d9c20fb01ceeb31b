/*
 * Binds the scheme web view content layout: a RelativeLayout root holding one required
 * SchemeWebView. bind finds that view, fails with its resource name if it is absent, and stores it
 * in both public view fields.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.widget.SchemeWebView;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class LayoutSchemeWebviewcontentBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    /**
     * Not final, unlike schemeContent; reassigning it later leaves schemeContent on the view that
     * bind found.
     */
    @NonNull
    public SchemeWebView webView;

    // The same views under the names the callers use.
    @NonNull
    public final SchemeWebView schemeContent;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private LayoutSchemeWebviewcontentBinding(@NonNull RelativeLayout rootView,
            @NonNull SchemeWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
        this.schemeContent = webView;
    }

    @NonNull
    public static LayoutSchemeWebviewcontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSchemeWebviewcontentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params for the root here; attaching is a separate step
        // so bind always gets the inflated root.
        View root = inflater.inflate(R.layout.layout_scheme_webviewcontent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSchemeWebviewcontentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and returns null when the root is not a ViewGroup.
            SchemeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new LayoutSchemeWebviewcontentBinding((RelativeLayout) rootView, webView);
        }
        // Only the webView lookup can lead here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
