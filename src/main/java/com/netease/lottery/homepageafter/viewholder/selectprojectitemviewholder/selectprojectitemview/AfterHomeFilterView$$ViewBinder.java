/*
 * Fills the widget fields of an AfterHomeFilterView from its inflated layout and clears them
 * again. bind looks up each id with findRequiredView, which throws with the quoted field
 * description if the id is missing. castView then converts the view to the field's declared type,
 * and unbind nulls every field that bind set. bind has to run before the target uses any of these
 * fields, as AfterHomeFilterView does right after inflating its layout.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.TitleToolBar;

/**
 * The type bound makes target an AfterHomeFilterView, so its fourteen package-visible widget
 * fields can be assigned directly.
 */
public class AfterHomeFilterView$$ViewBinder<T extends com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview.AfterHomeFilterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds the view, then
        // casts it and stores it in the target.
        View view;
        view = finder.findRequiredView(source, R.id.tv_football_title, "field 'tvFootballTitle'");
        target.tvFootballTitle = finder.castView(view, R.id.tv_football_title, "field 'tvFootballTitle'");
        view = finder.findRequiredView(source, R.id.iv_football_arrow, "field 'ivFootballArrow'");
        target.ivFootballArrow = finder.castView(view, R.id.iv_football_arrow, "field 'ivFootballArrow'");
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tvAllTitle'");
        target.tvAllTitle = finder.castView(view, R.id.tv_all_title, "field 'tvAllTitle'");
        view = finder.findRequiredView(source, R.id.iv_all_arrow, "field 'ivAllArrow'");
        target.ivAllArrow = finder.castView(view, R.id.iv_all_arrow, "field 'ivAllArrow'");
        view = finder.findRequiredView(source, R.id.tv_basketball_title, "field 'tvBasketBallTitle'");
        target.tvBasketBallTitle = finder.castView(view, R.id.tv_basketball_title, "field 'tvBasketBallTitle'");
        view = finder.findRequiredView(source, R.id.iv_basketball_arrow, "field 'ivBasketBallArrow'");
        target.ivBasketBallArrow = finder.castView(view, R.id.iv_basketball_arrow, "field 'ivBasketBallArrow'");
        view = finder.findRequiredView(source, R.id.ll_football, "field 'llFootball'");
        target.llFootball = finder.castView(view, R.id.ll_football, "field 'llFootball'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.ll_basketball, "field 'llBasketball'");
        target.llBasketball = finder.castView(view, R.id.ll_basketball, "field 'llBasketball'");
        view = finder.findRequiredView(source, R.id.lv_league_grid, "field 'lvLeagueGrid'");
        target.lvLeagueGrid = finder.castView(view, R.id.lv_league_grid, "field 'lvLeagueGrid'");
        view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
        target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
        view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
        target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
        view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        // viewMaskBg is declared as a plain View, so the found view is stored without castView.
        target.viewMaskBg = view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    }

    @Override
    public void unbind(T target) {
        // After this each field reads as null, so the target must not touch them until bind runs
        // again.
        target.tvFootballTitle = null;
        target.ivFootballArrow = null;
        target.tvAllTitle = null;
        target.ivAllArrow = null;
        target.tvBasketBallTitle = null;
        target.ivBasketBallArrow = null;
        target.llFootball = null;
        target.llAll = null;
        target.llBasketball = null;
        target.lvLeagueGrid = null;
        target.llHeadLayout = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.title_bar = null;
    }
}
