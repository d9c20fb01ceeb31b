/*
 * Shows the presenter's list of BaseModel rows in a RecyclerView with four row kinds.
 * getItemViewType maps each model's class to an int from 0 to 3. createItemViewHolder turns that
 * int into an inflated layout and its holder, and binding hands the row's model to the holder's
 * bindData. The row list is the one passed to setItems, so whoever owns it changes the rows and
 * then calls notifyDataSetChanged.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.HistoryDivModel;
import com.netease.lottery.model.NoTodaySchemeModel;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.sfc.anynineandwinninglottery.viewholder.BaseErrorPageViewHolder;
import com.netease.lottery.sfc.anynineandwinninglottery.viewholder.HistoryDivViewHolder;
import com.netease.lottery.sfc.anynineandwinninglottery.viewholder.NoTodayViewHolder;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 任九和胜负彩Adapter
 */
public class AnyNineAndSFCAdapter extends RecyclerView.Adapter {

    private AnyNineAndSFCFragment fragment;
    private LayoutInflater inflater;
    /**
     * Starts empty, so counts and lookups work before setItems replaces it.
     */
    private List<BaseModel> items = new ArrayList<>();

    public AnyNineAndSFCAdapter(AnyNineAndSFCFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds only BaseViewHolder subclasses for
        // types 0 to 3.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * The viewType values are the ones getItemViewType returns: 0 no-today row, 1 history divider,
     * 2 error page, 3 project row. Any other value returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.item_notoday_proiect, parent, false);
            //无今日方案
            baseViewHolder = new NoTodayViewHolder(this.fragment, this, root);
        } else if (viewType == 1) {
            View root = inflater.inflate(R.layout.item_history_div, parent, false);
            //历史分割线
            baseViewHolder = new HistoryDivViewHolder(this.fragment, this, root);
        } else if (viewType == 2) {
            View root = inflater.inflate(R.layout.macau_star_error_page, parent, false);
           //网络异常or无数据页面
            baseViewHolder = new BaseErrorPageViewHolder(this.fragment, root);
        } else if (viewType == 3) {
            // Type 3 builds its view through the holder's own factory, which receives the parent,
            // so no inflate happens here.
            baseViewHolder = SelectProjectViewHolder.create(parent, this.fragment, "任九方案列表-");
        }
        return baseViewHolder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        BaseModel baseModel = items.get(position);
        holder.bindData(baseModel);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows instead of throwing.
        if (isListEmpty()) {
            return 0;
        } else {
            return items.size();
        }
    }

    public boolean isListEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching goes by instanceof in this order. A model that matches none falls through to 0
        // and is drawn as a no-today row.
        BaseModel model = items.get(position);
        if (model instanceof NoTodaySchemeModel) {
            return 0;
        } else if (model instanceof HistoryDivModel) {
            return 1;
        } else if (model instanceof ErrorStatusModel) {
            return 2;
        } else if (model instanceof SelectProjectModel) {
            return 3;
        }
        return 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up once
     * notifyDataSetChanged is called.
     */
    public void setItems(List<BaseModel> items) {
        this.items = items;
    }
}
