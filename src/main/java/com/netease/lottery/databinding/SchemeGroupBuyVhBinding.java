/*
 * Binds the views of the scheme_group_buy_vh layout, a ConstraintLayout that holds a card view, a
 * scheme item view, a group-buy bottom bar and three plain views. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves all six children by id in a fixed order and
 * builds the instance, or throws an exception that names the first child it cannot find. The time
 * and tips views are also exposed as vTime and vTips, which point at the same objects.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.normal.new_scheme_item_view.SchemeGroupBuyBottomBar;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class SchemeGroupBuyVhBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bottomBar and itemView are project view types; the view found under each id must be of that
     * class, or assigning the lookup result throws ClassCastException.
     */
    @NonNull
    public final SchemeGroupBuyBottomBar bottomBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final SchemeItemView itemView;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tips;
    /**
     * title is typed as an ImageView, and it has no v-prefixed twin.
     */
    @NonNull
    public final ImageView title;

    // The same views under the names the callers use.
    @NonNull
    public final TextView vTime;

    @NonNull
    public final TextView vTips;

    /**
     * The parameter order matches the lookup order in bind, except that cardView comes first here
     * and is also looked up first.
     */
    private SchemeGroupBuyVhBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull SchemeGroupBuyBottomBar bottomBar, @NonNull SchemeItemView itemView, @NonNull TextView time,
            @NonNull TextView tips, @NonNull ImageView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.bottomBar = bottomBar;
        this.itemView = itemView;
        this.time = time;
        this.tips = tips;
        this.title = title;
        this.vTime = time;
        this.vTips = tips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SchemeGroupBuyVhBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeGroupBuyVhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the root's layout params during inflation; the explicit
        // addView means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scheme_group_buy_vh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeGroupBuyVhBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.vCardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.vSchemeGroupBuyBottomBar;
            SchemeGroupBuyBottomBar bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.vSchemeItemView;
            SchemeItemView itemView = rootView.findViewById(id);
            if (itemView == null) {
                break missingId;
            }

            // The last three ids are read from com.netease.Lottomat.R, not from the R class
            // imported above; the lookup and the failure path treat them the same way.
            id = com.netease.Lottomat.R.id.vTime;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = com.netease.Lottomat.R.id.vTips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = com.netease.Lottomat.R.id.vTitle;
            ImageView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new SchemeGroupBuyVhBinding((ConstraintLayout) rootView, cardView, bottomBar, itemView, time, tips,
                    title);
        }
        // If vCardView and vSchemeGroupBuyBottomBar resolve but vSchemeItemView does not, id still
        // holds vSchemeItemView's id, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
