/*
 * Fills the package-visible view fields of a HomeFilterView from its inflated layout and clears
 * them again. bind looks up each of the twenty child views by resource id through the Finder,
 * casts it to the field's type and assigns it, and unbind sets the same twenty fields back to
 * null. HomeFilterView.init calls ButterKnife.bind right after inflating its layout, so every
 * field is set before any other method of the view uses it.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.TitleToolBar;

/**
 * The type parameter lets the binder accept HomeFilterView or a subclass, because it only writes
 * fields that the base class declares.
 */
public class HomeFilterView$$ViewBinder<T extends HomeFilterView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here
     * instead of leaving a null field. The quoted field name is the text the Finder uses to name a
     * missing or mistyped view, and castView checks the found view against the field type under
     * the same id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvBasketTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_basket_title, "field 'tvBasketTitle'"), R.id.tv_basket_title, "field 'tvBasketTitle'");
        target.ivBasketArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_basket_arrow, "field 'ivBasketArrow'"), R.id.iv_basket_arrow, "field 'ivBasketArrow'");
        target.tvFootBallTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_football_title, "field 'tvFootBallTitle'"), R.id.tv_football_title, "field 'tvFootBallTitle'");
        target.ivFootBallArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_football_arrow, "field 'ivFootBallArrow'"), R.id.iv_football_arrow, "field 'ivFootBallArrow'");
        target.tvMatchFilterTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_filter_title, "field 'tvMatchFilterTitle'"), R.id.tv_match_filter_title, "field 'tvMatchFilterTitle'");
        target.ivMatchFilterArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_match_filter_arrow, "field 'ivMatchFilterArrow'"), R.id.iv_match_filter_arrow, "field 'ivMatchFilterArrow'");
        target.tvFollowTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_follow_title, "field 'tvFollowTitle'"), R.id.tv_follow_title, "field 'tvFollowTitle'");
        target.ivFollowArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_follow_arrow, "field 'ivFollowArrow'"), R.id.iv_follow_arrow, "field 'ivFollowArrow'");
        target.llBasket = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_basket, "field 'llBasket'"), R.id.ll_basket, "field 'llBasket'");
        target.llFootBall = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_football, "field 'llFootBall'"), R.id.ll_football, "field 'llFootBall'");
        target.llFollow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow'"), R.id.ll_follow, "field 'llFollow'");
        target.llMatchFilter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_match_filter, "field 'llMatchFilter'"), R.id.ll_match_filter, "field 'llMatchFilter'");
        // lvRight is the only RecyclerView bound here, and HomeFilterView swaps its layout manager
        // and adapter for each panel.
        target.lvRight = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'"), R.id.lv_right, "field 'lvRight'");
        target.llHeadLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'"), R.id.ll_head_layout, "field 'llHeadLayout'");
        target.llContentListView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'"), R.id.ll_content_list_view, "field 'llContentListView'");
        // viewMaskBg needs no castView because its field is declared as a plain View.
        target.viewMaskBg = (View) finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        target.title_bar = (TitleToolBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'");
        target.mLeagueFilterEnter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLeagueFilterEnter, "field 'mLeagueFilterEnter'"), R.id.mLeagueFilterEnter, "field 'mLeagueFilterEnter'");
        target.mReset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mReset, "field 'mReset'"), R.id.mReset, "field 'mReset'");
        target.mEnter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mEnter, "field 'mEnter'"), R.id.mEnter, "field 'mEnter'");
    }

    /**
     * Drops the references in the same order as bind, so the view objects are no longer held
     * through these fields. Any HomeFilterView method that touches them after this would hit null.
     */
    @Override
    public void unbind(T target) {
        target.tvBasketTitle = null;
        target.ivBasketArrow = null;
        target.tvFootBallTitle = null;
        target.ivFootBallArrow = null;
        target.tvMatchFilterTitle = null;
        target.ivMatchFilterArrow = null;
        target.tvFollowTitle = null;
        target.ivFollowArrow = null;
        target.llBasket = null;
        target.llFootBall = null;
        target.llFollow = null;
        target.llMatchFilter = null;
        target.lvRight = null;
        target.llHeadLayout = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.title_bar = null;
        target.mLeagueFilterEnter = null;
        target.mReset = null;
        target.mEnter = null;
    }
}
