/*
 * Shows a status panel in a list row when the row is bound with an ErrorStatusModel. Its
 * errorStatus code picks one of four looks: a no-data page in one of two styles, a loading
 * indicator, or a hidden panel. Tapping the no-data page calls the owning fragment's
 * onVisibilityChanged(true). Any other model type leaves the panel as it was.
 */
package com.netease.lottery.sfc.anynineandwinninglottery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class BaseErrorPageViewHolder extends BaseViewHolder<BaseModel> {

    NetworkErrorView errorView;

    private BaseFragment fragment;
    private ErrorStatusModel errorStatusModel;

    public BaseErrorPageViewHolder(BaseFragment fragment, View itemView) {
        super(itemView);
        // errorView stays null until this bind runs, so it must come before any bindData call.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindData(BaseModel model) {

        // Other model types return here without touching errorView, so it keeps whatever the
        // previous bind showed.
        if(!(model instanceof ErrorStatusModel))
        {
            return;
        }
        errorStatusModel = (ErrorStatusModel)model;
        // 1 and 2: no-data page in two styles, 3: loading, 4: hidden
        switch (errorStatusModel.errorStatus)
        {
            case 1:
                // Cases 1 and 2 differ only in the first argument to setErrorContent (0 here, 1
                // below). Both show the message "no data yet, have a look around" and attach the
                // same click handler.
                errorView.setErrorContent(0,
                        R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.onVisibilityChanged(true);
                            }
                        });
                errorView.showError(true);
                break;
            case 2:
                errorView.setErrorContent(1,
                        R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.onVisibilityChanged(true);
                            }
                        });
                errorView.showError(true);
                break;
            case 3:
                errorView.showLoading(true);
                break;
            case 4:
                // Case 4 only hides the panel. Cases 1 to 3 do not set the visibility themselves.
                errorView.setVisibility(View.GONE);
                break;
            // Unknown codes leave the panel unchanged.
            default:
                break;
        }
    }
}
