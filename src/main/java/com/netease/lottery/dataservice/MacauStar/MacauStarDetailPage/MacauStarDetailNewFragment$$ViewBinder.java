/*
 * Binds the fragment's layout views to its fields by resource id, and later clears those fields.
 * Each lookup uses findRequiredView, so binding fails when any of the seven ids is missing from
 * the inflated layout. The field name given in each lookup is the text used in that failure's
 * message.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class MacauStarDetailNewFragment$$ViewBinder<T extends MacauStarDetailNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field is found by id under the source view, then cast to the field's declared type.
        // The quoted name only labels errors.
        target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.errorView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'");
        target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.loadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vLoadLayout, "field 'loadingView'"), R.id.vLoadLayout, "field 'loadingView'");

        // These three instruction views cover the trial, purchase and gift prompts that the
        // fragment switches between.
        target.mInstructionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,R.id.macau_star_instruction,"field 'mInstructionLayout'"),R.id.macau_star_instruction,"field 'mInstructionLayout'");
        target.mInstructionText = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.macau_star_instruction_text,"field 'mInstructionText'"),R.id.macau_star_instruction_text,"field 'mInstructionText'");
        target.mInstructionButton = (Button) finder.castView((View) finder.findRequiredView(source,R.id.macau_star_instruction_button,"field 'mInstructionButton'"),R.id.macau_star_instruction_button,"field 'mInstructionButton'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the destroyed view tree be released. After this call the
        // fragment must not touch these views until bind runs again.
        target.listView = null;
        target.errorView = null;
        target.mRefreshLayout = null;
        target.loadingView = null;
        target.mInstructionLayout = null;
        target.mInstructionText = null;
        target.mInstructionButton = null;
    }
}
