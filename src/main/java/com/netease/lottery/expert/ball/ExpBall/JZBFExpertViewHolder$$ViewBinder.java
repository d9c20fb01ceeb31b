/*
 * Binds each view field of `JZBFExpertViewHolder` to its view in the inflated row by resource ID,
 * and clears the same fields on unbind. The generic bound lets the binder also serve subclasses of
 * the holder.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.LabelsLinearLayout;

public class JZBFExpertViewHolder$$ViewBinder<T extends JZBFExpertViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // `findRequiredView` fails with an error naming the field when the row has no view with
        // that ID. `castView` then converts the view to the field's type.
        target.headView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'headView'"), R.id.iv_head, "field 'headView'");
        target.exp_trend_gif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.exp_trend_gif, "field 'exp_trend_gif'"), R.id.exp_trend_gif, "field 'exp_trend_gif'");
        // The name view's ID is taken from a different package's `R` class than the other IDs.
        target.nameView = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.name, "field 'nameView'"), com.netease.Lottomat.R.id.name, "field 'nameView'");
        target.labels = (LabelsLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.labels, "field 'labels'"), R.id.labels, "field 'labels'");
        target.mDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'mDescription'"), R.id.description, "field 'mDescription'");
        target.num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
        target.followViewLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_follow_layout, "field 'followViewLayout'"), R.id.tv_follow_layout, "field 'followViewLayout'");
        target.followView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_follow, "field 'followView'"), R.id.tv_follow, "field 'followView'");
        // `divider` is a plain `View`, so no cast is needed.
        target.divider = (View) finder.findRequiredView(source, R.id.exp_divider, "field 'divider'");
        target.exp_scheme_descrip_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exp_scheme_descrip_tv, "field 'exp_scheme_descrip_tv'"), R.id.exp_scheme_descrip_tv, "field 'exp_scheme_descrip_tv'");
    }

    /**
     * Nulls all ten fields set in `bind` so the holder drops its view references.
     */
    @Override
    public void unbind(T target) {
        target.headView = null;
        target.exp_trend_gif = null;
        target.nameView = null;
        target.labels = null;
        target.mDescription = null;
        target.num = null;
        target.followViewLayout = null;
        target.followView = null;
        target.divider = null;
        target.exp_scheme_descrip_tv = null;
    }
}
