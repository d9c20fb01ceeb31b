/*
 * Shows a point card's usage records in a RecyclerView, with one PointsRecordHolder for each
 * RecordModel. PointsRecordFragment pushes each page of results in through updateRecords. This
 * adapter never notifies the RecyclerView itself, so the fragment calls notifyDataSetChanged
 * afterwards.
 */
package com.netease.lottery.coupon.card.PointsRecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.RecordModel;

import java.util.List;

/*
 * Summary: 积分消费记录的适配器类
 *
 */
public class PointsRecordAdapter extends RecyclerView.Adapter {

    PointsRecordFragment fragment;
    private LayoutInflater inflater;
    /**
     * Stays null until the first updateRecords call; isEmpty and getItemCount treat null as having
     * no rows.
     */
    private List<RecordModel> records;

    public PointsRecordAdapter(PointsRecordFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.points_record_item, parent, false);
        return new PointsRecordHolder(fragment, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PointsRecordHolder) {
            ((PointsRecordHolder) holder).bind(records.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 0 : records.size();
    }

    /**
     * 将获取到的消费记录信息填充到列表中
     *
     * @param list    消费记录表中每条消费信息的列表
     * @param refresh 是否刷新页面，“true”表示刷新
     */
    public void updateRecords(List<RecordModel> list, boolean refresh) {
        // With refresh true and a non-null list, the list reference is kept as it is, not copied;
        // in every other case the list is appended. Any exception, such as addAll on a records
        // that is still null, is caught and printed, and records keeps its old value.
        try {
            if (refresh && list != null) {
                records = list;
            } else {
                records.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断消费信息的列表是否为空
     *
     * @return 列表为空就返回“true”
     */
    public boolean isEmpty() {
        return records == null || records.isEmpty();
    }
}
