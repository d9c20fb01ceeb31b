/*
 * Placeholder row the list adapter shows when it has no cards. Depending on the page state passed
 * to bindData, it shows an image, a no-data message or a clickable retry text. Tapping the retry
 * text asks the fragment to reload from the first page.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 点卡列表-无数据
 */
public class PointCardNullPageViewHolder extends BaseViewHolder<Integer> implements View.OnClickListener {

    private PointCardListFragment fragment;
    private ImageView imageView;
    private TextView noDataText;
    private TextView errorText;

    /**
     * Page state from the constructor; bindData overwrites it on every bind.
     */
    private int state = 0;

    public PointCardNullPageViewHolder(PointCardListFragment fragment, View itemView, int state) {
        super(itemView);
        this.fragment = fragment;
        this.state = state;
        imageView = (ImageView) this.itemView.findViewById(R.id.image);
        noDataText = (TextView) this.itemView.findViewById(R.id.no_data_text);
        errorText = (TextView) this.itemView.findViewById(com.netease.Lottomat.R.id.error_text);

        // Only errorText gets this listener, so onClick reacts to that one view.
        errorText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == com.netease.Lottomat.R.id.error_text) {
                fragment.onVisibilityChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(Integer state) {
        // Any value other than 0, 2 and 3, such as the content state 1, leaves the visibilities
        // from the previous bind in place.
        this.state = state;
        // The image and the text are reset on every bind; only their visibility depends on the
        // state.
        imageView.setImageResource(R.mipmap.no_data);
        noDataText.setText("近期暂无相关数据");
        // 0: 隐藏, 3: 网络异常, 2: 数据为空
        if (this.state == 0) {
            imageView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        } else if (this.state == 3) {
            imageView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else if (this.state == 2) {
            imageView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
    }
}
