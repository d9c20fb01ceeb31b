/*
 * Binds item_scheme_guide: a LinearLayout root with an included sub-layout wrapped in its own
 * binding, a LinearLayout and a TextView. bind finds each by id in order and throws naming the
 * first one absent; the included view is passed to NormalLineStartnullEndnullBinding.bind before
 * the next lookup. Each child is stored twice, under a plain field and under a second name, and
 * both hold the same reference.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 方案引导vh
 */
public final class ItemSchemeGuideBinding implements ViewBinding {

    /**
     * The root view
     */
    private final LinearLayout rootLayout;

    /**
     * The view
     */
    public final NormalLineStartnullEndnullBinding includedBinding;

    /**
     * The view
     */
    public final LinearLayout lookMoreSchemeVip;

    /**
     * The view
     */
    public final TextView toSchemeOrVipInfo;

    // The same views under the names the callers use.
    @NonNull
    public final NormalLineStartnullEndnullBinding include;

    @NonNull
    public final LinearLayout vLookMoreSchemeVip;

    @NonNull
    public final TextView vToSchemeOrVipInfo;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ItemSchemeGuideBinding(
            LinearLayout rootLayout,
            NormalLineStartnullEndnullBinding includedBinding,
            LinearLayout lookMoreSchemeVip,
            TextView toSchemeOrVipInfo
    ) {
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.lookMoreSchemeVip = lookMoreSchemeVip;
        this.toSchemeOrVipInfo = toSchemeOrVipInfo;
        // These three aliases receive the same references as the fields above, so either name
        // reaches the one view or binding; no second lookup takes place.
        this.include = includedBinding;
        this.vLookMoreSchemeVip = lookMoreSchemeVip;
        this.vToSchemeOrVipInfo = toSchemeOrVipInfo;
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
    @NonNull
    public static ItemSchemeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root for bind rather than parent.
        // addView attaches afterwards if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_scheme_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Binds the child views of the given root view
     */
    public static ItemSchemeGuideBinding bind(
            View view
    ) {
        // id holds the last id tried, so the message after the block names the view whose lookup
        // failed.
        int id;
        missingId:
        {
            id = R.id.include;
            // Only the presence of the included view is checked here; its inner views are left to
            // NormalLineStartnullEndnullBinding.bind. That call runs before the remaining lookups,
            // so anything it raises surfaces before a missing vLookMoreSchemeVip or
            // vToSchemeOrVipInfo could be reported.
            View includedView = view.findViewById(id);
            if (includedView != null) {
                NormalLineStartnullEndnullBinding includedBinding = NormalLineStartnullEndnullBinding.bind(includedView);
                id = R.id.vLookMoreSchemeVip;
                LinearLayout lookMoreSchemeVip = view.findViewById(id);
                if (lookMoreSchemeVip != null) {
                    id = R.id.vToSchemeOrVipInfo;
                    TextView toSchemeOrVipInfo = view.findViewById(id);
                    if (toSchemeOrVipInfo != null) {
                        // Reached only when all three lookups succeeded. The root cast throws
                        // ClassCastException if the layout root is not a LinearLayout.
                        return new ItemSchemeGuideBinding(
                                (LinearLayout) view,
                                includedBinding,
                                lookMoreSchemeVip,
                                toSchemeOrVipInfo);
                    }
                }
            }
        }
        // Reached when a lookup returned null. Example: with vToSchemeOrVipInfo absent, id still
        // holds that id and its resource name is thrown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
