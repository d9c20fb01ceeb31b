/*
 * Shows an error or empty-data state in the scheme detail list, chosen by an ErrorStatusModel.
 * bindModel reads errorStatus and configures the NetworkErrorView to match. The empty-data states
 * offer a retry, which calls back into the fragment passed to the constructor so that it reloads.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SchemeDetailErrorPageViewHolder extends RecycleViewHolder<BaseModel> {

    @Bind(R.id.network_view)
    NetworkErrorView errorView;


    private SchemeDetailFragment fragment;
    private ErrorStatusModel errorStatusModel;

    public SchemeDetailErrorPageViewHolder(SchemeDetailFragment mFragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = mFragment;

    }

    /**
     * Models that are not an ErrorStatusModel are ignored.
     */
    @Override
    public void bindModel(BaseModel model) {
        if (model instanceof ErrorStatusModel) {
            errorStatusModel = ((ErrorStatusModel) model);
            // Codes 1 and 2 differ only in the first argument to setErrorContent, 0 versus 1; both
            // show the no-data text with a retry handler. Code 3 shows the network error state,
            // code 4 hides the view, and any other code leaves the view unchanged.
            switch (errorStatusModel.errorStatus) {
                case 1:
                    // The retry handler calls fragment.refreshData(), so the fragment given to the
                    // constructor must stay usable for as long as this row can be tapped.
                    errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            fragment.refreshData();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    errorView.showStatusView(true);
                    break;
                case 2:
                    errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            fragment.refreshData();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    errorView.showStatusView(true);
                    break;
                case 3:
                    errorView.showNetworkError(true);
                    break;
                case 4:
                    errorView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }
}
