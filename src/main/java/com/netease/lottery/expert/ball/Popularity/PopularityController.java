/*
 * Drives the weekly popularity expert list for one ball type. The fragment builds it with that
 * type, and the base RecycleViewController calls createCall to fetch the list and getItemType and
 * createViewHolder to render rows. updateFollowed patches follow flags in the loaded items in
 * place. Every row gets the same view type and the same expert view holder, which receives this
 * controller and the ball type.
 */
package com.netease.lottery.expert.ball.Popularity;

import android.view.ViewGroup;

import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment;
import com.netease.lottery.expert.ball.ExpBall.JZBFExpertViewHolder;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ApiListBase;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.model.PopularityModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import java.io.Serializable;

import retrofit2.Call;

public class PopularityController extends RecycleViewController {
  private int ballType;
  private PopularityFragment fragment;

  @Override
  public int getItemType(Serializable data) {
    return itemType((ExpAllItemModel) data);
  }

  @Override
  protected void saveToCache(ApiListBase base) {
    onListLoaded((ApiExpertList) base);
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return this.createExpertViewHolder(parent, viewType);
  }

  public PopularityController(PopularityFragment fragment, int ballType) {
    super(fragment, true, false, 20);
    this.ballType = ballType;
    this.fragment = fragment;
  }

  /** The ball type the popularity rows are ranked in. */
  public int getListType() {
    return ballType;
  }

  /** A popularity row opens the expert's profile. */
  public void onItemClick(PopularityModel model) {
    if (model != null) {
      ExpInfoProfileFragment.open(fragment.getActivity(), model.userId, null);
    }
  }

  /**
   * viewType is not consulted here, and itemType returns 0 for every row anyway.
   */
  public JZBFExpertViewHolder createExpertViewHolder(ViewGroup parent, int viewType) {
    return JZBFExpertViewHolder.createViewHolder(parent, fragment, this, ballType);
  }

  @Override
  public Call<ApiExpertList> createCall(boolean loadMore, int page, int columnCount) {
    // The column event is recorded on every request, load-more included, before the call is built.
    // page and columnCount are not sent, so each request fetches the whole list for ballType.
    logColumnClick(loadMore);

    return ApiClient.getService().getPopularExperts(ballType);
  }

  public void logColumnClick(boolean loadMore) {
    // Type 1 records the football column and type 2 the basketball one; any other type records
    // nothing.
    switch (ballType) {
      case 1:
        GalaxyStats.recordEvent("Column", "专家-足球-周人气榜");
        break;
      case 2:
        GalaxyStats.recordEvent("Column", "专家-篮球-周人气榜");
        break;
    }
  }

  public void updateFollowed(long userId, boolean followed) {
    if (getItems() == null || getItems().isEmpty()) {
      return;
    }
    // Only the first item whose userId matches is changed: with ids 7, 9, 9 and userId 9, index 1
    // is updated and the loop stops. The adapter is notified even when no item matched, but not
    // when the list is null or empty.
    for (int i = 0, len = getItems().size(); i < len; i++) {
      if (((ExpAllItemModel) getItems().get(i)).userId == userId) {
        ((ExpAllItemModel) getItems().get(i)).hasFollowed = followed;
        break;
      }
    }
    notifyAdapter();
  }

  protected void onListLoaded(ApiExpertList data) {

  }

  @Override
  protected void loadFromCache() {

  }

  public int itemType(ExpAllItemModel data) {
    return 0;
  }


  @Override
  public String getEmptyText() {
    return "暂无人气数据，到别处看看吧";
  }

}
