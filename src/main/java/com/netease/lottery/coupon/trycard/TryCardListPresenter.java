/*
 * Feeds a paged recycler list with one state's trial cards. The base controller asks createCall
 * for each page, builds rows with createViewHolder, and shows getEmptyText when nothing comes
 * back. listType is fixed at construction and goes both into every request and into each row
 * holder, so one presenter serves one tab.
 */
package com.netease.lottery.coupon.trycard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.coupon.trycard.trycardlist.TryCardListFragment;
import com.netease.lottery.coupon.trycard.trycardlist.TryCardViewHolder;
import com.netease.lottery.model.ApiTryCardList;
import com.netease.lottery.model.TryCardModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * A paged list of the user's trial cards in one state (listType: the cards' bizStatus).
 */
public class TryCardListPresenter extends RecycleViewController<TryCardModel, ApiTryCardList, TryCardViewHolder> {

    private final TryCardListFragment fragment;
    private final int listType;

    public TryCardListPresenter(TryCardListFragment fragment, int listType) {
        super(fragment, true, true, 10);
        this.fragment = fragment;
        this.listType = listType;
    }

    /** Reloads from the first page (after an activation too). */
    public void loadData() {
        refresh();
    }

    @Override
    public TryCardViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: the parent only supplies layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trycard_list_item, parent, false);
        return new TryCardViewHolder(fragment, view, listType);
    }

    @Override
    public int getItemType(TryCardModel item) {
        // Every card uses the same row layout, so there is one view type.
        return 0;
    }

    @Override
    public Call<ApiTryCardList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // Only listType, startPosition and pageSize reach the request; isRefresh does not change
        // it.
        return ApiClient.getApi().getTrialCardList(listType, startPosition, pageSize);
    }

    @Override
    public String getEmptyText() {
        return "暂无试用卡";
    }
}
