/*
 * Renders an expert's recent scheme results as a titled row of red or black markers, one for each
 * non-null entry in a RecentThreadWinModel. bindModel keeps the model and calls renderWins, which
 * rebuilds the container by calling createWinView for each entry. Tapping a marker opens that
 * entry's scheme detail and switches the marker to a second background.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.RecentThreadWinModel;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ExpInfoRecentWinViewHolder extends BaseRecycleViewHolder<BaseModel> {
    @Bind(R.id.recentThreadWin_layout)
    LinearLayout recentThreadWin_layout;

    @Bind(R.id.recentThreadWin_title)
    TextView recentThreadWin_title;

    private Activity activity;
    /**
     * Read only by renderWins; the parameter of the same name in createWinView refers to a single
     * list entry instead.
     */
    private RecentThreadWinModel winModel;
    @Override
    public void bindModel(BaseModel model) {
        if (model instanceof RecentThreadWinModel) {
            winModel = (RecentThreadWinModel) model;
            renderWins();
        }
    }

    public void renderWins() {
        if (winModel!=null) {
            // With a recentAchieve of "X" the title reads "方案战绩(X)"; a null or empty value gives
            // the bare title.
            if(!TextUtils.isEmpty(winModel.recentAchieve)) {
                recentThreadWin_title.setText("方案战绩("+winModel.recentAchieve+")");
            }else{
                recentThreadWin_title.setText("方案战绩");
            }
            // Clearing first stops rows from an earlier bind from piling up when the holder is
            // reused.
            recentThreadWin_layout.removeAllViews();
            // A null or empty list hides both the title and the container, even though the title
            // text was just set.
            if (winModel.threadIsWinDtoList == null || winModel.threadIsWinDtoList.isEmpty()) {
                recentThreadWin_layout.setVisibility(View.GONE);
                recentThreadWin_title.setVisibility(View.GONE);
            } else {
                recentThreadWin_title.setVisibility(View.VISIBLE);
                recentThreadWin_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < winModel.threadIsWinDtoList.size(); i++) {
                    // Null entries are skipped, so the number of markers can be smaller than the
                    // list size.
                    if(winModel.threadIsWinDtoList.get(i) != null) {
                        View item_view = createWinView(recentThreadWin_layout,winModel.threadIsWinDtoList.get(i));
                        recentThreadWin_layout.addView(item_view);
                    }
                }
            }
        }
    }

    private View createWinView(LinearLayout recentThreadWin_layout,
                                       final RecentThreadWinModel.ThreadIsWinDtoModel winModel) {
        // Inflated with attachToRoot false so the parent supplies the layout params while the
        // caller adds the view itself.
        View winView = LayoutInflater.from(recentThreadWin_layout.getContext()).inflate(R.layout.item_recentthreadwin, recentThreadWin_layout, false);
        final TextView win_result_tv = (TextView) winView.findViewById(R.id.win_result_tv);
        TextView hitRate_tv = (TextView) winView.findViewById(R.id.hitRate_tv);
        // Only an isWin of exactly 1 counts as red; every other value shows black.
        if (winModel.isWin == 1) {
            win_result_tv.setText("红");
            win_result_tv.setBackgroundResource(R.drawable.bg_text_circle_red);
        } else {
            win_result_tv.setText("黑");
            win_result_tv.setBackgroundResource(R.drawable.bg_text_circle_black);
        }
        if(!TextUtils.isEmpty(winModel.hitRate)) {
            hitRate_tv.setText(winModel.hitRate);
        }else{
            hitRate_tv.setText("");
        }
        winView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The cast requires the row's context to be an Activity, otherwise it throws
                // ClassCastException. The listener uses the entry captured from the parameter, not
                // the holder's winModel field.
                SchemeDetailFragment.start((Activity) view.getContext(), winModel.threadId, 0);
                if (winModel.isWin == 1) {
                    win_result_tv.setBackgroundResource(R.drawable.bg_text_circle_redqian);
                } else {
                    win_result_tv.setBackgroundResource(R.drawable.bg_text_circle_blackqian);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return winView;
    }

    protected ExpInfoRecentWinViewHolder() {
        super(null);
    }
}
