/*
 * Row that TeamDetailAdapter shows when the history list is empty. bindData takes the adapter's
 * error type and decides which of the image, message and retry text are visible. Tapping the retry
 * text asks the fragment to reload from the first page. The image and message are reset on every
 * bind before visibility is chosen.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 错误页
 *
 */
public class TeamDetailErrorPageViewHolder extends BaseViewHolder<Integer> implements View.OnClickListener {

    private TextView text;
    private ImageView image;
    private TextView errorText;
    private int state;
    private TeamDetailFragment fragment;

    public TeamDetailErrorPageViewHolder(TeamDetailFragment fragment, View itemView, int state) {
        super(itemView);
        this.fragment = fragment;
        this.state = state;
        this.image = (ImageView) this.itemView.findViewById(R.id.image);
        this.text = (TextView) this.itemView.findViewById(com.netease.Lottomat.R.id.no_data_text);
        this.errorText = (TextView) this.itemView.findViewById(com.netease.Lottomat.R.id.vErrorText);
        // The holder is its own listener; onClick checks the id, so only the retry text reacts.
        this.errorText.setOnClickListener(this);
    }

    @Override
    public void bindData(Integer data) {
        // State 0 hides all three views, 3 shows the image and the retry text, and 2 shows the
        // image and the no-data message. Any other value leaves visibility as the previous bind or
        // the layout left it.
        this.state = data;
        image.setImageResource(com.netease.Lottomat.R.mipmap.no_data);
        text.setText("近期暂无相关数据");

        if (state == 0) {
            image.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        } else if (state == 3) {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the reload are caught and printed, so a tap cannot crash the row.
        try {
            if (view.getId() == com.netease.Lottomat.R.id.vErrorText) {
                // loadData(true) restarts at page 0 and re-enables load-more.
                fragment.loadData(true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
