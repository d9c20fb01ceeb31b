/*
 * Variant of the match list that loads one unpaged list from getMatchInfoList instead of the
 * category requests. It adds a winning_colours header that opens AnyNineAndWinningLotteryFragment.
 * It reuses the parent's views, setData and date decoration, so every load replaces the whole
 * list, and filterIds and offset are never sent.
 */
package com.netease.lottery.competition.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiMatchInfoList;
import com.netease.lottery.model.CompetitionMatchModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.sfc.anynineandwinninglottery.AnyNineAndWinningLotteryFragment;
import com.netease.lottery.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

import retrofit2.Call;

public class CompetitionSfcFragment extends CompetitionParentFragment {

    @Bind(R.id.winning_colours)
    LinearLayout winning_colours;

    /**
     * Kept separately from the parent's request because its response type differs; onDestroy
     * cancels it after the parent's cleanup.
     */
    Call<ApiMatchInfoList> request2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 实例化当前界面
     *
     * @param inflater           加载布局
     * @param container          容器
     * @param savedInstanceState 保存的状态
     * @return 返回当前界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain both the parent's bound views and winning_colours, because
        // every binding is required.
        View view = inflater.inflate(R.layout.fragment_recyclerview_sfc, null, false);
        ButterKnife.bind(this, view);
        // Runs after binding, because setupViews uses refreshLayout and recycleView.
        setupViews();

        winning_colours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnyNineAndWinningLotteryFragment.start(getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    protected void loadData(final boolean refresh) {
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading(true);
        }
        request2 = ApiClient.getInstance().getMatchInfoList();
        request2.enqueue(new ApiCallback<ApiMatchInfoList>() {
            @Override
            public void onSuccess(ApiMatchInfoList result) {
                showLoading(false);
                // The response data is the whole match list.
                List<CompetitionMatchModel> matchModels = result.data;
                setData(matchModels);
                updateDateDecoration(matchList, needDecoration);
            }

            @Override
            public void onFailure(int resultCode, String message) {

                showLoading(false);
                if (resultCode != AppConstants.NETWORK_ERROR_CODE && !TextUtils.isEmpty(message)) {
                    ToastManager.show(message);
                } else {
                    ToastManager.show(R.string.default_network_error);
                }
                setData(null);
            }

            // Unlike the parent, onError also hides the loading overlay and shows the retry state.
            @Override
            public void onError(String error) {
                showLoading(false);
                setData(null);
                Logger.error(logTag, "onFail: " + error);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request2 != null) {
            request2.cancel();
        }

    }
}
