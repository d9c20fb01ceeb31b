/*
 * Lists one expert's record in one league: a LeagueMatchHeadModel header row followed by article
 * rows, fetched page by page using the fragment's two ids. getItemType maps the header model to
 * HEAD_TYPE and every other model to BODY_TYPE, and createViewHolder builds the matching holder.
 * The cache key and each request read the ids from ExpLeagueFragment, so the fragment must have
 * read its arguments before loading starts.
 */
package com.netease.lottery.expert.ExpLeague;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiLeagueMatchDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.LeagueMatchHeadModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.ArticleIntroItemViewHolder;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class ExpLeagueController extends RecycleViewController<BaseModel, ApiLeagueMatchDetail, BaseViewHolder<BaseModel>> {

    private ExpLeagueFragment expFragment;
    private LayoutInflater inflater;
    /**
     * getItemType only ever returns these two values, so createViewHolder's null default is not
     * reached through it.
     */
    private static final int HEAD_TYPE = 1;
    private static final int BODY_TYPE = 2;

    public ExpLeagueController(ExpLeagueFragment fragment) {
        super(fragment, true, true);
        this.expFragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEAD_TYPE:
                View view = inflater.inflate(R.layout.item_exp_leg_head, parent, false);
                return new ExpLeagueHeadViewHolder(view);
            case BODY_TYPE:
                return ArticleIntroItemViewHolder.create(parent, fragment.getActivity(), fragment.getPageInfo(), fragment.getLinkInfo());
            default:
                return null;
        }
    }

    @Override
    public int getItemType(BaseModel data) {
        if (data instanceof LeagueMatchHeadModel) {
            return HEAD_TYPE;
        } else {
            return BODY_TYPE;
        }
    }

    @Override
    public String getCacheKey() {
        // Appending both ids gives each expert and league pair its own cache entry. For example,
        // ids 12 and 34 add "_12_34" to the base key.
        return super.getCacheKey() + "_" + expFragment.getLeagueId() + "_" + expFragment.getLeagueMatchId();
    }

    @Override
    public Call<ApiLeagueMatchDetail> createCall(boolean isRefresh, int pageIndex, int pageSize) {

        // the server pages from zero
        int page = pageIndex > 0 ? pageIndex - 1 : pageIndex;

        return ApiClient.getService().getLeagueMatchDetail(expFragment.getLeagueId(), expFragment.getLeagueMatchId(), page, pageSize);
    }
}
