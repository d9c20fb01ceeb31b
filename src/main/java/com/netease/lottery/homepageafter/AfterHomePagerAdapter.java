/*
 * Backs the after-homepage RecyclerView. getItemViewType maps each model by its class to an
 * integer code, createItemViewHolder builds the matching holder for that code, and bindItem passes
 * the model at the same position to the holder's bindData. The two methods must agree on the
 * codes. The model list is stored by reference, and a null or empty list yields no rows.
 */
package com.netease.lottery.homepageafter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.homepageafter.viewholder.AdBigImageVH;
import com.netease.lottery.homepageafter.viewholder.AfterHomePagerErrorPageViewHolder;
import com.netease.lottery.homepageafter.viewholder.AfterHomePagerHeaderViewHolder;
import com.netease.lottery.homepageafter.viewholder.AfterHomePagerPlaceViewHolder;
import com.netease.lottery.homepageafter.viewholder.ServiceViewHolder;
import com.netease.lottery.homepageafter.viewholder.recmatch.RecMatchGridViewHolder;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.AfterSelectProjectItemViewHolder;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.AfterSnappingLinearLayoutManager;
import com.netease.lottery.model.AdvertisingModel;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ChangeItemFilterModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.HomePagerAfterModel;
import com.netease.lottery.model.HomePagerPlaceModel;
import com.netease.lottery.model.HomePagerServiceModel;
import com.netease.lottery.model.HomeRecommendMatchModel;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.normal.new_scheme_item_view.SchemeGroupBuyVH;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

public class AfterHomePagerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setModels; null counts as empty in getItemCount.
     */
    private List<BaseModel> models;
    private LayoutInflater inflater;
    private AfterHomePagerFragment fragment;

    public AfterHomePagerAdapter(
            AfterHomePagerFragment fragment,
            AfterSnappingLinearLayoutManager layoutManager,
            RecyclerView recyclerView
    ) {
        this.fragment = fragment;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Stores the list without calling any notify method, so the caller must trigger a refresh.
     */
    public void setModels(List<BaseModel> models) {
        this.models = models;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder created here is a BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Codes must match getItemViewType: 0 header, 1 filter row, 2 error, 3 scheme, 13 group-buy
     * scheme, 4 place, 5 recommended matches, 6 service, 10 big-image ad; other codes return null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 0) {
            holder = AfterHomePagerHeaderViewHolder.create(fragment, parent);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_select_proiect_after, parent, false);
            holder = new AfterSelectProjectItemViewHolder(fragment, this, view);
        } else if (2 == viewType) {
            //异常状态
            holder = new AfterHomePagerErrorPageViewHolder(fragment, inflater.inflate(R.layout.macau_star_error_page, parent, false));
        } else if (3 == viewType) {
            //方案
            holder = SelectProjectViewHolder.create(parent, fragment, "");
        } else if (13 == viewType) {
            //方案的合买VH
            holder = SchemeGroupBuyVH.create(fragment, parent, "首页方案列表-");
        } else if (4 == viewType) {
            View view = inflater.inflate(R.layout.item_homepager_place, parent, false);
            holder = new AfterHomePagerPlaceViewHolder(fragment, view);
        } else if (5 == viewType) {
            //推荐比赛
            holder = RecMatchGridViewHolder.RecMatchGridViewHolderFactory.createViewHolder(parent,fragment);
        } else if (6 == viewType) {
            holder = ServiceViewHolder.create(parent, fragment);
        } else if (10 == viewType) {
            //大图的VH
            holder = AdBigImageVH.create(parent, fragment);
        }else {
            holder = null;
        }
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // Indexes models directly, relying on getItemCount to keep position within range.
        holder.bindData(models.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks for a position in it.
        return isEmpty() ? 0 : models.size();
    }

    public boolean isEmpty() {
        return models == null || models.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Models matching none of the classes keep type 0 and are therefore shown with the header
        // holder.
        int type = 0;
        BaseModel model = models.get(position);
        if (model instanceof HomePagerAfterModel) {
            type = 0;
        } else if (model instanceof ChangeItemFilterModel) {
            type = 1;
            // Side effect: each time this type is queried, the fragment is told the position of
            // the filter row.
            fragment.setScrollPosition(position);
        } else if (model instanceof ErrorStatusModel) {
            type = 2;
        } else if (model instanceof SelectProjectModel) {
            SelectProjectModel selectProjectModel = (SelectProjectModel) model;
            // A group-buy model with show style 1 gives type 13; a null group-buy object, a null
            // style or style 2 falls through to type 3.
            if (selectProjectModel.appGrouponVo != null && selectProjectModel.appGrouponVo.getShowStyle() != null && selectProjectModel.appGrouponVo.getShowStyle() == 1) {
                //方案的合买
                type = 13;
            } else {
                //方案
                type = 3;
            }
        } else if (model instanceof HomePagerPlaceModel) {
            type = 4;
        } else if (model instanceof HomeRecommendMatchModel) {
            //推荐比赛
            type = 5;
        } else if (model instanceof HomePagerServiceModel) {
            type = 6;
        } else if(model instanceof AdvertisingModel){
            //大图VH
            type = 10;
        }

        return type;
    }

}
