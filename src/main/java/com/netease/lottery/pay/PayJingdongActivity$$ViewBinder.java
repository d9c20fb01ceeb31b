/*
 * Binds the jd_dialog panel and the success and fail views of PayJingdongActivity's layout, and
 * nulls them on unbind. Each id is required, so binding fails if the layout lacks one.
 */
package com.netease.lottery.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class PayJingdongActivity$$ViewBinder<T extends PayJingdongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.jd_dialog = finder.castView(finder.findRequiredView(source, R.id.jd_dialog, "field 'jd_dialog'"), R.id.jd_dialog, "field 'jd_dialog'");
        // The success and fail views are cast to TextView to match the activity's fields.
        target.success = finder.castView(finder.findRequiredView(source, R.id.success, "field 'success'"), R.id.success, "field 'success'");
        target.fail = finder.castView(finder.findRequiredView(source, R.id.fail, "field 'fail'"), R.id.fail, "field 'fail'");
    }

    @Override
    public void unbind(final T target) {
        target.jd_dialog = null;
        target.success = null;
        target.fail = null;
    }
}
