/*
 * Fills the view fields of an EarningRateViewHolder. bind looks up each of its thirteen views by
 * resource id in the source and casts it into the matching field. unbind clears the same thirteen
 * fields.
 */
package com.netease.lottery.expert.ball.EarningRate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

/**
 * Generic over T so a subclass of the holder can reuse these field assignments unchanged.
 */
public class EarningRateViewHolder$$ViewBinder<T extends EarningRateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted field
        // description if an id is absent, so any layout used with this holder must contain all
        // thirteen ids.
        View view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        // castView converts the found view to the type of the field it is assigned to (ImageView,
        // TextView or LinearLayout), and reports the quoted field name if the view is of another
        // type.
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.slogan, "field 'slogan'");
        target.slogan = finder.castView(view, R.id.slogan, "field 'slogan'");
        view = finder.findRequiredView(source, R.id.earningrate, "field 'earningrate'");
        target.earningrate = finder.castView(view, R.id.earningrate, "field 'earningrate'");
        view = finder.findRequiredView(source, R.id.label_text1, "field 'label_text1'");
        target.label_text1 = finder.castView(view, R.id.label_text1, "field 'label_text1'");
        view = finder.findRequiredView(source, R.id.label_text2, "field 'label_text2'");
        target.label_text2 = finder.castView(view, R.id.label_text2, "field 'label_text2'");
        view = finder.findRequiredView(source, R.id.avgOdds_tv, "field 'avgOdds_tv'");
        target.avgOdds_tv = finder.castView(view, R.id.avgOdds_tv, "field 'avgOdds_tv'");
        view = finder.findRequiredView(source, R.id.tv_follow_layout, "field 'tv_follow_layout'");
        target.tv_follow_layout = finder.castView(view, R.id.tv_follow_layout, "field 'tv_follow_layout'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
        target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
        view = finder.findRequiredView(source, R.id.expert_league_layout, "field 'expert_league_layout'");
        target.expert_league_layout = finder.castView(view, R.id.expert_league_layout, "field 'expert_league_layout'");
        view = finder.findRequiredView(source, R.id.null_league_tv, "field 'null_league_tv'");
        target.null_league_tv = finder.castView(view, R.id.null_league_tv, "field 'null_league_tv'");
        view = finder.findRequiredView(source, R.id.goodat_league_text, "field 'goodat_league_text'");
        target.goodat_league_text = finder.castView(view, R.id.goodat_league_text, "field 'goodat_league_text'");
    }

    /**
     * Mirrors bind field for field, so a view added to bind needs a matching null assignment here.
     */
    @Override
    public void unbind(T target) {
        // Dropping every view reference lets the views be collected independently of the holder
        // object.
        target.num = null;
        target.avatar = null;
        target.nickname = null;
        target.slogan = null;
        target.earningrate = null;
        target.label_text1 = null;
        target.label_text2 = null;
        target.avgOdds_tv = null;
        target.tv_follow_layout = null;
        target.tv_follow = null;
        target.expert_league_layout = null;
        target.null_league_tv = null;
        target.goodat_league_text = null;
    }
}
