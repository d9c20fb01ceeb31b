/*
 * Lists filter entries in a RecyclerView, each row showing one entity's league name. The row at
 * selectedPosition gets the selected colour and background, and every other row gets the
 * unselected ones. Taps are reported through OnFilterSelectListener with the row index and its
 * entity. The adapter itself never changes selectedPosition after the constructor sets it, so the
 * highlight stays on the row chosen at construction.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.FilterEntity;

import java.util.List;

/**
 * 筛选view的适配器
 */
public class AfterFilterAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;//加载布局
    private List<FilterEntity> filterList;//筛选的数据

    /**
     * A value of -1 matches no row and would leave every row unhighlighted; the constructor
     * overwrites it with the given position.
     */
    private int selectedPosition = -1;//选中的位置
    private OnFilterSelectListener listener;//点击事件

    private Context context;

    public AfterFilterAdapter(Context context, List<FilterEntity> filterList, int position) {
        this.selectedPosition = position;
        this.context = context;
        this.filterList = filterList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_one, parent, false);
        return new AfterFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AfterFilterViewHolder) {
            AfterFilterViewHolder filterHolder = (AfterFilterViewHolder) holder;
            FilterEntity filter = filterList.get(position);
            filterHolder.bindData(filter);

            // Both branches set the colour and the background because recycled holders keep the
            // styling of the row they showed before.
            if (position == selectedPosition) {
                filterHolder.title.setTextColor(context.getResources().getColor(R.color.tab_select_color));
                filterHolder.title.setBackground(context.getResources().getDrawable(R.drawable.jz_ad_btn_bg_2));
            } else {
                filterHolder.title.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                filterHolder.title.setBackground(context.getResources().getDrawable(R.drawable.jz_ad_btn_bg_1));
            }
        }

        // The click handler is attached only when a listener is already set, so setListener must
        // be called before rows are bound; rows bound earlier get no handler from this call.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when the row was bound; for example, the
                    // row bound at 3 reports 3 and filterList.get(3).
                    listener.onFilterSelected(position, filterList.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    //点击事件
    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(int position, FilterEntity filter);
    }
}
