/*
 * Adapter for the list of goods on the recharge screen, each row a MyPayViewHolder bound to one
 * GoodModel. selectedIndex is the shared selection: holders read it to choose their style, and
 * selectPosition changes it, rebinds every row, tells MyPayActivity which good is chosen (or null
 * for a custom amount) and records a stats event.
 */
package com.netease.lottery.my.MyPay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.GoodModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPayAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by setGoods; getItemCount treats null as an empty list.
     */
    List<GoodModel> goods = new ArrayList<GoodModel>();
    private final MyPayActivity activity;
    private int selectedIndex;

    public MyPayAdapter(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPayViewHolder(parent, viewType);
    }

    public BaseViewHolder createPayViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_number_item, parent, false);
        return new MyPayViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder)holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The holder then compares its own position with selectedIndex to choose its style.
        holder.bindData(goods.get(position));
    }

    @Override
    public int getItemCount() {
        if(goods == null)
            return 0;
        return goods.size();
    }

    public void setGoods(List<GoodModel> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        selectedIndex = position;
        // notifyDataSetChanged rebinds every row, so the old row loses its highlight and the new
        // one gains it.
        notifyDataSetChanged();
        if(selectedIndex >= 0 && selectedIndex <= getItemCount()) {
            activity.setSelectedGood(goods.get(selectedIndex));
            GalaxyStats.recordEvent("Recharge", "充值" + String.format("%s 元", AppCommonUtil.formatFloatString(goods.get(selectedIndex).goodsPrice)));
        } else { // 编辑框充值
            // Index -1 from the custom-amount button lands here, so the activity gets null and the
            // event records a custom amount.
            activity.setSelectedGood(null);
            GalaxyStats.recordEvent("Recharge", "充值其他金额");
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
