/*
 * ButterKnife binder that fills the view fields of RelotteryIndexHeadViewHolder from a layout and
 * clears them again. bind looks up one view per field by its resource id, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same fields back to null. The
 * holder's constructor calls ButterKnife.bind before it registers any click listeners, because the
 * fields stay null until bind has run.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

/**
 * Generic over the target type, so it can also serve subclasses of the holder that reuse these
 * fields.
 */
public class RelotteryIndexHeadViewHolder$$ViewBinder<T extends RelotteryIndexHeadViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs once per holder, from ButterKnife.bind in its constructor. Each lookup uses
     * findRequiredView, so a layout without one of these ids makes the bind fail. It does not give
     * a null field, and later fields are not assigned. The quoted field name is passed along only
     * to label that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) 
    {
        // castView converts the found View to the field's type, here LinearLayout. The same
        // pattern repeats for every field, with TextView or ImageView as the field declares.
        target.expiration_date_layout = finder.castView((View) finder.findRequiredView(source, R.id.expiration_date_layout, "field 'expiration_date_layout'"), R.id.expiration_date_layout, "field 'expiration_date_layout'");
        target.expiration_date = finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'expiration_date'"), R.id.expiration_date, "field 'expiration_date'");
        target.expiration_button = finder.castView((View) finder.findRequiredView(source, R.id.expiration_button, "field 'expiration_button'"), R.id.expiration_button, "field 'expiration_button'");
        target.mMacauStarDesc = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_desc, "field 'mMacauStarDesc'"), R.id.macau_star_desc, "field 'mMacauStarDesc'");
        target.mHitRate = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_hit_rate, "field 'mHitRate'"), R.id.macau_star_hit_rate, "field 'mHitRate'");
        target.mHitDesc = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_hit_desc, "field 'mHitDesc'"), R.id.macau_star_hit_desc, "field 'mHitDesc'");
        target.mSpelter = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_spelter, "field 'mSpelter'"), R.id.macau_star_spelter, "field 'mSpelter'");
        target.mSpelterDesc = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_spelter_desc, "field 'mSpelterDesc'"), R.id.macau_star_spelter_desc, "field 'mSpelterDesc'");
        target.question = finder.castView((View) finder.findRequiredView(source, R.id.iv_question, "field 'question'"), R.id.iv_question, "field 'question'");
        target.mMacauStarHitRateUnit = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_hitRate_unit, "field 'mMacauStarHitRateUnit'"), R.id.macau_star_hitRate_unit, "field 'mMacauStarHitRateUnit'");
        target.mMacauStarSpelterUnit = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_spelter_unit, "field 'mMacauStarSpelterUnit'"), R.id.macau_star_spelter_unit, "field 'mMacauStarSpelterUnit'");
        target.mGoodLayout = finder.castView((View) finder.findRequiredView(source, R.id.good_layout, "field 'mGoodLayout'"), R.id.good_layout, "field 'mGoodLayout'");
        target.goodAtLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_goodAt, "field 'goodAtLayout'"), R.id.rl_goodAt, "field 'goodAtLayout'");
        target.mMacauStarHitRateDesc = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_hitRate_desc, "field 'mMacauStarHitRateDesc'"), R.id.macau_star_hitRate_desc, "field 'mMacauStarHitRateDesc'");
        target.mMacauStarSpelterChangDesc = finder.castView((View) finder.findRequiredView(source, R.id.macau_star_spelter_chang_desc, "field 'mMacauStarSpelterChangDesc'"), R.id.macau_star_spelter_chang_desc, "field 'mMacauStarSpelterChangDesc'");
        target.textDesc = finder.castView((View) finder.findRequiredView(source, R.id.textDesc, "field 'textDesc'"), R.id.textDesc, "field 'textDesc'");
        target.moreLeague = finder.castView((View) finder.findRequiredView(source, R.id.more_league, "field 'moreLeague'"), R.id.more_league, "field 'moreLeague'");
        target.relotteryIndexContinusRed = finder.castView((View) finder.findRequiredView(source, R.id.relottery_index_continus_red, "field 'relotteryIndexContinusRed'"), R.id.relottery_index_continus_red, "field 'relotteryIndexContinusRed'");
    }

    /**
     * Nulls exactly the eighteen fields that bind assigns, so the holder stops referencing the
     * inflated views. Any code that touches these fields after unbind would get null views.
     */
    @Override
    public void unbind(T target) 
    {
        target.expiration_date_layout = null;
        target.expiration_date = null;
        target.expiration_button = null;
        target.mMacauStarDesc = null;
        target.mHitRate = null;
        target.mHitDesc = null;
        target.mSpelter = null;
        target.mSpelterDesc = null;
        target.question = null;
        target.mMacauStarHitRateUnit = null;
        target.mMacauStarSpelterUnit = null;
        target.mGoodLayout = null;
        target.goodAtLayout = null;
        target.mMacauStarHitRateDesc = null;
        target.mMacauStarSpelterChangDesc = null;
        target.textDesc = null;
        target.moreLeague = null;
        target.relotteryIndexContinusRed = null;
    }
}
