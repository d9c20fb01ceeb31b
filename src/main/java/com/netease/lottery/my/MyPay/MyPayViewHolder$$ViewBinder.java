/*
 * Binds MyPayViewHolder's five view fields from its item view by id and nulls them on unbind;
 * findRequiredView names the field in its error when an id is missing.
 */
package com.netease.lottery.my.MyPay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class MyPayViewHolder$$ViewBinder <T extends MyPayViewHolder>   implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mBackground is declared as a plain View, so a View cast is enough and castView is
        // skipped.
        target.mBackground = (View) finder.findRequiredView(source, R.id.background, "field 'mBackground'");
        target.mHotView = finder.castView((View) finder.findRequiredView(source, R.id.hot_icon, "field 'mHotView'"), R.id.hot_icon, "field 'mHotView'");
        target.mFirstView = finder.castView((View) finder.findRequiredView(source, R.id.first_icon, "field 'mFirstView'"), R.id.first_icon, "field 'mFirstView'");
        target.mPriceView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPriceView'"), R.id.price, "field 'mPriceView'");
        target.mNumberView = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'mNumberView'"), R.id.number, "field 'mNumberView'");
    }

    @Override
    public void unbind(T target) {
        target.mBackground = null;
        target.mHotView = null;
        target.mFirstView = null;
        target.mPriceView = null;
        target.mNumberView = null;
    }
}
