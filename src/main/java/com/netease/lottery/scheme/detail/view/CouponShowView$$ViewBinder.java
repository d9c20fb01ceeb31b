/*
 * Fills a CouponShowView's coupon list and finish button fields. bind looks each view up by id in
 * source and casts it to the field's type. unbind sets both fields back to null.
 */
package com.netease.lottery.scheme.detail.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CouponShowView$$ViewBinder<T extends CouponShowView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.finish = finder.castView((View)finder.findRequiredView(source, R.id.bt_finish, "field 'finish'"), R.id.bt_finish, "field 'finish'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.finish = null;
    }
}
