/*
 * Drives one NetworkErrorView row from an ErrorStatusModel. The constructor binds errorView
 * through ButterKnife and keeps the fragment. bindData then picks the view's state from
 * errorStatus. Both error states attach a retry listener that calls back into the stored fragment,
 * so that reference is used on every tap.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class ExpInfoErrorPageViewHolder extends BaseViewHolder<BaseModel> {

    @Bind(R.id.network_view)
    NetworkErrorView errorView;

    private ErrorStatusModel errorStatusModel;

    private BaseFragment fragment;

    public ExpInfoErrorPageViewHolder(BaseFragment fragment, View itemView,
                                      int defaultHeight) {
        super(itemView);
        this.fragment = fragment;
        // This must run after super so that itemView exists. It fills errorView, which every
        // branch of bindData dereferences.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(BaseModel data) {
        // Null and every other model type return here before errorView is touched.
        if (!(data instanceof ErrorStatusModel)) {
            return;
        }

        errorStatusModel = (ErrorStatusModel) data;
        // 1: network error, 2: no data, 3: loading, 4: hidden
        switch (errorStatusModel.errorStatus) {
            case 1: {
                // The network-error and no-data cases use the same images and the same retry
                // callback. Only the first argument and the message differ.
                errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "网络错误", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.onVisibilityChanged(true);
                    }
                });
                errorView.showError(true);
                break;
            }
            case 2: {
                errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "专家还没有发布过方案哦", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.onVisibilityChanged(true);
                    }
                });
                errorView.showError(true);
                break;
            }
            case 3: {
                errorView.showLoading(true);
                break;
            }
            // This branch hides the whole view with setVisibility instead of calling one of
            // NetworkErrorView's state methods.
            case 4: {
                errorView.setVisibility(View.GONE);
                break;
            }
            // An unknown code leaves the view in whatever state the previous bind set.
            default:
                break;
        }

    }
}
