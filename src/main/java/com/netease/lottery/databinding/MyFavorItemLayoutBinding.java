/*
 * Binds the my favor item layout: a LinearLayout root and eight required child views, among them
 * images, texts, a nested LinearLayout and an ArticleIntroView. inflate builds the tree and passes
 * it to bind. bind looks each child up in a fixed order with ViewBindings.findChildViewById and
 * builds the binding only when all eight are present. The first missing view stops the search and
 * is reported by its resource name; later ids are not checked. Every field is final and set once
 * in the private constructor.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.netease.lottery.normal.ArticleIntroView;

/**
 * Binding whose root is a LinearLayout; getRoot returns it as one, for callers that add views to it.
 */
public final class MyFavorItemLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final ImageView packServiceIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView hitRateText;

    @NonNull
    public final ImageView hitIcon;

    @NonNull
    public final ArticleIntroView articleIntro;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private MyFavorItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView nickname, @NonNull ImageView packServiceIcon,
            @NonNull TextView statusText, @NonNull LinearLayout resultLayout,
            @NonNull TextView hitRateText, @NonNull ImageView hitIcon,
            @NonNull ArticleIntroView articleIntro) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.packServiceIcon = packServiceIcon;
        this.statusText = statusText;
        this.resultLayout = resultLayout;
        this.hitRateText = hitRateText;
        this.hitIcon = hitIcon;
        this.articleIntro = articleIntro;
    }

    @NonNull
    public static MyFavorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFavorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate step so that bind
        // always receives the layout's own root.
        View root = inflater.inflate(R.layout.my_favor_item_layout, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFavorItemLayoutBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it identifies the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches the root's descendants but not the root itself. It
            // returns null if the root is not a ViewGroup, in which case this first id is reported
            // as missing.
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.packServiceIcon;
            ImageView packServiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (packServiceIcon == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.resultLayout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.hitRateText;
            TextView hitRateText = ViewBindings.findChildViewById(rootView, id);
            if (hitRateText == null) {
                break missingId;
            }

            id = R.id.hitIcon;
            ImageView hitIcon = ViewBindings.findChildViewById(rootView, id);
            if (hitIcon == null) {
                break missingId;
            }

            id = R.id.articleIntro;
            ArticleIntroView articleIntro = ViewBindings.findChildViewById(rootView, id);
            if (articleIntro == null) {
                break missingId;
            }

            // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new MyFavorItemLayoutBinding((LinearLayout) rootView, avatar, nickname,
                    packServiceIcon, statusText, resultLayout, hitRateText, hitIcon, articleIntro);
        }
        // For a missing hitIcon, for example, getResourceName gives a package:type/entry name
        // ending in id/hitIcon, and the message becomes Missing required view with ID: followed by
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
