/*
 * Renders an in-list placeholder whose image and texts are switched by an integer state. A tap on
 * the retry text triggers a clean reload of the owning fragment's data.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class RelotteryIndexErrorPageViewHolder extends BaseViewHolder<Integer> implements View.OnClickListener {
    private RelotteryIndexFragment fragment;
    private ImageView image;
    private TextView noDataText;
    private TextView errorText;

    private int state;

    public RelotteryIndexErrorPageViewHolder(RelotteryIndexFragment relotteryIndexFragment, View root, int state) {
        super(root);
        fragment = relotteryIndexFragment;
        this.state = state;

        image = (ImageView) itemView.findViewById(R.id.image);
        noDataText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.no_data_text);

        errorText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.vErrorText);
        // Only the retry text listens for clicks; the image and the no-data text are passive.
        errorText.setOnClickListener(this);
    }

    @Override
    public void bindData(Integer item) {
        // The bound value replaces the constructor's state on every bind.
        state = item;
        // A value other than 0, 2 or 3 skips all branches, so a recycled holder keeps the
        // visibilities set by its previous bind.
        image.setImageResource(com.netease.Lottomat.R.mipmap.no_data);

        noDataText.setText("近期暂无相关数据");

        // 0: hidden, 3: image with retry text, 2: image with no-data text
        if (state == 0) {
            image.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        } else if (state == 3) {
            image.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            image.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Exceptions from the reload are printed and caught here, so they do not escape the click
        // handler.
        try {
            if (v.getId() == com.netease.Lottomat.R.id.vErrorText) {
                fragment.loadData(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
