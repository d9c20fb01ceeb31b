/*
 * Binds the NetworkErrorView with id network_view into
 * AfterHomePagerErrorPageViewHolder.errorView, failing with the field name if it is missing.
 * unbind sets that field back to null.
 */
package com.netease.lottery.homepageafter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

public class AfterHomePagerErrorPageViewHolder$$ViewBinder<T extends AfterHomePagerErrorPageViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.errorView = ((NetworkErrorView)finder.castView((View)finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.errorView = null;
  }
}
