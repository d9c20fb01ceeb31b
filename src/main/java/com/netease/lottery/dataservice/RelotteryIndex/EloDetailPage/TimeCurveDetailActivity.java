/*
 * Full-screen view of the time curve. It receives a TimeCurveModel through the intent, fills the
 * tip icon and text, and draws the chart with dragging and zooming on. start builds the intent;
 * onCreate inflates the layout, binds the views, reads the model and calls initView; the close
 * button finishes the activity.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.ASMPrivacyUtil;
import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.model.TimeCurveModel;
import com.netease.lottery.util.UserUtils;

public class TimeCurveDetailActivity extends BaseActivity {

    @Bind(R.id.chart)
    TimeCurveBarChart mChart;
    @Bind(R.id.error)
    TextView error;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.oval)
    ImageView oval;
    @Bind(R.id.zoom_close)
    ImageView zoom_close;

    private TimeCurveModel curveModel;

    private void initView() {
        // Without a model nothing is changed, so error and content keep their layout visibility.
        if (curveModel == null) {
            return;
        }
        error.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        if (curveModel != null && curveModel.tips != null) {
            if (curveModel.tips.isBetGoodTime == 1) {
                oval.setImageResource(R.mipmap.oval_green);
            } else {
                oval.setImageResource(R.mipmap.oval_black);
            }
            if (curveModel.tips.tipContent != null) {
                // tipContent is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                tips.setText(Html.fromHtml(curveModel.tips.tipContent));
            }
        }

        mChart.showCurve(curveModel, true);
    }

    public static void start(Activity context, TimeCurveModel curveModel){
        Intent intent=new Intent();
        // The model travels as a Serializable extra, and this key must match the one onCreate
        // reads.
        intent.putExtra("TIME_CURVE_MODEL",curveModel);
        intent.setClass(context,TimeCurveDetailActivity.class);
        if (!(context instanceof Activity) && !ASMPrivacyUtil.hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.time_curve_detail_activity);
        // Binding must follow setContentView so the ids resolve, and initView must follow both.
        ButterKnife.bind(this);

        curveModel = (TimeCurveModel) getIntent().getSerializableExtra("TIME_CURVE_MODEL");

        initView();

        zoom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only when UserUtils does not report the activity as invalid.
                if (!UserUtils.isActivityInvalid(TimeCurveDetailActivity.this)) {
                    finish();
                }
            }
        });
    }
}
