/*
 * Shows the empty or error placeholder row of the five-star list and retries on tap. bind takes an
 * integer state and sets which of the image, the "近期暂无相关数据" text and the error text are visible.
 * Tapping the error text asks the owning MacauStarFragment to reload from the first page.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class MacauStarErrorPageViewHolder extends BaseViewHolder<Integer> implements View.OnClickListener {

    private MacauStarFragment fragment;
    private int state;

    private ImageView imageView;
    private TextView noDataText;
    private TextView errorText;

    public MacauStarErrorPageViewHolder(MacauStarFragment fragment, View itemView, int state) {
        super(itemView);
        this.fragment = fragment;
        this.state = state;
        imageView = itemView.findViewById(R.id.image);
        noDataText = itemView.findViewById(com.netease.Lottomat.R.id.no_data_text);
        errorText = itemView.findViewById(com.netease.Lottomat.R.id.vErrorText);
        errorText.setOnClickListener(this);
    }

    @Override
    public void bind(Integer data) {
        // The state given at construction is replaced here, so only the value passed to bind
        // decides the layout.
        state = data;

        imageView.setImageResource(com.netease.Lottomat.R.mipmap.no_data);

        noDataText.setText("近期暂无相关数据");

        // State 0 hides all three views, 3 shows the image with the tappable error text, and 2
        // shows the image with the no-data text. Any other value leaves visibility as the last
        // bind set it.
        if (state == 0) {
            imageView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        } else if (state == 3) {
            imageView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            imageView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the error text has this listener, and the ID check keeps any other view from
            // triggering a reload. Exceptions from loadData are printed, not rethrown.
            if (view.getId() == com.netease.Lottomat.R.id.vErrorText) {
                fragment.loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
