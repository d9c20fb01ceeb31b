/*
 * Shows a team-score card with both teams' ratings, three probability strings, the team names, and
 * a line chart of both teams' score history. A rank_score label opens a league rank list when
 * clicked. bindData fills the text views and then calls loadChart. loadChart clears the chart,
 * applies fixed settings, builds two data sets, then sets up the axes, label formatter and marker
 * before attaching the data and animating. teamScore and historyList are shared by bindData, the
 * chart helpers, the x-axis formatter and onClick.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore.RelotteryIndexRankScoreListFragment;
import com.netease.lottery.model.HistoryModel;
import com.netease.lottery.model.TeamScoreInfoModel;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队等级分及等级曲线
 */
public class LevelCurveViewHolder extends BaseViewHolder<TeamScoreInfoModel> implements View.OnClickListener{



    @Bind(R.id.rank_score)
    TextView rank_score;
    /**
     * Supplies the Activity used for the marker view, the dp-to-px offsets and starting the rank
     * list, so it must still be attached when a chart loads or the label is clicked.
     */
    private Fragment fragment;
    /**
     * Holds the last non-null model given to bindData; a null bind leaves the previous value here.
     */
    private TeamScoreInfoModel teamScore;
    @Bind(R.id.level_curve_view)
    LinearLayout level_curve_view;


    /**
     * 折线图控件
     */
    @Bind(R.id.chart)
    LineChart mChart;
    /**
     * 主队Elo分
     */
    @Bind(R.id.homeRatingScore)
    TextView homeRatingScore;
    /**
     * 客队Elo分
     */
    @Bind(R.id.awayRatingScore)
    TextView awayRatingScore;
    /**
     * 主队赢概率
     */
    @Bind(R.id.winProbability)
    TextView winProbability;
    /**
     * 主队平概率
     */
    @Bind(R.id.drawProbability)
    TextView drawProbability;
    /**
     * 主队输概率
     */
    @Bind(R.id.lossProbability)
    TextView lossProbability;
    /**
     * 主队
     */
    @Bind(R.id.home)
    TextView home;
    /**
     * 客队
     */
    @Bind(R.id.away)
    TextView away;



    public LevelCurveViewHolder(View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        // Binding has to come before the listener is set, because rank_score is only assigned by
        // the bind call.
        ButterKnife.bind(this, itemView);
        rank_score.setOnClickListener(this);

    }

    /**
     * Rebuilt by buildLineData on every loadChart and then handed to the chart.
     */
    private LineData lineData;



    /**
     * Points at teamScore.history and is only assigned when that list is non-empty; the x-axis
     * formatter reads it lazily, so labels follow the most recent successful load.
     */
    List<HistoryModel> historyList;

