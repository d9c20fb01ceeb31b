/*
 * Drives a NetworkErrorView from the errorStatus of an ErrorStatusModel. It chooses between a
 * no-data message with a retry action, a loading state and a hidden view. Retry taps call reload()
 * on the AfterHomePagerFragment given to the constructor. ButterKnife.bind in the constructor
 * fills errorView, which bindData uses.
 */
package com.netease.lottery.homepageafter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepageafter.AfterHomePagerFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class AfterHomePagerErrorPageViewHolder extends BaseViewHolder<BaseModel> {
    public AfterHomePagerErrorPageViewHolder(AfterHomePagerFragment fragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    NetworkErrorView errorView;

    private ErrorStatusModel errorModel;
    private AfterHomePagerFragment fragment;

    @Override
    public void bindData(BaseModel data) {
        // Null or any other model type returns without touching the error view.
        if (!(data instanceof ErrorStatusModel)) {
            return;
        }

        errorModel = (ErrorStatusModel) data;

        // Statuses 1 and 2 show the same no-data message and differ only in the first argument to
        // setErrorContent. Both retry through fragment.reload(). Status 4 hides the
        // view, 3 shows loading, and any other value leaves the view as it was.
        switch (errorModel.errorStatus) {
            case 1:
                // A new listener is created on each bind, and it calls reload() on the fragment
                // captured from the holder.
                errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data,
                        "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.reload();
                            }
                        });
                // showError comes after setErrorContent, so the error state displays the content
                // just set.
                errorView.showError(true);
                break;
            case 2:
                errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data,
                        "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.reload();
                            }
                        });
                errorView.showError(true);
                break;
            case 4:
                errorView.setVisibility(View.GONE);
                break;
            case 3:
                errorView.showLoading(true);
                break;
        }
    }
}
