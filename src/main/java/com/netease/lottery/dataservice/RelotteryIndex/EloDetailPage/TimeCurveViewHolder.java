/*
 * List row that loads one time curve by id and shows it inline. bindData shows a loading state and
 * starts a request. CurveCallback then fills the tips and chart through bindCurve or shows an
 * error view, and it ignores results once the fragment is invalid. The inline chart is drawn
 * without dragging or zooming, and the zoom icon opens TimeCurveDetailActivity with the last
 * loaded model.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiEloDetailTimeCurve;
import com.netease.lottery.model.TimeCurveModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 分时曲线
 */
public class TimeCurveViewHolder extends BaseViewHolder<Long> {

    @Bind(R.id.network_view)
    NetworkErrorView errorView;

    @Bind(R.id.chart)
    TimeCurveBarChart mChart;
    @Bind(R.id.zoom)
    ImageView zoom;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.instructions)
    TextView instructions;
    @Bind(R.id.oval)
    ImageView oval;
    @Bind(R.id.content)
    LinearLayout content;

    List<TimeCurveModel.PointVoListModel> pointVoList;
    private DecimalFormat decimalFormat = new DecimalFormat("######.0");
    private long itemId;
    private TimeCurveModel curveModel;
    private Fragment fragment;

    public TimeCurveViewHolder(View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);

        errorView.setBackgroundResource(R.color.white);

        // 点击放大，打开详情页
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // curveModel is set only by bindCurve, so a tap before data arrives does nothing.
                if (curveModel != null) {
                    TimeCurveDetailActivity.start(fragment.getActivity(), curveModel);
                }
            }
        });
    }

    /**
     * 渲染曲线数据
     *
     * @param model 数据模型
     */
    public void bindCurve(TimeCurveModel model) {
        // Models without points are ignored, and the tips and chart stay as they were.
        if (model == null || model.pointVoList == null || model.pointVoList.isEmpty()) {
            return;
        }

        // Any exception while filling the views is printed and swallowed, so a bad model leaves
        // the row partly filled instead of crashing it.
        try {
            curveModel = model;
            pointVoList = curveModel.pointVoList;

            if (curveModel.tips != null) {
                if (curveModel.tips.isBetGoodTime == 1) {
                    oval.setImageResource(R.mipmap.oval_green);
                } else {
                    oval.setImageResource(R.mipmap.oval_black);
                }

                if (curveModel.tips.tipContent != null) {
                    tips.setText(Html.fromHtml(curveModel.tips.tipContent));
                }

                if (curveModel.tips.instructions != null) {
                    instructions.setText(Html.fromHtml(curveModel.tips.instructions));
                }
            }

            // false turns off dragging and scaling for the inline chart; the detail page passes
            // true.
            mChart.showCurve(curveModel, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(Long entity) {
        if (entity == null) {
            return;
        }
        itemId = entity;
        errorView.showLoading(true);

        // The callback keeps the requested id so that a retry repeats the same request.
        ApiClient.getApi().getEloDetailTimeCurve(entity).enqueue(new CurveCallback(entity));
    }

    class CurveCallback extends ApiCallback<ApiEloDetailTimeCurve> {
        private final Long id;

        public CurveCallback(Long id) {
            this.id = id;
        }

        @Override
        public void onFailure(int code, String message) {
            // Results that arrive after the fragment became invalid are dropped without touching
            // the views.
            if (UserUtils.isFragmentInvalid(fragment)) {
                return;
            }
            errorView.showLoading(false);
            // The retry listener reloads the same id, and content is hidden so only the error view
            // shows.
            errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new RetryClickListener());
            errorView.showError(true);
            content.setVisibility(View.GONE);
        }

        @Override
        public void onComplete(String error) {

        }

        @Override
        public void onSuccess(ApiEloDetailTimeCurve data) {
            if (UserUtils.isFragmentInvalid(fragment)) {
                return;
            }
            errorView.showLoading(false);
            // A response counts as usable only when data and tips are present. Otherwise the
            // no-data state is shown with no retry listener, and content keeps its current
            // visibility.
            if (data != null && data.data != null && data.data.tips != null) {
                bindCurve(data.data);
                errorView.showError(false);
                content.setVisibility(View.VISIBLE);
            } else {
                errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据", null, null);
                errorView.showError(true);
            }
        }

        class RetryClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Calls bindData again, which shows loading and sends a new request for the
                // captured id.
                TimeCurveViewHolder.this.bindData(id);
            }
        }
    }
}
