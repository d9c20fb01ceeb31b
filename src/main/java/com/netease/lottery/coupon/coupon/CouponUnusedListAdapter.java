/*
 * Lists unused coupons in a RecyclerView with a single view type, building a CouponViewHolder for
 * each row and binding it to the CouponModel at that position. Data arrives through updateRecords,
 * which replaces or appends rows but does not notify the RecyclerView, so the caller has to.
 */
package com.netease.lottery.coupon.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

public class CouponUnusedListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_COUPON = 1;
    CouponUnusedListFragment fragment;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so the first append works even without a refresh.
     */
    private List<CouponModel> records = new ArrayList<>();

    public CouponUnusedListAdapter(CouponUnusedListFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType always returns TYPE_COUPON, so this branch always builds the holder.
        if (viewType == TYPE_COUPON) {
            View view = inflater.inflate(R.layout.layout_coupon_item, parent, false);
            holder = new CouponViewHolder(view, TYPE_COUPON);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COUPON;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            ((CouponViewHolder) holder).bindData(records.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 0 : records.size();
    }

    public void updateRecords(List<CouponModel> list, boolean refresh) {
        try {
            // A non-null list with refresh true is kept by reference, not copied; in every other
            // case the list is appended. With the initial ArrayList, a null list throws in addAll;
            // the exception is caught and printed, and records stays unchanged.
            if (refresh && list != null) {
                records = list;
            } else {
                records.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEmpty() {
        return records == null || records.isEmpty();
    }
}
