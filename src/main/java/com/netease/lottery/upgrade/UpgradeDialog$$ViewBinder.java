/*
 * Wires the views of UpgradeDialog for ButterKnife: bind looks up each required view by id in the
 * given source, casts it to the field's type and stores it on the dialog, and unbind sets the same
 * nine fields back to null. The string passed with each lookup names the field in the message
 * ButterKnife reports when a view is missing or has the wrong type.
 */
package com.netease.lottery.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.R;

public class UpgradeDialog$$ViewBinder<T extends UpgradeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Ids come from several R classes; each view in the dialog's layout must carry the id used
        // here, or the lookup for that field fails.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.version_name = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.version_name, "field 'version_name'"), com.netease.lottery.R.id.version_name, "field 'version_name'");
        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, razerdp.library.R.id.content, "field 'content'"), razerdp.library.R.id.content, "field 'content'");
        target.button = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.button, "field 'button'"), com.netease.lottery.R.id.button, "field 'button'");
        target.close = (ImageView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.close, "field 'close'"), com.netease.Lottomat.R.id.close, "field 'close'");
        target.login_tip_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.login_tip_layout, "field 'login_tip_layout'"), com.netease.lottery.R.id.login_tip_layout, "field 'login_tip_layout'");
        target.toUpgrade = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.toUpgrade, "field 'toUpgrade'"), com.netease.lottery.R.id.toUpgrade, "field 'toUpgrade'");
        target.toLogin = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.toLogin, "field 'toLogin'"), com.netease.lottery.R.id.toLogin, "field 'toLogin'");
        target.noLoginTips = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.noLoginTips, "field 'noLoginTips'"), com.netease.lottery.R.id.noLoginTips, "field 'noLoginTips'");
    }

    /**
     * Clears every field that bind set, so the dialog holds no view references afterwards.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.version_name = null;
        target.content = null;
        target.button = null;
        target.close = null;
        target.login_tip_layout = null;
        target.toUpgrade = null;
        target.toLogin = null;
        target.noLoginTips = null;
    }
}
