/*
 * Generated ButterKnife binder for the error row: bind assigns errorView from the network_view id,
 * and unbind clears it. findRequiredView fails with the quoted field description if the layout
 * lacks that id.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

/**
 * Description: 绑定网络错误或空白
 */
public class ExpInfoErrorPageViewHolder$$ViewBinder<T extends ExpInfoErrorPageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.errorView = finder.castView((View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'");
    }

    @Override
    public void unbind(T target) {
        target.errorView = null;
    }
}
