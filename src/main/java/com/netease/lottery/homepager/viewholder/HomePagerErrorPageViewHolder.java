/*
 * Shows the home page's error, loading or empty state inside one list row. The fragment passed to
 * the constructor is kept so that the click handlers can call its reload or use its activity to
 * open login. bindData reads the status code from an ErrorStatusModel and drives the
 * NetworkErrorView to match.
 */
package com.netease.lottery.homepager.viewholder;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepager.HomePagerFragment;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 首页错误页面vh
 */
public class HomePagerErrorPageViewHolder extends BaseViewHolder<BaseModel> {

    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    private HomePagerFragment fragment;
    private ErrorStatusModel errorModel;

    public HomePagerErrorPageViewHolder(HomePagerFragment homePagerFragment, View itemView) {
        super(itemView);
        // This fills errorView, which every branch of bindData uses, so it has to run before any
        // bind.
        ButterKnife.bind(this, itemView);
        fragment = homePagerFragment;
    }

    @Override
    public void bindData(BaseModel model) {
        // A model of any other type is ignored, and the view and errorModel keep what the last
        // bind set.
        if (!(model instanceof ErrorStatusModel)) return;
        errorModel = (ErrorStatusModel) model;
        // Status values other than 1 to 5 change nothing. Statuses 1 and 2 differ only in the
        // first argument to setErrorContent, and both call reload on click.
        switch (errorModel.errorStatus) {
            case 1:
                errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null,
                        v -> fragment.reload());
                errorView.showError(true);
                break;
            case 2:
                errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null,
                        v -> fragment.reload());
                errorView.showError(true);
                break;
            case 3:
                errorView.showLoading(true);
                break;
            case 4:
                // This hides the whole error widget, and no branch here calls setVisibility to
                // show it again.
                errorView.setVisibility(View.GONE);
                break;
            case 5://未登录
                errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.network_error, "", "您还未登录，请先登录", v -> {
                    // The login check runs at click time, not at bind time, so a user who logged
                    // in after the row was bound gets no login screen on tap.
                    if (!AppCommonUtil.isLoggedIn())
                        LoginActivity.start(fragment.getActivity());
                });
                errorView.showError(true);
                break;
        }
    }
}
