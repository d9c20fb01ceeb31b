/*
 * Lists filter choices in a RecyclerView, in one of two modes chosen by the constructor. In
 * match-tab mode, the row at selectedMatchPosition is highlighted. In league mode, each row is a
 * checkbox that is checked when its position is in selectedLeagueIds. getItemViewType maps each
 * model's class to 0 or 2, createItemViewHolder inflates the matching holder, and bindItemView
 * fills it, sets its color or check and attaches a callback carrying the row position and model.
 * The update methods swap the list and selection and redraw every row.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.TabLeagueItemModel;
import com.netease.lottery.model.TabMatchFilterItemModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<BaseModel> items;
    private Context context;
    private List<Integer> selectedLeagueIds;
    /**
     * -1 matches no position, so no match row is highlighted until a real position is given.
     */
    private int selectedMatchPosition = -1;

    private OnMatchTabClickListener matchTabClickListener;
    private OnLeagueCheckListener leagueCheckListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Match-tab mode. selectedLeagueIds stays null, so the items must not contain league models,
     * because binding those reads that list.
     */
    public FilterAdapter(Context context, List<BaseModel> items, int selectedMatchPosition) {
        this.selectedMatchPosition = selectedMatchPosition;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * League mode; selectedMatchPosition keeps -1.
     */
    public FilterAdapter(Context context, List<BaseModel> items, List<Integer> selectedLeagueIds) {
        this.selectedLeagueIds = selectedLeagueIds;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void updateMatchTabItems(List<BaseModel> items, int matchTabPosition) {
        this.items = items;
        this.selectedMatchPosition = matchTabPosition;
        // A full rebind is needed because both the highlight and the positions captured by the
        // click listeners depend on the list.
        notifyDataSetChanged();
    }

    public void updateLeagueItems(List<BaseModel> items, List<Integer> selectedLeagueIds) {
        this.items = items;
        this.selectedLeagueIds = selectedLeagueIds;
        notifyDataSetChanged();
    }

    /**
     * Returns null for any type other than 0 or 2, but getItemViewType yields only those two.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.item_filter_tab_match, parent, false);
                holder = new FilterTabMatchViewHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.item_filter_tab_league, parent, false);
                holder = new FilterTabLeagueViewHolder(itemView);
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindItemView(BaseViewHolder holder, final int position) {
        if (holder instanceof FilterTabMatchViewHolder) {
            FilterTabMatchViewHolder matchViewHolder = (FilterTabMatchViewHolder) holder;
            matchViewHolder.bindData((TabMatchFilterItemModel) items.get(position));
            // Exactly one row is highlighted. For example, with selectedMatchPosition 2, rows 0, 1
            // and 3 get the plain color. Both branches set both colors because recycled holders
            // carry their last colors.
            if (position == selectedMatchPosition) {
                matchViewHolder.tabMatchName.setTextColor(0xffeea700);
                matchViewHolder.tabMatchSize.setTextColor(0xffeea700);
            } else {
                matchViewHolder.tabMatchName.setTextColor(0xff666666);
                matchViewHolder.tabMatchSize.setTextColor(0xff666666);
            }
            // The listener is attached only if it was set before binding; rows bound earlier get
            // it on their next bind.
            if (matchTabClickListener != null) {
                matchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was fixed when the row was bound, so it stays right only while
                        // the list is unchanged or redrawn through the update methods.
                        FilterAdapter.this.matchTabClickListener.onMatchTabClick(position, (TabMatchFilterItemModel) items.get(position));
                    }
                });
            }
        } else if (holder instanceof FilterTabLeagueViewHolder) {
            FilterTabLeagueViewHolder filterTabLeagueViewHolder = (FilterTabLeagueViewHolder) holder;
            filterTabLeagueViewHolder.bindData((TabLeagueItemModel) items.get(position));

            // The old listener is removed first, so setChecked below does not report a recycled
            // holder's previous row as a user check.
            filterTabLeagueViewHolder.mLeagueName.setOnCheckedChangeListener(null);
            // Autoboxing makes this test whether the row's position, not a league id, is in the
            // list. For example, [0, 3] checks rows 0 and 3.
            if (selectedLeagueIds.contains(position)) {
                filterTabLeagueViewHolder.mLeagueName.setChecked(true);
            } else {
                filterTabLeagueViewHolder.mLeagueName.setChecked(false);
            }

            if (leagueCheckListener != null) {
                filterTabLeagueViewHolder.mLeagueName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        FilterAdapter.this.leagueCheckListener.onLeagueChecked(position, isChecked, (TabLeagueItemModel) items.get(position));
                    }
                });
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks league rows; these numbers must match the cases in createItemViewHolder.
        int itemType = 0;
        BaseModel baseModel = items.get(position);
        if (baseModel instanceof TabMatchFilterItemModel) {
            itemType = 0;
        } else if (baseModel instanceof TabLeagueItemModel) {
            itemType = 2;
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so it gives 0 rows instead of failing.
        if (isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void setOnMatchTabClickListener(OnMatchTabClickListener listener) {
        this.matchTabClickListener = listener;
    }

    public void setOnLeagueCheckListener(OnLeagueCheckListener leagueCheckListener) {
        this.leagueCheckListener = leagueCheckListener;
    }

    public interface OnMatchTabClickListener {
        void onMatchTabClick(int position, TabMatchFilterItemModel tabMatchFilterItemModel);
    }

    public interface OnLeagueCheckListener {
        void onLeagueChecked(int position, boolean isChecked, TabLeagueItemModel tabLeagueItemModel);
    }

}
