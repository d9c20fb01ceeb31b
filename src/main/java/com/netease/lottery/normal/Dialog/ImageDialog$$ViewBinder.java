/*
 * Binds the image and close views of an ImageDialog's layout to its fields, and nulls them again
 * on unbind.
 */
package com.netease.lottery.normal.Dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ImageDialog$$ViewBinder<T extends ImageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent, so a
        // layout lacking either view stops binding.
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.close = finder.castView(finder.findRequiredView(source, com.netease.Lottomat.R.id.close, "field 'close'"), com.netease.Lottomat.R.id.close, "field 'close'");
    }

    @Override
    public void unbind(final T target) {
        target.image = null;
        target.close = null;
    }
}
