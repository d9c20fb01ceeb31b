/*
 * A compound LinearLayout that shows an expert header: avatar, nickname, slogan, an optional trend
 * GIF, a league-match line and a row of small coloured label pills. Callers fill the single Params
 * object returned by `getParams()` and then call `bindData()`, which reads only those params and
 * rebuilds the labels according to the lottery category. Clicks on the avatar or name use the same
 * params to open the expert profile and record a stats event. The view fields are filled during
 * construction, so `bindData` and the click handler can rely on them, but not on params that were
 * never set.
 */
package com.netease.lottery.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ExpDetailModel;
import com.netease.lottery.model.WinningColoursModel;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.SystemUtil;

public class ExpertInfoHomeView extends LinearLayout implements View.OnClickListener {

    /**
     * These package-visible view fields are assigned by the generated ViewBinder during
     * `ButterKnife.bind` in `initView`.
     */
    ImageView mAvatarView;

    TextView mNameView;

    TextView mDescriptionView;

    TextView league_match_name;

    LinearLayout labels;
    ImageView exp_trend_gif;

    /**
     * One Params instance lives for the whole life of the view, and its fields are overwritten on
     * each rebind. Any field a caller does not set keeps the value from the previous bind.
     */
    private final Params params = new Params();

    public ExpertInfoHomeView(Context context) {
        this(context, null);
    }

    public ExpertInfoHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and binding happen exactly once
     * whichever constructor is used.
     */
    public ExpertInfoHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Attaching to root makes the layout's children children of this view. The bind must
        // follow, because the view fields are null until it runs.
        LayoutInflater.from(getContext()).inflate(R.layout.view_expert_info_home, this, true);
        ButterKnife.bind(this, this);