    /**
     * Sets a left-axis step of 1 with dashed grid lines, a bottom x-axis with no grid, a no-data
     * text, a value marker, and hides the legend.
     */
    private void initChart() {

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setGranularity(1f);
        leftAxis.enableGridDashedLine(10f, 5f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);


        final XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X values are the list indices used in buildLineData, so a value of 2.0 becomes
                // index 2 and is labelled from historyList.get(2) as season plus 年 and round plus
                // 轮; an out-of-range index or a null entry gets an empty label.
                int index = (int) value;
                if ((historyList == null) || historyList.isEmpty() || (index < 0) || (index >= historyList.size()) || (historyList.get(index) == null)) {
                    return "";
                }

                return historyList.get(index).season + "年 " + historyList.get(index).round + "轮";

            }
        });

        mChart.setNoDataText("暂无图表数据");
        // A new marker is made on each load, using the fragment's Activity as its context.
        XYMarkerView mv = new XYMarkerView(fragment.getActivity());
        mChart.setMarker(mv);
        mChart.getLegend().setEnabled(false);

    }


    /**
     * 构建Line图表数据
     *
     */
    private void buildLineData() {
        // values1 collects the home curve and values2 the away curve, each x being the history
        // index.
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < historyList.size(); i++) {
            // A score of 0 is treated as no data and skipped, but x keeps the original index. If
            // entry 1 has homeScore 0, the home line goes straight from x=0 to x=2 while the away
            // line may still have a point at x=1.
            if (historyList.get(i).homeScore != 0) {
                values1.add(new Entry(i, historyList.get(i).homeScore));
            }
            if (historyList.get(i).awayScore != 0) {
                values2.add(new Entry(i, historyList.get(i).awayScore));
            }
        }

        // Each set is labelled with a team name from teamScore and gets its own colour for both
        // line and circles; the small circles with no hole mark each point.
        LineDataSet d1 = new LineDataSet(values1, teamScore.home);
        d1.setFillAlpha(0);
        d1.setColor(0xFFFF514D);
        d1.setCircleColor(0xFFFF514D);
        d1.setLineWidth(1f);
        d1.setCircleRadius(1f);
        d1.setDrawCircleHole(false);
        d1.setValueTextSize(6f);
        d1.setFormLineWidth(1f);


        LineDataSet d2 = new LineDataSet(values2, teamScore.away);
        d2.setFillAlpha(0);
        d2.setColor(0xFF6D97C5);
        d2.setCircleColor(0xFF6D97C5);
        d2.setLineWidth(1f);
        d2.setCircleRadius(1f);
        d2.setDrawCircleHole(false);
        d2.setValueTextSize(6f);
        d2.setFormLineWidth(1f);


        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);

        lineData = new LineData(sets);
    }

    /**
     * Turns off the right axis, the grid background and the description. Touch stays on so taps
     * can show the marker, while drag, scale and pinch are off. Extra offsets of 2dp left, 0 top,
     * 5dp right and 5dp bottom are converted to pixels.
     */
    private void configChart() {

        mChart.getAxisRight().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setExtraOffsets(DensityUtil.dip2px(fragment.getActivity(), 2f), 0, DensityUtil.dip2px(fragment.getActivity(), 5f), DensityUtil.dip2px(fragment.getActivity(), 5f));

    }


    /**
     * A null or empty history returns before clear, so whatever the chart showed from an earlier
     * bind stays on screen.
     */
    private void loadChart() {
        if (teamScore.history == null || teamScore.history.isEmpty()) {
            return;
        }
        historyList = teamScore.history;

        // Clearing first drops the old data before the settings and new data sets are applied.
        mChart.clear();

        configChart();

        buildLineData();

        // initChart runs after historyList is assigned; its formatter reads the list whenever
        // labels are drawn.
        initChart();

        mChart.setData(lineData);
        // Animates the x direction over 2000 ms, and invalidate requests the redraw.
        mChart.animateX(2000);
        mChart.invalidate();

    }

    /**
     * A non-static inner class that MPAndroidChart draws over a highlighted point, using the
     * custom_marker_view layout.
     */
    public class XYMarkerView extends MarkerView {

        private TextView contentText;

        public XYMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);

            contentText = (TextView) findViewById(R.id.tvContent);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker so it is centred horizontally and sits just above the point; a 100
            // by 40 marker gets an offset of (-50, -40).
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Shows the highlighted entry's y value passed through UserUtils.formatNumber, then
            // lets the base class do its own refresh.
            contentText.setText("" + UserUtils.formatNumber(e.getY()));
            super.refreshContent(e, highlight);
        }

    }


    /**
     * A null model hides the whole card. Any exception is caught and printed, so a failure partway
     * through leaves the views filled only up to that step.
     */
    @Override
    public void bindData(TeamScoreInfoModel teamScore) {
        try {
            if (teamScore == null) {
                level_curve_view.setVisibility(View.GONE);
                return;
            }
            level_curve_view.setVisibility(View.VISIBLE);
            this.teamScore = teamScore;

            // Concatenating with an empty string turns the rating into text, whatever the field's
            // type.
            homeRatingScore.setText(this.teamScore.homeRatingScore + "");
            awayRatingScore.setText(this.teamScore.awayRatingScore + "");
            winProbability.setText(this.teamScore.winProbability);
            drawProbability.setText(this.teamScore.drawProbability);
            lossProbability.setText(this.teamScore.lossProbability);
            home.setText(this.teamScore.home);
            away.setText(this.teamScore.away);
            loadChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the rank_score id is handled, opening the rank list for teamScore.leagueMatchId. If no
     * model has been bound yet, the resulting exception is caught and printed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.rank_score:
                    RelotteryIndexRankScoreListFragment.start(fragment.getActivity(), teamScore.leagueMatchId);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
