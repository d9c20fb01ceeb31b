/*
 * Links the six view fields of EloDetailPageFragment to the views with matching ids in the source,
 * and clears them again on unbind. For each field, bind looks the id up with findRequiredView and
 * then casts the result with castView to the field's declared type. The quoted strings name the
 * target field, so a failed lookup or cast names the field it was for. unbind sets the same six
 * fields to null, so the fragment no longer points at those views.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class EloDetailPageFragment$$ViewBinder<T extends EloDetailPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is a required lookup, so an id missing from the inflated layout makes
        // bind fail instead of leaving the field null.
        View view;
        view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.network_view, "field 'errorView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.elo_instruction, "field 'mInstructionLayout'");
        target.mInstructionLayout = finder.castView(view, R.id.elo_instruction, "field 'mInstructionLayout'");
        view = finder.findRequiredView(source, R.id.elo_instruction_text, "field 'mInstructionText'");
        target.mInstructionText = finder.castView(view, R.id.elo_instruction_text, "field 'mInstructionText'");
        view = finder.findRequiredView(source, R.id.elo_instruction_button, "field 'mInstructionButton'");
        target.mInstructionButton = finder.castView(view, R.id.elo_instruction_button, "field 'mInstructionButton'");
    }

    @Override
    public void unbind(T target) {
        target.errorView = null;
        target.listView = null;
        target.mRefreshLayout = null;
        target.mInstructionLayout = null;
        target.mInstructionText = null;
        target.mInstructionButton = null;
    }
}
