/*
 * Loads the list in pages of 10 through ApiClient and builds the row list it shares with the
 * adapter. refresh sends the request. The callback checks that the fragment is still alive, then
 * either hands the data to handleResponse or picks a screen state. fillItems rebuilds the rows or
 * appends to them, and handleResponse then chooses between the empty state and the list state.
 * model stays null until the first response that has data, and while it is null the loading and
 * error screens are used instead of a toast.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.AnyNineAndSFCModel;
import com.netease.lottery.model.ApiAnyNineSFCList;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.HistoryDivModel;
import com.netease.lottery.model.NoTodaySchemeModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任九和胜负彩Presenter
 */
public class AnyNineAndSFCPresenter {

    private AnyNineAndSFCFragment fragment;
    private AnyNineAndSFCAdapter adapter;

    /**
     * The same list object given to the adapter. It is changed in place and never replaced.
     */
    private final List<BaseModel> items;
    /**
     * Keeps the history divider to one across appended pages. It is reset only when a pull refresh
     * clears the rows.
     */
    private boolean hasHistoryDivider;//是否已添加历史分割线

    private int pageIndex = 0;//方案索引，默认第一页

    private final ErrorStatusModel errorStatus;//错误状态

    private AnyNineAndSFCModel model;

    public AnyNineAndSFCPresenter(AnyNineAndSFCFragment fragment, AnyNineAndSFCAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
        errorStatus = new ErrorStatusModel();
        items = new ArrayList<>();
        adapter.setItems(items);
    }

    public void refresh(boolean pull) {
        // The loading screen appears only before any data has arrived. Later requests rely on the
        // refresh layout's own indicator.
        if (model == null) {
            //设置状态为加载中
            fragment.showState(3);
        }
        if (pull) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        // The offset is pageIndex times 10 and the page size is 10, so pageIndex 2 asks for rows
        // 20 to 29.
        ApiClient.getService().getSfcSelectionThreads(pageIndex * 10, 10).enqueue(new ApiCallback<ApiAnyNineSFCList>() {
            @Override
            public void onSuccess(ApiAnyNineSFCList data) {
                // The fragment's views may already be gone when the callback runs, so nothing on
                // the screen is touched after destruction.
                if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                    return;
                }
                fragment.finishRefreshing();
                // A response counts as data only if at least one of its two lists is non-empty.
                // Any other response switches to state 2, unless it is a later page: then the
                // rows already listed stay and loading more is turned off.
                if (data != null && data.data != null && (!CollectionUtil.isCollectionEmpty(data.data.inSaleThreadList) || !CollectionUtil.isCollectionEmpty(data.data.historyThreadList))) {
                    model = data.data;
                    handleResponse(data, pull);
                } else if (!pull && model != null) {
                    //设置刷新不可用
                    fragment.setRefreshEnabled(false);
                } else {
                    //设置状态为内容为空
                    fragment.showState(2);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // A failed load-more steps back so the same page is requested again.
                if (!pull && pageIndex > 0) {
                    pageIndex--;
                }
                if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                    return;
                }
                fragment.finishRefreshing();
                // Before any data the error page is shown with a retry button. Once data exists
                // the rows stay and only a toast appears.
                if (model == null) {
                    //设置状态为网络异常
                    fragment.showState(1);
                } else {
                    ToastManager.showToast("刷新数据失败");
                }
            }
        });
    }

    private void handleResponse(ApiAnyNineSFCList data, boolean refresh) {
        // fillItems and the counts below both read data.data. The caller has already checked that
        // it is non-null.
        if (data == null) {
            return;
        }
        try {
            fragment.finishRefreshing();
            //填充数据
            fillItems(data.data, refresh);
            // Checks the adapter's count after filling, which is the shared list.
            if (this.adapter.isListEmpty()) {
                //设置刷新不可用
                fragment.setRefreshEnabled(false);
                //设置状态为内容为空
                fragment.showState(2);
            } else {
                //设置刷新可用
                int nums = (data.data.inSaleThreadList == null ? 0 :  data.data.inSaleThreadList.size()) + (data.data.historyThreadList == null ? 0 :  data.data.historyThreadList.size());
                if (nums < 10) {
                    //设置刷新不可用
                    fragment.setRefreshEnabled(false);
                } else {
                    fragment.setRefreshEnabled(true);
                }
                //设置状态为展示列表
                fragment.showState(4);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 填充items
     */
    private void fillItems(AnyNineAndSFCModel model, boolean refresh) {
        if (model == null) {
            return;
        } else {
            try {
                // A pull refresh rebuilds the rows from scratch and allows a new divider.
                if (refresh) {
                    items.clear();
                    hasHistoryDivider = false;
                    // When nothing is on sale the list starts with a no-today row. The list is
                    // empty at this point, so index 0 is its end.
                    if (model.inSaleThreadList == null || model.inSaleThreadList.isEmpty()) {
                        //添加今日无方案
                        items.add(0, new NoTodaySchemeModel());
                    } else {
                        items.addAll(model.inSaleThreadList);
                    }
                    if (model.historyThreadList != null && !model.historyThreadList.isEmpty()) {
                        //历史分割线
                        if (!hasHistoryDivider) {
                            items.add(new HistoryDivModel());
                            hasHistoryDivider = true;
                        }
                        items.addAll(model.historyThreadList);
                    }
                } else {
                    // Later pages only append. In-sale rows from a later page go after any history
                    // rows already listed.
                    if (model.inSaleThreadList != null && !model.inSaleThreadList.isEmpty()) {
                        items.addAll(model.inSaleThreadList);
                    }
                    if (model.historyThreadList != null && !model.historyThreadList.isEmpty()) {
                        //历史分割线
                        if (!hasHistoryDivider) {
                            items.add(new HistoryDivModel());
                            hasHistoryDivider = true;
                        }
                        items.addAll(model.historyThreadList);
                    }
                }
                // Redraws every row, because rows may have been both removed and added.
                adapter.notifyDataSetChanged();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }
}
