/*
 * Renders one selectable good in the recharge list and reports clicks on it. A click passes the
 * holder's current adapter position to MyPayAdapter.selectPosition. bindData fills in the name,
 * price, badge and highlight for whatever model the adapter hands it, reading the adapter's
 * selectedIndex to decide the highlight.
 */
package com.netease.lottery.my.MyPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.GoodModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class MyPayViewHolder extends BaseViewHolder<BaseModel> {

    public View mBackground;

    public ImageView mHotView;

    public ImageView mFirstView;

    public TextView mPriceView;

    public TextView mNumberView;

    /**
     * Shared by the click listener and bindData to change and read the selection.
     */
    private final MyPayAdapter adapter;

    public GoodModel good;

    public MyPayViewHolder(View view,MyPayAdapter adapter) {
        super(view);
        // Binds the view fields before the listener is set, so bindData can use them from the
        // first bind.
        ButterKnife.bind(this,itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a recycled holder selects the row it
                // currently shows.
                adapter.selectPosition(getAdapterPosition());
            }
        });
    }

    @Override
    public void bindData(BaseModel model){
        // A model that is not a GoodModel is skipped, and the row keeps its previous contents.
        if(!(model instanceof GoodModel))
            return;
        good = (GoodModel)model;
        // displayHot picks one badge: 1 shows mHotView, 2 shows mFirstView, and any other value
        // hides both.
        if(good.displayHot == 1) {
            mHotView.setVisibility(View.VISIBLE);
            mFirstView.setVisibility(View.GONE);
        } else if(good.displayHot ==2) {
            mHotView.setVisibility(View.GONE);
            mFirstView.setVisibility(View.VISIBLE);
        } else {
            mHotView.setVisibility(View.GONE);
            mFirstView.setVisibility(View.GONE);
        }
        mNumberView.setText(good.goodsName);
            mPriceView.setText(String.format("%s 元", AppCommonUtil.formatFloatString(good.goodsPrice)));

        // Highlighted only when this row's position equals selectedIndex; with -1 selected no row
        // matches, so every row uses the normal style.
        if(adapter.getSelectedIndex() == getAdapterPosition()) {
            mBackground.setBackgroundResource(R.drawable.shape_select_pay_number);
            mPriceView.setTextColor(itemView.getResources().getColor(R.color.white));
            mNumberView.setTextColor(itemView.getResources().getColor(R.color.white));
        } else {
            mBackground.setBackgroundResource(R.drawable.shape_normal_pay_number);
            mPriceView.setTextColor(itemView.getResources().getColor(R.color.color_text_15));
            mNumberView.setTextColor(itemView.getResources().getColor(R.color.color_text_15));
        }
    }

}
