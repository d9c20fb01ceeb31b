/*
 * Holds typed references to the views of the scheme_group_buy_bottom_bar layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and end in bind, and a caller can
 * also pass an already inflated root to bind directly. bind looks up six child views by id in a
 * fixed order and stops at the first one that is absent. When all six are found it passes them to
 * the private constructor, which stores each view under its short name and stores five of them
 * again under a v-prefixed name.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;

public final class SchemeGroupBuyBottomBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView check;
    @NonNull
    public final TextView groupBuyDescribe;
    @NonNull
    public final TextView price;
    /**
     * priceLine is the only child without a v-prefixed twin, so callers reach it only by this
     * name.
     */
    @NonNull
    public final View priceLine;
    @NonNull
    public final TextView publishTime;
    @NonNull
    public final TextView purchased;

    // The same views under the names the callers use.
    @NonNull
    public final TextView vPublishTime;

    @NonNull
    public final TextView vGroupBuyDescribe;

    @NonNull
    public final TextView vPurchased;

    @NonNull
    public final TextView vPrice;

    @NonNull
    public final TextView vCheck;

    /**
     * Each pair of fields is set from the same argument, so vPrice == price, vCheck == check and
     * so on hold for every instance, and a caller may use either name.
     */
    private SchemeGroupBuyBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView check,
            @NonNull TextView groupBuyDescribe, @NonNull TextView price, @NonNull View priceLine,
            @NonNull TextView publishTime, @NonNull TextView purchased) {
        this.rootView = rootView;
        this.check = check;
        this.groupBuyDescribe = groupBuyDescribe;
        this.price = price;
        this.priceLine = priceLine;
        this.publishTime = publishTime;
        this.purchased = purchased;
        this.vPublishTime = publishTime;
        this.vGroupBuyDescribe = groupBuyDescribe;
        this.vPurchased = purchased;
        this.vPrice = price;
        this.vCheck = check;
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
    public static SchemeGroupBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and a non-null parent still supplies layout
        // params for the root; attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scheme_group_buy_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeGroupBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeGroupBuyBottomBarBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.vCheck;
            TextView check = rootView.findViewById(id);
            if (check == null) {
                break missingId;
            }

            id = R.id.vGroupBuyDescribe;
            TextView groupBuyDescribe = rootView.findViewById(id);
            if (groupBuyDescribe == null) {
                break missingId;
            }

            id = R.id.vPrice;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.vPriceLine;
            View priceLine = rootView.findViewById(id);
            if (priceLine == null) {
                break missingId;
            }

            id = R.id.vPublishTime;
            TextView publishTime = rootView.findViewById(id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.vPurchased;
            TextView purchased = rootView.findViewById(id);
            if (purchased == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; a root of any other
            // type throws ClassCastException here.
            return new SchemeGroupBuyBottomBarBinding((ConstraintLayout) rootView, check, groupBuyDescribe, price,
                    priceLine, publishTime, purchased);
        }
        // id still holds the last id tried, so if vCheck and vGroupBuyDescribe are found but
        // vPrice is not, the exception message carries the full resource name of vPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
