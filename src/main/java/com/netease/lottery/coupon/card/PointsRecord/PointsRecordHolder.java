/*
 * Holds the text views of one usage record row and fills them from a RecordModel each time the
 * adapter binds that position.
 */
package com.netease.lottery.coupon.card.PointsRecord;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.model.RecordModel;

/*
 * Summary: 积分消费记录的View控制类，控制记录信息的显示
 * 
 */
class PointsRecordHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView time;
    TextView price;

    public PointsRecordHolder(PointsRecordFragment fragment, View itemView) {
        super(itemView);
        // Fills the three TextView fields through PointsRecordHolder$$ViewBinder.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 消费记录信息的格式设置
     *
     * @param record 某条消费记录的信息结构
     */
    public void bind(RecordModel record) {
        try {
            title.setText(record.title);
            time.setText(record.orderTime);
            // Symbol, price and unit are joined with no separator; any exception while setting the
            // text is caught and printed.
            price.setText(record.symbol + record.orderPrice + record.orderUnit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
