/*
 * Shows the status row of the scheme detail list, which can be an error, empty, loading or hidden
 * state. The adapter passes an ErrorStatusModel to bind, which maps its errorStatus code onto the
 * NetworkErrorView that ButterKnife fills in. Retry taps call back into the owning fragment's
 * refresh.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SchemeDetailErrorPageViewHolder extends BaseViewHolder<BaseModel> {

    private SchemeDetailFragment fragment;

    public SchemeDetailErrorPageViewHolder(SchemeDetailFragment fragment, View itemView) {
        super(itemView);
        // Fills errorView through the matching ViewBinder, and bind relies on that field being
        // non-null.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    NetworkErrorView errorView;
    private ErrorStatusModel errorStatusModel;

    @Override
    public void bind(BaseModel model) {
        // Any other model type is ignored, so the view keeps the state it was last given.
        if (!(model instanceof ErrorStatusModel)) {
            return;
        }
        errorStatusModel = (ErrorStatusModel) model;
        // Codes 1 and 2 differ only in the first state argument. Code 3 switches to loading, code
        // 4 removes the row from layout, and any other code changes nothing.
        switch (errorStatusModel.errorStatus) {
            case 1:
                errorView.setErrorState(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.refresh();
                    }
                });
                errorView.setErrorVisible(true);
                break;
            case 2:
                errorView.setErrorState(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.refresh();
                    }
                });
                errorView.setErrorVisible(true);
                break;
            case 3:
                errorView.setLoading(true);
                break;
            case 4:
                errorView.setVisibility(View.GONE);
                break;
        }
    }
}
