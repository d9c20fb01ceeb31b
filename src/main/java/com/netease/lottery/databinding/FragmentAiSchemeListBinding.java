/*
 * Binds the fragment_ai_scheme_list layout: a ConstraintLayout with a RecyclerView and a
 * NestedScrollNetworkErrorView. bind requires both children and the right root type, and inflate
 * inflates the layout and passes it to bind. Each child has an alias field, recyclerView or
 * errorView, that refers to the same instance as its v-prefixed field.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.nested.NestedScrollNetworkErrorView;

public final class FragmentAiSchemeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The same object as errorView, which is named differently from the layout id vError.
     */
    @NonNull
    public final NestedScrollNetworkErrorView vError;
    @NonNull
    public final RecyclerView vRecyclerView;

    // The same views under the names the callers use.
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollNetworkErrorView errorView;

    private FragmentAiSchemeListBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollNetworkErrorView vError, @NonNull RecyclerView vRecyclerView) {
        this.rootView = rootView;
        this.vError = vError;
        this.vRecyclerView = vRecyclerView;
        this.recyclerView = vRecyclerView;
        this.errorView = vError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAiSchemeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up vError first, then vRecyclerView, and id holds the one being searched. If vError is
     * found but vRecyclerView is not, the NullPointerException names vRecyclerView. A root that is
     * not a ConstraintLayout throws ClassCastException.
     */
    @NonNull
    public static FragmentAiSchemeListBinding bind(@NonNull View rootView) {
        int id = R.id.vError;
        NestedScrollNetworkErrorView vError = ViewBindings.findChildViewById(rootView, id);
        if (vError != null) {
            id = R.id.vRecyclerView;
            RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vRecyclerView != null) {
                return new FragmentAiSchemeListBinding((ConstraintLayout) rootView, vError, vRecyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached, using root for layout params. attachToRoot true calls addView on root, so
     * root must then be non-null.
     */
    @NonNull
    public static FragmentAiSchemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_ai_scheme_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
