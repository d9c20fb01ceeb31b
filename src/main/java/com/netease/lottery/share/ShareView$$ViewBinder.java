/*
 * Binds ShareView's six annotated fields to their views in the inflated popup layout and clears
 * them again on unbind. Each description string names the field for lookup and cast error
 * messages.
 */
package com.netease.lottery.share;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ShareView$$ViewBinder<T extends ShareView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these views stops ShareView's construction.
    view = finder.findRequiredView(source, R.id.qq_btn, "field 'qqBtn'");
    target.qqBtn = finder.castView(view, R.id.qq_btn, "field 'qqBtn'");
    view = finder.findRequiredView(source, R.id.weixin_btn, "field 'weixinBtn'");
    target.weixinBtn = finder.castView(view, R.id.weixin_btn, "field 'weixinBtn'");
    view = finder.findRequiredView(source, R.id.weixin_cof_btn, "field 'weixinCofBtn'");
    target.weixinCofBtn = finder.castView(view, R.id.weixin_cof_btn, "field 'weixinCofBtn'");
    view = finder.findRequiredView(source, R.id.weibo_btn, "field 'weiboBtn'");
    target.weiboBtn = finder.castView(view, R.id.weibo_btn, "field 'weiboBtn'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn'");
    target.feedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'feedbackBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the popup's references to its views, so the target must not use
    // them after this.
    target.qqBtn = null;
    target.weixinBtn = null;
    target.weixinCofBtn = null;
    target.weiboBtn = null;
    target.cancelBtn = null;
    target.feedbackBtn = null;
  }
}
