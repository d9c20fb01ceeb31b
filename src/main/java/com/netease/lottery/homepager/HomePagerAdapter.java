/*
 * Feeds the home page RecyclerView from a list of BaseModel objects that it holds by reference.
 * getItemViewType maps each model's class to a type number from 0 to 5, createHolder turns that
 * number into the matching holder, and bindHolder hands the model at the same position to that
 * holder. While typing a ChangeItemFilterModel row it also records that row's position in the
 * fragment, which the fragment's scrollToTab later reads. updateLiveScores copies fresh scores
 * into the match models in place and then redraws the whole list.
 */
package com.netease.lottery.homepager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.homepager.viewholder.HomePagerErrorPageViewHolder;
import com.netease.lottery.homepager.viewholder.HomePagerPlaceViewHolder;
import com.netease.lottery.homepager.viewholder.MatchViewHolder;
import com.netease.lottery.homepager.viewholder.headerviewholder.HomePagerHeaderViewHolder;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SelectProjectItemViewHolder;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ChangeItemFilterModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.HomeMatchModel;
import com.netease.lottery.model.HomePageModel;
import com.netease.lottery.model.HomePagerPlaceModel;
import com.netease.lottery.model.LiveScoreModel;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

public class HomePagerAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;

    /**
     * Keeps the fragment for building holders and takes the inflater from the fragment's activity,
     * so the fragment must already be attached when the adapter is built.
     */
    public HomePagerAdapter(HomePagerFragment fragment, SnappingLinearLayoutManager layoutManager, RecyclerView homepager_RecylerView) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * The numbers checked here must stay in step with those returned by getItemViewType; any other
     * type yields null.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return HomePagerHeaderViewHolder.create(fragment.getActivity(), parent);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_select_proiect, parent, false);
            return new SelectProjectItemViewHolder(fragment, this, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.macau_star_error_page, parent, false);
            return new HomePagerErrorPageViewHolder(fragment, view);
        } else if (viewType == 3) {
            return SelectProjectViewHolder.create(parent, fragment,"");
        } else if(viewType == 4){
            View view = inflater.inflate(R.layout.item_homepager_place, parent, false);
            return new HomePagerPlaceViewHolder(fragment, view);
        }else if(viewType == 5){
            return MatchViewHolder.create(fragment,parent);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Match rows also decide whether their date label shows. It always shows at position 2;
     * elsewhere it shows only when the row has a non-empty date that differs from a match row
     * directly above. For example, dates A, A, B at positions 2, 3, 4 show the label at 2 and 4
     * and hide it at 3.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MatchViewHolder) {
            holder.bindData(models.get(position));
            if (position == 2) {
                ((MatchViewHolder) holder).mMatchDataTV.setVisibility(View.VISIBLE);
            } else {
                if (models.get(position) != null && !TextUtils.isEmpty(((HomeMatchModel) models.get(position)).matchDate)) {
                    // A row above that is not a match model hides the label, even when the date is
                    // set.
                    if (models.get(position - 1) instanceof HomeMatchModel &&
                            !((HomeMatchModel) models.get(position)).matchDate.equals(((HomeMatchModel) models.get(position - 1)).matchDate)) {
                        ((MatchViewHolder) holder).mMatchDataTV.setVisibility(View.VISIBLE);
                    } else {
                        ((MatchViewHolder) holder).mMatchDataTV.setVisibility(View.GONE);
                    }
                } else {
                    ((MatchViewHolder) holder).mMatchDataTV.setVisibility(View.GONE);
                }
            }
        } else {
            holder.bindData(models.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 while models is still null, so the adapter can be attached before setModels is
        // called.
        if (isEmpty()) {
            return 0;
        }
        return models.size();
    }

    public boolean isEmpty() {
        return models == null || models.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel baseModel = models.get(position);
        if (baseModel instanceof HomePageModel) {
            return 0;
        } else if (baseModel instanceof ChangeItemFilterModel) {
            // Side effect: each time this row's type is asked for, its position is stored in the
            // fragment, so scrollToTab aims at the filter row's latest known position.
            fragment.setScrollPosition(position);
            return 1;
        } else if (baseModel instanceof ErrorStatusModel) {
            return 2;
        } else if (baseModel instanceof SelectProjectModel) {
            return 3;
        } else if(baseModel instanceof HomePagerPlaceModel){
            return 4;
        }else if(baseModel instanceof HomeMatchModel){
            return 5;
        }else{
            // Model classes not listed above fall back to type 0 and are bound by the header
            // holder.
            return 0;
        }
    }

    private List<BaseModel> models;

    /**
     * Keeps the caller's list itself and calls no notify method; later edits made by
     * updateLiveScores land in this same list.
     */
    public void setModels(List<BaseModel> models) {
        this.models = models;
    }

    /**
     * For each match model, the first score with an equal matchInfoId has its home and guest
     * scores copied over. Models that are not match models are skipped, and scores without a
     * matching model are left in data.
     */
    public void updateLiveScores(List<LiveScoreModel> data) {
        if (models == null || models.isEmpty()) {
            return;
        }
        for (BaseModel model : models) {
            if (!(model instanceof HomeMatchModel)) {
                continue;
            }
            if (data == null || data.isEmpty()) {
                // Once every score has been used up, the remaining models are not scanned.
                break;
            }
            for (LiveScoreModel scoreModel : data) {
                if (((HomeMatchModel) model).matchInfoId == scoreModel.matchInfoId) {
                    ((HomeMatchModel) model).homeScore = scoreModel.homeScore;
                    ((HomeMatchModel) model).guestScore = scoreModel.guestScore;
                    // Removing the used score changes the caller's list, so each score is applied
                    // to at most one match. The break right after is needed, because continuing a
                    // for-each loop over a list that was just changed would fail on the fail-fast
                    // iterators of standard lists.
                    data.remove(scoreModel);
                    break;
                }
            }
        }
        // Runs whenever models is non-empty, even when no score matched.
        notifyDataSetChanged();
    }

    /**
     * Used to create holders, to reach the activity and to record the filter row's position.
     */
    private HomePagerFragment fragment;

}
