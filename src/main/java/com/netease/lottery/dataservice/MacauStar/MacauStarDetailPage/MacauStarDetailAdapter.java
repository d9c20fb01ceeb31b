/*
 * Backs a RecyclerView list of handicap rows, with the first row drawn as a header and the last as
 * a footer. Rows are chosen by position alone, so those two rows also take an entry from the list.
 * The caller hands in the list through setData, which redraws everything.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.Lottomat.R;
import com.netease.lottery.model.HandicapModel;

import java.util.ArrayList;
import java.util.List;

public class MacauStarDetailAdapter extends RecyclerView.Adapter<MacauStarOddViewHolder> {
    private LayoutInflater inflater;
    private List<HandicapModel> handicapList;
    private Context context;

    public MacauStarDetailAdapter(Context context) {

        handicapList = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(MacauStarOddViewHolder holder, final int position) {
        // The position indexes straight into the list, so the list must still be the same one
        // whose size getItemCount reported.
        if (handicapList != null && !handicapList.isEmpty()) {
            holder.bindData(handicapList.get(position));
        }
    }

    @Override
    public MacauStarOddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MacauStarOddViewHolder viewHolder = null;
        View itemView;
        // The view type comes from getItemViewType. Any value other than 1, 2 or 3 falls through
        // and returns a null holder.
        switch (viewType) {
            case 1: // 头部
                itemView = inflater.inflate(R.layout.item_macau_head, parent, false);
                viewHolder = new MacauStarOddHeadVD(itemView);
                break;
            case 2: // 底部
                itemView = inflater.inflate(R.layout.item_macau_foot_view, parent, false);
                viewHolder = new MacauStarOddFootVD(itemView);
                break;

            case 3: // 盘口
                itemView = inflater.inflate(R.layout.item_five_star_odd, parent, false);
                viewHolder = new MacauStarOddViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return handicapList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is tested first, so a one-item list shows only a header. For five items,
        // position 0 is the header, 4 is the footer and 1 to 3 are handicap rows.
        if (position == 0) {
            type = 1;
        } else if (position == getItemCount() - 1) {
            type = 2;
        } else {
            type = 3;
        }
        return type;
    }

    /**
     * The given list reference replaces the current one, and then every row is rebound.
     */
    public void setData(List<HandicapModel> handicapList) {
        this.handicapList = handicapList;
        notifyDataSetChanged();
    }

}
