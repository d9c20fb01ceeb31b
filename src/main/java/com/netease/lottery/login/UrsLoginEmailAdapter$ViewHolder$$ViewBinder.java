/*
 * ButterKnife calls bind when a row holder is made and unbind when it is released; the holder's
 * text1 is looked up from the source view and later set back to null.
 */
package com.netease.lottery.login;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the email suggestion row (android's simple_list_item_1) to its holder's text1.
 */
public class UrsLoginEmailAdapter$ViewHolder$$ViewBinder<T extends UrsLoginEmailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the row has no android.R.id.text1, and the field description
        // names the field in that failure.
        target.text1 = finder.castView((View) finder.findRequiredView(source, android.R.id.text1, "field 'text1'"),
                android.R.id.text1, "field 'text1'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the holder's view reference after unbind.
        target.text1 = null;
    }
}