        // Only the avatar and name react to taps, and both go through `onClick` below.
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);

    }

    public void bindData() {
        // With no expert set, the call leaves whatever was shown before untouched.
        if (params.expert == null) return;

        ImageLoader.loadImageNoAnimWithPlaceholder(params.activity, params.expert.avatar, mAvatarView, R.mipmap.default_avatar_150);

        mNameView.setText(params.expert.nickname);
        mDescriptionView.setText(params.expert.slogan);

        // A non-zero trend loads an animated image from the API server, with the trend value
        // passed as a query parameter. A trend of zero hides the image.
        if (params.expert.trend != 0) {
            exp_trend_gif.setVisibility(View.VISIBLE);
            ImageLoader.loadGif(params.activity, ApiUrls.API_BASE_URL + "front/expert/trend/gif?trend="+params.expert.trend, exp_trend_gif);
        } else {
            exp_trend_gif.setVisibility(View.GONE);
        }

        // The view is reused across list rows, so the labels and league text are cleared first;
        // otherwise pills from earlier binds would accumulate.
        labels.removeAllViews();
        labelOffset = 0;
        league_match_name.setText("");
        // Categories 1, 2, 5 and 6 show the same content as the final else branch. That content is
        // a hit-rate pill when allowed, the league name, and a red streak pill when `maxWin` is at
        // least 2; for example, a `maxWin` of 3 gives "3连红".
        if (params.lotteryCategoryId == 1 ||
                params.lotteryCategoryId == 2 ||
                params.lotteryCategoryId == 5 ||
                params.lotteryCategoryId == 6)
        {
            if (params.expert.showHitRate && !TextUtils.isEmpty(params.expert.bAllRate))
                addLabel(params.expert.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
            if (!TextUtils.isEmpty(params.expert.leagueMatchName)) {
                league_match_name.setText(params.expert.leagueMatchName);
            }
            if (params.expert.maxWin >= 2) {
                addLabel(params.expert.maxWin + "连红", R.color.label_red_text, R.drawable.red_text_bg);
            }
        } else if (params.lotteryCategoryId == 3 ||
                params.lotteryCategoryId == 4) {
            // Categories 3 and 4 draw their labels from `winningColours`. If it is null the method
            // returns with no pills and an empty league line.
            if (params.winningColours == null)
                return;
            // This branch adds at most two pills. For example, a `winningColoursNum` of 2 with an
            // `optionalNineNum` of 0 and a non-empty rate gives a red "胜负彩中2期" followed by the
            // blue rate pill. With `winningColoursNum` at 0, an `optionalNineNum` of 4 gives
            // "任九中4期" plus the rate pill if one exists.
            if (params.winningColours.winningColoursNum > 0) {
                addLabel("胜负彩中" + params.winningColours.winningColoursNum + "期", R.color.label_red_text, R.drawable.red_text_bg);
                if (params.winningColours.optionalNineNum > 0) {
                    addLabel("任九中" + params.winningColours.optionalNineNum + "期", R.color.label_blue_text, R.drawable.blue_text_bg);
                } else if (!TextUtils.isEmpty(params.winningColours.bAllRate)) {
                    addLabel(params.winningColours.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
                }
            } else {
                if (params.winningColours.optionalNineNum > 0) {
                    addLabel("任九中" + params.winningColours.optionalNineNum + "期", R.color.label_blue_text, R.drawable.blue_text_bg);
                    if (!TextUtils.isEmpty(params.winningColours.bAllRate)) {
                        addLabel(params.winningColours.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
                    }
                } else if (!TextUtils.isEmpty(params.winningColours.bAllRate)) {
                    addLabel(params.winningColours.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
                }
            }
        } else {
            if (params.expert.showHitRate && !TextUtils.isEmpty(params.expert.bAllRate))
                addLabel(params.expert.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
            if (!TextUtils.isEmpty(params.expert.leagueMatchName)) {
                league_match_name.setText(params.expert.leagueMatchName);
            }
            if (params.expert.maxWin >= 2) {
                addLabel(params.expert.maxWin + "连红", R.color.label_red_text, R.drawable.red_text_bg);
            }
        }
    }

    private float labelOffset = 0;

    /**
     * Builds one single-line pill and appends it to the labels row. Only pills after the first get
     * a 5dp left margin, so the first sits flush. Padding is 5dp horizontally and 1dp vertically,
     * and text size 10 is in sp, the default unit of `setTextSize`.
     */
    private void addLabel(String text, int color, int drawable) {
        TextView orderLabel = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (labels.getChildCount() > 0) {
            layoutParams.setMargins(SystemUtil.dpToPx(getContext(), 5), 0, 0, 0);
        }
        orderLabel.setMaxLines(1);
        orderLabel.setLayoutParams(layoutParams);
        orderLabel.setPadding(SystemUtil.dpToPx(getContext(), 5), SystemUtil.dpToPx(getContext(), 1), SystemUtil.dpToPx(getContext(), 5), SystemUtil.dpToPx(getContext(), 1));
        orderLabel.setTextSize(10);
        orderLabel.setTextColor(getResources().getColor(color));
        orderLabel.setBackgroundResource(drawable);
        orderLabel.setText(text);
        labels.addView(orderLabel);
    }


    @Override
    public void onClick(View v) {
        // Taps do nothing until an activity and an expert have been supplied, and never for
        // category 100.
        if (params.activity == null || params.expert == null || params.lotteryCategoryId == 100)
            return;

        int id = v.getId();
        if (id == com.netease.Lottomat.R.id.avatar || id == com.netease.Lottomat.R.id.name) {
            ExpInfoScrollingActivity.start(params.activity, params.expert.userId);
            // A stats event named after the page plus "头像区域" is recorded when `pageName` is
            // non-empty. The exception is page "首页方案列表-" combined with category 3 or 4, where no
            // event is sent.
            if (!TextUtils.isEmpty(params.pageName) && (!params.pageName.equals("首页方案列表-") || (params.lotteryCategoryId != 3 && params.lotteryCategoryId != 4)))
                GalaxyStats.recordEvent("list", params.pageName + "头像区域");
        }
    }

    public Params getParams() {
        return params;
    }

    /**
     * A plain holder of the inputs that `bindData` and `onClick` read. Callers assign its public
     * fields directly.
     */
    public static class Params {
        public Activity activity;
        public int lotteryCategoryId;
        public ExpDetailModel expert;
        public WinningColoursModel winningColours;
        public String pageName;//统计上报用的字段
        public LinkInfo linkInfo;
    }
}
