/*
 * Connects the fifteen view fields of the expert profile header holder to views in the given
 * source, and releases them again. The holder's constructor calls ButterKnife.bind(this,
 * itemView), which runs bind with the item view as the source. Each id goes through
 * findRequiredView, which fails with the quoted field text when the id is absent, and then through
 * castView, which checks the view's type. unbind nulls the same fields in the same order.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets this binder fill the package-visible fields on ExpPersonHeadView or on a
 * subclass of it.
 */
public class ExpPersonHeadView$$ViewBinder<T extends ExpPersonHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The head view is cast to CircleImageView, so the layout must use that widget at iv_head
        // or the cast fails.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'headView'");
        target.headView = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'headView'");
        view = finder.findRequiredView(source, R.id.tv_exp_name, "field 'expName'");
        target.expName = (TextView) finder.castView(view, R.id.tv_exp_name, "field 'expName'");
        view = finder.findRequiredView(source, R.id.tv_exp_label, "field 'expLabel'");
        target.expLabel = (TextView) finder.castView(view, R.id.tv_exp_label, "field 'expLabel'");
        view = finder.findRequiredView(source, R.id.expert_region, "field 'mExpRegion'");
        target.mExpRegion = (TextView) finder.castView(view, R.id.expert_region, "field 'mExpRegion'");
        // careLayout is the view the holder registers for follow taps, while care carries the
        // follow text and drawable.
        view = finder.findRequiredView(source, R.id.tv_care_layout, "field 'careLayout'");
        target.careLayout = (LinearLayout) finder.castView(view, R.id.tv_care_layout, "field 'careLayout'");
        view = finder.findRequiredView(source, R.id.tv_care, "field 'care'");
        target.care = (TextView) finder.castView(view, R.id.tv_care, "field 'care'");
        view = finder.findRequiredView(source, R.id.tv_follows, "field 'followCounts'");
        target.followCounts = (TextView) finder.castView(view, R.id.tv_follows, "field 'followCounts'");
        view = finder.findRequiredView(source, R.id.tv_exp_introduce, "field 'expIntroduce'");
        target.expIntroduce = (TextView) finder.castView(view, R.id.tv_exp_introduce, "field 'expIntroduce'");
        // The second introduction view is bound separately because the holder shows the plain text
        // in one view and the text with a clickable link in the other.
        view = finder.findRequiredView(source, R.id.tv_exp_introduce2, "field 'expIntroduceCopy'");
        target.expIntroduceCopy = (TextView) finder.castView(view, R.id.tv_exp_introduce2, "field 'expIntroduceCopy'");
        view = finder.findRequiredView(source, R.id.good_layout, "field 'mGoodLayout'");
        target.mGoodLayout = (LinearLayout) finder.castView(view, R.id.good_layout, "field 'mGoodLayout'");
        // The holder registers winning_colours_layout for taps, while winning_colours holds the
        // summary text.
        view = finder.findRequiredView(source, R.id.winning_colours_layout, "field 'winning_colours_layout'");
        target.winning_colours_layout = (LinearLayout) finder.castView(view, R.id.winning_colours_layout, "field 'winning_colours_layout'");
        view = finder.findRequiredView(source, R.id.winning_colours, "field 'winning_colours'");
        target.winning_colours = (TextView) finder.castView(view, R.id.winning_colours, "field 'winning_colours'");
        view = finder.findRequiredView(source, R.id.rl_goodAt, "field 'goodAtLayout'");
        target.goodAtLayout = (LinearLayout) finder.castView(view, R.id.rl_goodAt, "field 'goodAtLayout'");
        view = finder.findRequiredView(source, R.id.more_league, "field 'moreLeague'");
        target.moreLeague = (ImageView) finder.castView(view, R.id.more_league, "field 'moreLeague'");
        view = finder.findRequiredView(source, R.id.inSaleThreadSize_tv, "field 'inSaleThreadSize_tv'");
        target.inSaleThreadSize_tv = (TextView) finder.castView(view, R.id.inSaleThreadSize_tv, "field 'inSaleThreadSize_tv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above. The holder's layout listeners and click handlers read
        // these fields, so they must not run after unbind.
        target.headView = null;
        target.expName = null;
        target.expLabel = null;
        target.mExpRegion = null;
        target.careLayout = null;
        target.care = null;
        target.followCounts = null;
        target.expIntroduce = null;
        target.expIntroduceCopy = null;
        target.mGoodLayout = null;
        target.winning_colours_layout = null;
        target.winning_colours = null;
        target.goodAtLayout = null;
        target.moreLeague = null;
        target.inSaleThreadSize_tv = null;
    }
}
