/*
 * Fills one row of an expert list from an ExpAllItemModel and handles its follow button and
 * hit-rate chart. bindData sets the avatar, name, odds, hit rate and a row of league tags sized to
 * the free width, then the follow state and click handlers, and last calls refreshChart.
 * refreshChart copies the model's tactic stats and draws them as a filled line chart with the
 * highest point marked. Following goes through toggleFollow: when logged out it opens login and
 * waits for a LoginEvent to retry, and when logged in it calls the API and refreshFollowStatus
 * stores the resulting state and posts ExpFollowRefresh. viewType chooses which parts of the row
 * appear.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.github.mikephil.charting.utils.Utils;
import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.model.ExpFollowItemModel;
import com.netease.lottery.model.TacticStatModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps per-row state across rebinds: the current model, the follow state shown, and the stats
 * list that the chart's axis formatter reads while drawing.
 */
public class ExpertViewHolder extends BaseViewHolder<ExpAllItemModel> {

    @Override
    public void bindData(ExpAllItemModel viewModel) {
        // A null model returns before anything is touched, so the row keeps whatever the previous
        // bind showed.
        if (viewModel == null) {
            return;
        }
        // followItem is reassigned only for follow-list models, so it may still point at an
        // earlier item. It is read only when follow is true.
        boolean follow = viewModel instanceof ExpFollowItemModel;
        if (follow) {
            expItem = viewModel;
            followItem = (ExpFollowItemModel) viewModel;
        } else {
            expItem = viewModel;
        }

        ImageLoader.loadImageNoAnimWithPlaceholder(headView.getContext(), expItem.avatar, headView, R.mipmap.default_avatar_150);
        nameView.setText(expItem.nickname);
        labelView.setText(expItem.slogan);
        // A zero or negative average shows the no-data label instead of a number.
        if (expItem.avgOdds > 0) {
            avgOdds_tv.setText("平均赔率 " + expItem.avgOdds);
        } else {
            avgOdds_tv.setText("平均赔率 暂无");
        }

        // The scheme description and its divider appear only for viewType 4 with a follow model
        // and a non-empty threadDescribe. Every other case hides both, so a recycled row does not
        // keep them.
        if (viewType == 4 && follow) {
            if (!TextUtils.isEmpty(followItem.threadDescribe)) {
                exp_scheme_descrip_tv.setVisibility(View.VISIBLE);
                exp_scheme_descrip_tv.setText(followItem.threadDescribe);
                divider.setVisibility(View.VISIBLE);
            } else {
                exp_scheme_descrip_tv.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } else {
            exp_scheme_descrip_tv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // viewType 0, or a hit rate of zero or less, falls to the no-data label. Otherwise the
        // fraction is scaled and truncated: 0.657 becomes 65 and shows as 65%.
        if (viewType != 0 && !(expItem.hitRate <= 0)) {
            if (expItem.hitRate > 0) {
                hitView.setVisibility(View.VISIBLE);
                hitView.setText(String.format("近期命中 %d%%", (int) (expItem.hitRate * 100)));
            }
        } else {
            hitView.setVisibility(View.VISIBLE);
            hitView.setText("近期命中 暂无");
        }
        // 联赛
        if (viewType == 2) {
            exp_ball_league_layout.setVisibility(View.GONE);
        } else {
            exp_ball_league_layout.setVisibility(View.VISIBLE);
            // Rows are recycled, so tags from the previous bind are removed before new ones are
            // added.
            expert_league_layout.removeAllViews();
            if (expItem.leagueMatchStats != null && !expItem.leagueMatchStats.isEmpty()) {
                // measure(0, 0) passes UNSPECIFIED specs, giving the label's natural width before
                // it has been laid out.
                goodat_league_text.measure(0, 0);
                // left is the pixel width still free for tags: the screen width less fixed dp
                // margins and the label's width. Example on a 1080 px screen where dpToPx doubles
                // each value and the label is 100 px: 1080 - 26 - 120 - 24 - 240 - 20 - 100 - 10 =
                // 540.
                int left = SystemUtil.getScreenWidth(context) - SystemUtil.dpToPx(context, 13) - SystemUtil.dpToPx(context, 60) - SystemUtil.dpToPx(context, 12)
                        - SystemUtil.dpToPx(context, 120) - SystemUtil.dpToPx(context, 10) - goodat_league_text.getMeasuredWidth() - SystemUtil.dpToPx(context, 5);
                null_league_tv.setVisibility(View.GONE);
                int width = 0;
                // Tags are added in list order while their summed widths, each plus a 5 dp gap,
                // stay within left. The first tag that would overflow ends the loop, so later,
                // shorter tags are not tried. With left at 540 and tags of 200 px plus 10 px gaps,
                // the totals run 210, 420, 630, so two tags show. Null entries are skipped.
                for (int i = 0; i < expItem.leagueMatchStats.size(); i++) {
                    if (expItem.leagueMatchStats.get(i) == null)
                        continue;
                    TextView expertLeagueTv = createLeagueView(expert_league_layout, expItem.leagueMatchStats.get(i).leagueMatchName);
                    expertLeagueTv.measure(0, 0);
                    width += expertLeagueTv.getMeasuredWidth() + SystemUtil.dpToPx(context, 5);
                    if (width > left)
                        break;
                    expert_league_layout.addView(expertLeagueTv);
                }
            } else {
                // Only an absent or empty list shows the no-league text. A list holding only null
                // entries leaves the tag area empty with that text hidden.
                null_league_tv.setVisibility(View.VISIBLE);
            }
        }

        // Sets the button and hasFollowed from the model, which refreshFollowStatus keeps current.
        updateFollowView(expItem.hasFollowed);


        // The listener reads hasFollowed at click time, not bind time, so it sees the state left
        // by any earlier toggle.
        followViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow(hasFollowed);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // expItem is reassigned on each bind, so this opens the profile of whichever
                // expert the row holds when clicked.
                ExpInfoScrollingActivity.start(view.getContext(), expItem.userId);
            }
        });
        // Runs last, after expItem is set, because refreshChart returns early while expItem is
        // null.
        refreshChart();
    }

    /**
     * Inflates against the container so the tag gets its layout params, but does not attach it.
     * bindData adds it only when it fits.
     */
    private TextView createLeagueView(LinearLayout expert_league_layout, String league) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        TextView textView = (TextView) layoutInflater.inflate(R.layout.expert_league_tv, expert_league_layout, false);
        textView.setText(league);
        return textView;
    }

    /**
     * Selects row variants: 0 forces the no-data hit label, 2 hides the league area, and 4 allows
     * the scheme description.
     */
    private int viewType;
    private BaseFragment baseFragment;
    private Context context;
    private LineData lineData;
    /**
     * Working copy of the model's tactic stats, padded with placeholders when empty. The X-axis
     * formatter reads it at draw time, so it must stay in step with the chart's entries.
     */
    List<TacticStatModel> tacticStats = new ArrayList<>();
    /**
     * Index of the first entry with the largest hit rate. It is highlighted once the data is set.
     */
    int highestHitIndex;

    private boolean hasFollowed;
    private ExpAllItemModel expItem;
    private ExpFollowItemModel followItem;
    /**
     * User id of a follow tapped while logged out. onLoginEvent retries only if the row still
     * shows that expert.
     */
    private long pendingUserId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Unregisters first, so each login prompt yields at most one retry, whether or not login
        // succeeded.
        EventBus.getDefault().unregister(this);

        // isLogin is a boxed Boolean, so null is checked before unboxing.
        if (event.isLogin != null && event.isLogin) {
            // The row may have been rebound to another expert while login was open. The retry
            // happens only for the same user, and only if that expert is not yet followed.
            if (pendingUserId == expItem.userId && !hasFollowed) {
                LogUtil.log("followRequest22", "followRequest: " + pendingUserId);
                toggleFollow(hasFollowed);
            }
        }
    }

    private void toggleFollow(final boolean isFollowed) {
        // When logged out, this opens login and subscribes for the result. The isRegistered guard
        // matters because EventBus rejects a second register of the same subscriber.
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.start(Lottery.getContext());
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            pendingUserId = expItem.userId;
            LogUtil.log("followRequest11", "followRequest: " + pendingUserId);
        } else {
            // Disabled to block repeat taps while the request runs. updateFollowView re-enables it
            // when a result arrives.
            followView.setEnabled(false);
            if (isFollowed) {
                ApiClient.getService().unfollowUser(expItem.userId, "expert").enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase model) {
                        ToastManager.showToast("取消关注成功");
                        // Success flips the state. Failure writes back the old state, which also
                        // re-enables the button.
                        refreshFollowStatus(!isFollowed);
                    }

                    @Override
                    public void onErrorMessage(String errorMsg) {
                        ToastManager.showToast("取消关注失败");
                        refreshFollowStatus(isFollowed);
                    }
                });
            } else {
                ApiClient.getService().followUser(expItem.userId, "expert").enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase model) {
                        ToastManager.showToast("关注成功");
                        LogUtil.log("onSuccess", "onSuccess: " + !isFollowed);
                        refreshFollowStatus(!isFollowed);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Code 206009 is handled like success and shows the server's message. Any
                        // other code restores the old state and shows a generic failure text,
                        // except smsFrequentCode, whose server message is kept.
                        if (code == 206009) {
                            refreshFollowStatus(!isFollowed);
                        } else {
                            refreshFollowStatus(isFollowed);
                            if (code != ErrorCodes.smsFrequentCode) {
                                message = "关注失败";
                            }
                        }
                        ToastManager.showToast(message);

                    }

                    @Override
                    public void onErrorMessage(String errorMsg) {

                    }
                });
            }
        }

    }

    /**
     * Applies the text, colour and background for the given state, re-enables the button, and
     * records the state in hasFollowed for the click listener.
     */
    private void updateFollowView(boolean isFollowed) {
        followView.setEnabled(true);
        if (isFollowed) {
            followView.setText("已关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_text_13));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white);
        } else {
            followView.setText("关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.white));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
        }
        hasFollowed = isFollowed;
    }

    /**
     * Writes the state into the model so a later bind of the same item shows it, then updates the
     * button and posts ExpFollowRefresh with PAGE_ALL for other subscribers.
     */
    public void refreshFollowStatus(boolean hasFollowed) {
        LogUtil.log("refreshFollowStatus", "refreshFollowStatus: " + hasFollowed);
        expItem.hasFollowed = hasFollowed;
        updateFollowView(expItem.hasFollowed);
        EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
    }


    /**
     * The views below are assigned by ExpertViewHolder$$ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.iv_head)
    ImageView headView;
    @Bind(R.id.tv_exp_name)
    TextView nameView;
    @Bind(R.id.tv_exp_label)
    TextView labelView;
    @Bind(R.id.tv_hit_radio)
    TextView hitView;
    @Bind(R.id.tv_follow_layout)
    LinearLayout followViewLayout;
    @Bind(R.id.tv_follow)
    TextView followView;
    @Bind(R.id.exp_divider)
    View divider;
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.chart_no_data)
    TextView chart_no_data;
    @Bind(R.id.avgOdds_tv)
    TextView avgOdds_tv;
    @Bind(R.id.expert_league_layout)
    LinearLayout expert_league_layout;
    @Bind(R.id.exp_scheme_descrip_tv)
    TextView exp_scheme_descrip_tv;
    @Bind(R.id.null_league_tv)
    TextView null_league_tv;
    @Bind(R.id.exp_ball_league_layout)
    LinearLayout exp_ball_league_layout;
    @Bind(R.id.goodat_league_text)
    TextView goodat_league_text;

    private void refreshChart() {
        if (expItem == null) {
            return;
        }
        // Cleared first because the list is reused across binds and may hold the previous item's
        // stats or placeholders.
        tacticStats.clear();
        if (expItem.tacticStatList != null && !expItem.tacticStatList.isEmpty()) {
            tacticStats.addAll(expItem.tacticStatList);
        }
        // Removes the previous data before the axes and data are set up again.
        mChart.clear();
        setupChart();
        updateChartData();
    }


    /**
     * Turns off both Y axes, the description and all touch, drag and zoom, and adds 3 dp padding
     * at top, right and bottom. updateChartData, which runs after this, enables the left axis
     * again.
     */
    private void setupChart() {
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setExtraOffsets(0, SystemUtil.dpToPx(baseFragment.getActivity(), 3), SystemUtil.dpToPx(baseFragment.getActivity(), 3), SystemUtil.dpToPx(baseFragment.getActivity(), 3));
    }

    private void updateChartData() {
        boolean isNullData = false;
        if (tacticStats == null || tacticStats.isEmpty()) {
            // With no stats, four zero-rate placeholders keep the X axis laid out. The line is
            // made transparent, the no-data text is shown, and no point is highlighted.
            tacticStats.add(new TacticStatModel(0, "", 7));
            tacticStats.add(new TacticStatModel(0, "", 5));
            tacticStats.add(new TacticStatModel(0, "", 3));
            tacticStats.add(new TacticStatModel(0, "", 2));
            isNullData = true;
            chart_no_data.setVisibility(View.VISIBLE);
        } else {
            chart_no_data.setVisibility(View.GONE);
        }

        List<Entry> entries = new ArrayList<>();
        highestHitIndex = 0;
        // x is the list index and y the hit rate. A null entry is skipped but keeps its index,
        // leaving a gap. The strict less-than keeps the first of equal maxima: rates 40, 60, 60,
        // 30 give highestHitIndex 1. If entry 0 is null, the first non-null entry replaces it.
        for (int i = 0; i < tacticStats.size(); i++) {
            if (tacticStats.get(i) != null) {
                entries.add(new Entry(i, tacticStats.get(i).getMatchesHitRate()));
                if (tacticStats.get(highestHitIndex) == null || tacticStats.get(highestHitIndex).getMatchesHitRate() < tacticStats.get(i).getMatchesHitRate()) {
                    highestHitIndex = i;
                }
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "命中率");
        if (isNullData)
            dataSet.setColor(Color.TRANSPARENT);
        else
            dataSet.setColor(0xFFFF514D);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleHoleRadius(1f);
        dataSet.setFillAlpha(255);
        dataSet.setDrawFilled(true);
        dataSet.setCircleColor(0xFFFF514D);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighLightColor(0xFFFF2222);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setDrawVerticalHighlightIndicator(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawValues(false);

        //设置填充矩形
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            dataSet.setFillDrawable(ContextCompat.getDrawable(baseFragment.getActivity(), R.drawable.hit_rate_bg));
        } else {
            dataSet.setFillColor(Color.BLACK);
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the data sets

        // create a data object with the data sets
        lineData = new LineData(dataSets);

        // Fixes the scale at 0 to 100 with blank labels, so only dashed grid lines show behind the
        // hit rates.
        YAxis axisy = this.mChart.getAxisLeft();
        axisy.setGranularity(1f);
        axisy.setEnabled(true);
        axisy.setDrawGridLines(true);
        axisy.setDrawAxisLine(false);
        axisy.enableGridDashedLine(10f, 10f, 0f);
        axisy.setGridColor(0x33768098);
        axisy.setAxisMinimum(0f);
        axisy.setAxisMaximum(100f);
        axisy.setDrawLimitLinesBehindData(false);
        axisy.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });

        XAxis xy = this.mChart.getXAxis();
        xy.setPosition(XAxis.XAxisPosition.BOTTOM);
        xy.setGranularity(1f);
        xy.setEnabled(true);
        xy.setDrawGridLines(true);
        xy.setGridColor(0x33768098);
        xy.enableGridDashedLine(10f, 10f, 0f);
        xy.setTextSize(5f);
        xy.setTextColor(0xff666666);
        xy.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are found by truncating the axis value to an index. Values outside the
                // list, or at null entries, get an empty label.
                int index = (int) value;
                if (tacticStats == null || tacticStats.isEmpty() || index < 0 || index >= tacticStats.size() || tacticStats.get(index) == null) {
                    return "";
                }
                return "近 " + tacticStats.get(index).getxMatches();
            }
        });

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        XYMarkerView mv = new XYMarkerView(itemView.getContext());
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setData(lineData);
        mChart.invalidate();
        // Touch is off, so this call is the only source of a highlight. It puts the marker on the
        // highest point, except for placeholder data. Index 0 is the single data set.
        if (tacticStats != null && tacticStats.get(highestHitIndex) != null && !isNullData)
            mChart.highlightValue(highestHitIndex, tacticStats.get(highestHitIndex).getMatchesHitRate(), 0);
    }

    /**
     * Passes null to BaseViewHolder and sets none of context, baseFragment or viewType.
     */
    protected ExpertViewHolder() {
        super(null);
    }

    /**
     * Marker drawn at the highlighted point: a red dot with a white centre, under a bubble giving
     * the hit rate.
     */
    public class XYMarkerView extends MarkerView {

        private TextView tvContent;

        public XYMarkerView(Context context) {
            super(context, R.layout.custom_marker_view_3);

            tvContent = (TextView) findViewById(R.id.tvContent);
        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The text is filled before super is called, so the marker's layout is measured with
            // the new content.
            tvContent.setText("命中率" + AppCommonUtil.formatFloatString(e.getY()) + "%");
            super.refreshContent(e, highlight);
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFF22222);
            paint.setStyle(Paint.Style.FILL);
            // The dot radii are 8 and 3 pixels, not dp. super then draws the bubble layout,
            // shifted by getOffset.
            canvas.drawCircle(posX, posY, 8, paint);

            paint.setColor(Color.WHITE);
            canvas.drawCircle(posX, posY, 3, paint);
            super.draw(canvas, posX, posY);
        }


        @Override
        public MPPointF getOffset() {
            // Centres the bubble horizontally above the point. A 100 by 40 px marker gives (-50,
            // -40), so its bottom edge's centre sits on the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
