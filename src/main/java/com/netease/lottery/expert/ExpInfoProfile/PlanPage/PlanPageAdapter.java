/*
 * Backs the expert's plan list RecyclerView with a flat list of BaseModel items. getItemViewType
 * picks a view type from each model's class, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder hands the model to that holder's bindData. PlanPageFragment feeds it pages
 * through updateData, which either replaces the list or appends to it.
 */
package com.netease.lottery.expert.ExpInfoProfile.PlanPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ExpInfoProfile.viewholder.ExpInfoDividersViewHolder;
import com.netease.lottery.expert.ExpInfoProfile.viewholder.ExpInfoErrorPageViewHolder;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.DividersModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.ExpPlanModel;
import com.netease.lottery.normal.ArticleIntroItemViewHolder;
import com.netease.lottery.normal.NullViewHolder;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlanPageAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    private List<BaseModel> models = new ArrayList<>();
    private BaseFragment fragment;
    private long expId;     // 专家ID
    /**
     * Passed to each error-page holder at creation time.
     */
    private int selectedPosition;

    public PlanPageAdapter(BaseFragment fragment, long expId) {
        super();
        this.expId = expId;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }


    /**
     * The view types must match getItemViewType: 1 is a plan article, 3 a divider, 2 an error
     * page, and any other type gets an empty placeholder holder.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        //文章单分界符类型
        if (viewType == 1) {
            holder = ArticleIntroItemViewHolder.create(parent, fragment.getActivity(), fragment.getPageInfo(), fragment.getLinkInfo());

            //单分界布局
        } else if (viewType == 3) {
            int layout = R.layout.item_exp_dividers;
            View view = inflater.inflate(layout, parent, false);
            holder = new ExpInfoDividersViewHolder(view);

            // 错误页布局
        } else if (viewType == 2) {
            int layout = R.layout.macau_star_error_page;
            View view = inflater.inflate(layout, parent, false);
            holder = new ExpInfoErrorPageViewHolder(fragment, view, getSelectedPosition());

        } else {
            holder = NullViewHolder.create(parent, fragment.getActivity()); //空布局
        }
        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int postion) {
        // Null entries are skipped, so bindData is not called for them.
        if (models.get(postion) != null) {
            holder.bindData(models.get(postion));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown model classes fall through to 7, which createHolder serves with NullViewHolder.
        BaseModel base = models.get(position);
        //文章单纯布局
        if (base instanceof ExpPlanModel) {
            return 1;

            //单分界布局
        } else if (base instanceof DividersModel) {
            return 3;
        } else if (base instanceof ErrorStatusModel) {
            return 2;
        } else {
            return 7;
        }
    }

    @Override
    public int getItemCount() {
        // isEmpty also covers a null list, so the count is 0 in that case as well.
        if (isEmpty()) {
            return 0;
        }
        return models.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * On refresh the list is replaced, otherwise the page is appended; a null baseModels throws
     * from addAll. notifyDataSetChanged rebinds every row, not only the new range.
     */
    public void updateData(boolean isRefresh, List<BaseModel> baseModels) {
        if (isRefresh) {
            //如果是首次刷新，先把数据清除掉
            models.clear();
        }
        models.addAll(baseModels);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return models == null || models.isEmpty();
    }
}
