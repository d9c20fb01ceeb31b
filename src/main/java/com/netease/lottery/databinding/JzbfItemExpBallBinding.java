/*
 * Binds jzbf_item_exp_ball: a LinearLayout root with eleven required children, namely three
 * images, five text views, two LinearLayouts and a plain view. bind resolves them under the root's
 * children one id at a time; at the first missing one it breaks out of the labelled block and
 * throws naming it, and otherwise it passes all eleven to the private constructor. inflate only
 * builds the tree and defers to bind, so both entry points enforce the same set.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * 期望进球布局
 */
public final class JzbfItemExpBallBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout jzbfItemExpBallLayout;

    /**
     * Each field takes the name of its id, for example ivAvatar from R.id.ivAvatar, so the field
     * and the layout id are matched by name.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final ImageView ivPackService;

    @NonNull
    public final ImageView ivTrend;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final LinearLayout llTags;

    @NonNull
    public final TextView tvThreadDescribe;

    @NonNull
    public final LinearLayout llFollow;

    @NonNull
    public final TextView tvFollow;

    /**
     * Typed as plain View, so a view of any type with the id divider is accepted without a cast
     * failure.
     */
    @NonNull
    public final View divider;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getJzbfItemExpBallLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getJzbfItemExpBallLayout() {
        return jzbfItemExpBallLayout;
    }

    /**
     * Stores the eleven references as bind found them and does no checks of its own, so it is
     * reached only after bind's lookups succeed.
     */
    private JzbfItemExpBallBinding(@NonNull LinearLayout jzbfItemExpBallLayout,
            @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvRank,
            @NonNull ImageView ivPackService, @NonNull ImageView ivTrend,
            @NonNull TextView tvSlogan, @NonNull LinearLayout llTags,
            @NonNull TextView tvThreadDescribe, @NonNull LinearLayout llFollow,
            @NonNull TextView tvFollow, @NonNull View divider) {
        this.jzbfItemExpBallLayout = jzbfItemExpBallLayout;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvRank = tvRank;
        this.ivPackService = ivPackService;
        this.ivTrend = ivTrend;
        this.tvSlogan = tvSlogan;
        this.llTags = llTags;
        this.tvThreadDescribe = tvThreadDescribe;
        this.llFollow = llFollow;
        this.tvFollow = tvFollow;
        this.divider = divider;
    }

    @NonNull
    public static JzbfItemExpBallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JzbfItemExpBallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root for bind rather than parent.
        // addView attaches when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.jzbf_item_exp_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JzbfItemExpBallBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            // ViewBindings.findChildViewById searches below the root's children and not the root
            // itself, so an id on the root does not count.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                // Leaving the block here keeps id at R.id.ivAvatar, which the exception below
                // reports. Later lookups are skipped, so only the first missing view in this order
                // is named.
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.ivPackService;
            ImageView ivPackService = ViewBindings.findChildViewById(rootView, id);
            if (ivPackService == null) {
                break missingId;
            }

            id = R.id.ivTrend;
            ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
            if (ivTrend == null) {
                break missingId;
            }

            id = R.id.tvSlogan;
            TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = R.id.llTags;
            // llTags must be a LinearLayout; a view of another type with this id throws
            // ClassCastException at this assignment rather than being reported as missing.
            LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
            if (llTags == null) {
                break missingId;
            }

            id = R.id.tvThreadDescribe;
            TextView tvThreadDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvThreadDescribe == null) {
                break missingId;
            }

            id = R.id.llFollow;
            LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
            if (llFollow == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new JzbfItemExpBallBinding((LinearLayout) rootView, ivAvatar, tvNickname, tvRank,
                    ivPackService, ivTrend, tvSlogan, llTags, tvThreadDescribe, llFollow, tvFollow,
                    divider);
        }
        // Reached only through a break. Example: if tvFollow is absent but every earlier view
        // exists, id holds R.id.tvFollow and its resource name goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
