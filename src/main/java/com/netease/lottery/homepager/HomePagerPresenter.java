/*
 * Drives a home screen list. It fetches a home page payload and paged match lists through the API
 * client, then rebuilds one shared list of row models that the adapter displays. The list starts
 * with the home page model and the filter row, followed by either a status row or match rows with
 * an end placeholder. loadHomePage and loadMatchList both cancel pending requests first, and their
 * callbacks stop once the fragment is destroyed. The home page payload is also saved to and read
 * back from a disk cache under one fixed key, so a cached copy can be shown before the network
 * answers.
 */
package com.netease.lottery.homepager;

import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.netease.lottery.cache.CacheHelper;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.event.MainColumnChangeEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiHomePageInfo;
import com.netease.lottery.model.ApiMatchList;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ChangeItemFilterModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.HomeMatchModel;
import com.netease.lottery.model.HomePageModel;
import com.netease.lottery.model.HomePagerPlaceModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ObjectDiskCache;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads the home page and the match lists and fills the adapter's item list.
 */
public class HomePagerPresenter {

    /**
     * Single filter row instance reused across every rebuild; updateFilter mutates it in place
     * rather than replacing it.
     */
    private final ChangeItemFilterModel filterItem;
    /**
     * Reused status row whose errorStatus code showStatus overwrites; appendMatches removes this
     * same instance when matches arrive.
     */
    private final ErrorStatusModel errorStatusModel;
    /**
     * End marker appended after the last match whenever no further page is expected.
     */
    private final HomePagerPlaceModel placeModel;
    private Call<ApiMatchList> matchListCall;
    private Call<ApiHomePageInfo> homePageCall;
    private HomePagerFragment fragment;
    /**
     * Index of the next page of 10 matches; paged requests send offset page * 10. A reset load
     * sets it to 0, each successful match load adds 1, and a fresh home page sets it to 1 because
     * its own match list counts as the first page.
     */
    private int page = 1;
    private final HomePagerAdapter adapter;
    /**
     * Handed to the adapter once in the constructor, then only cleared and refilled in place
     * before each notify call.
     */
    private final List<BaseModel> items;
    /**
     * Null until the home page is fetched or read from cache; while null, loadHomePage shows the
     * full-page loading state, and a failure replaces the page instead of toasting.
     */
    private HomePageModel homePageModel;

    public HomePagerPresenter(HomePagerFragment fragment, HomePagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
        filterItem = new ChangeItemFilterModel(0, 1L, "足球");
        errorStatusModel = new ErrorStatusModel();
        placeModel = new HomePagerPlaceModel();
        items = new ArrayList<>();
        adapter.setModels(items);

    }

    /**
     * Fetches the home page payload; on success it replaces homePageModel, caches it and rebuilds
     * the rows from its filterMatchList. If content is already showing, for instance after
     * loadCache, the page-level loading and error states are skipped and a failure only toasts.
     */
    public void loadHomePage() {
        if (homePageModel == null) {
            // loading
            fragment.showPageState(3);
        }
        // Without this, a match load started earlier could still append its rows after the rebuild
        // done here.
        cancelRequests();
        // Reports the same label a column-1 match load with category 1 produces.
        trackColumn(1, 1L);
        homePageCall = ApiClient.getService().getHomePageInfo();
        homePageCall.enqueue(new ApiCallback<ApiHomePageInfo>() {

            @Override
            public void onSuccess(ApiHomePageInfo result) {
                // Drops the response once the fragment is destroyed so no view is touched after
                // teardown.
                if (AppCommonUtil.isFragmentDestroyed(HomePagerPresenter.this.fragment)) {
                    return;
                }
                fragment.stopRefreshing();
                if (result == null || result.data == null) {
                    // error
                    fragment.showPageState(2);
                    return;
                }
                // The home page matches shown by showStatus(4) count as page 0, so a following
                // non-reset match load asks for offset 10.
                page = 1;
                homePageModel = result.data;
                saveCache(homePageModel);
                // If filterMatchList is null or empty, the rebuilt rows end in the no-data status
                // row instead of matches.
                showStatus(4);
                // content
                fragment.showPageState(4);
            }

            @Override
            public void onErrorMessage(String message) {
                if (AppCommonUtil.isFragmentDestroyed(HomePagerPresenter.this.fragment)) {
                    return;
                }
                fragment.stopRefreshing();
                // With nothing shown yet, the whole page switches to the network-error state;
                // otherwise the stale content stays and only a toast reports the failure.
                if (homePageModel == null) {
                    // network error
                    fragment.showPageState(1);
                } else {
                    ToastManager.showToast("刷新数据失败");
                }
            }
        });
    }

    /**
     * Writes under getCacheKey(), the same key loadCache looks up.
     */
    private void saveCache(HomePageModel homePageModel) {
        ObjectDiskCache.save(homePageModel, getCacheKey());
    }

    /**
     * Reads the cached home page synchronously from the shared DiskLruCache and, if the entry
     * deserialises to a HomePageModel, shows it as content at once. A missing cache, a missing
     * entry, a wrong type or a read failure leaves the state untouched; exceptions are only
     * printed.
     */
    public void loadCache() {
        DiskLruCache diskLruCache = CacheHelper.getDiskLruCache();
        if (diskLruCache == null) {
            return;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(getCacheKey());
            if (value == null) {
                return;
            }
            // Value index 0 holds the file with the serialised object.
            File file = value.getFile(0);
            Object object = CacheHelper.readObject(file);
            if (object instanceof HomePageModel) {
                homePageModel = (HomePageModel) object;
                showStatus(4);
                fragment.showPageState(4);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * One fixed key, the fragment's class name, shared by saving and loading.
     */
    public String getCacheKey() {
        return HomePagerFragment.class.getName();
    }

    /**
     * Loads one page of the selected column's matches. With reset, the rows are rebuilt around the
     * loading row and paging restarts at 0; without it, results are appended to the rows already
     * shown. Columns 2, 3 and 5 send offset page * 10 and size 10; columns 1 and 4, and unknown
     * columns, send no paging arguments.
     */
    public void loadMatchList(final boolean reset, final int column, long lotteryCategoryId, String leagueMatchIds) {
        cancelRequests();
        if (reset) {
            // The loading row replaces the match rows before the request starts; appendMatches
            // removes it when matches arrive.
            showStatus(3);
            page = 0;
        }
        trackColumn(column, lotteryCategoryId);
        switch (column) {
            case 1:
                matchListCall = ApiClient.getService().getRealTimeMatches(lotteryCategoryId, leagueMatchIds);
                break;
            case 2:
                // Example: after a reset load succeeds, page is 1, so the next load asks for
                // offset 10, size 10.
                matchListCall = ApiClient.getService().getMatchResults(lotteryCategoryId, page * 10, 10, leagueMatchIds);
                break;
            case 3:
                matchListCall = ApiClient.getService().getMatchSchedule(lotteryCategoryId, page * 10, 10, leagueMatchIds);
                break;
            case 4:
                // Ignores the category and league ids.
                matchListCall = ApiClient.getService().getSfcMatches();
                break;
            case 5:
                // For column 5, leagueMatchIds must be non-null. "-1" and "-2" pick filter "1" and
                // "2"; any other value sends an empty filter.
                if (leagueMatchIds.equals("-1")) {
                    matchListCall = ApiClient.getService().getUserFocusMatches(page * 10, 10, "1");
                } else if (leagueMatchIds.equals("-2")) {
                    matchListCall = ApiClient.getService().getUserFocusMatches(page * 10, 10, "2");
                } else {
                    matchListCall = ApiClient.getService().getUserFocusMatches(page * 10, 10, "");
                }
                break;
            default:
                // Unknown column numbers fall back to the column-1 request.
                matchListCall = ApiClient.getService().getRealTimeMatches(lotteryCategoryId, leagueMatchIds);
                break;
        }
        if (matchListCall == null) {
            return;
        }
        matchListCall.enqueue(new ApiCallback<ApiMatchList>() {

            @Override
            public void onSuccess(ApiMatchList result) {
                if (AppCommonUtil.isFragmentDestroyed(HomePagerPresenter.this.fragment)) {
                    return;
                }
                // Advanced before appending, so the next load-more request asks for the following
                // offset.
                page++;
                fragment.stopRefreshing();
                // A null or short page becomes the no-data row on reset, or the end placeholder
                // otherwise.
                appendMatches(reset, result.data);
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onError(int code, String error) {
                if (AppCommonUtil.isFragmentDestroyed(HomePagerPresenter.this.fragment)) {
                    return;
                }
                // A login failure gets its own status only on column 5; other failures on a reset
                // show the network-error row, and a failed load-more keeps the rows and toasts.
                if (code == ErrorCodes.loginFailCode && column == 5) {
                    showStatus(5);
                } else if (reset) {
                    showStatus(1);
                } else {
                    fragment.stopRefreshing();
                    ToastManager.showToast("获取更多数据失败");
                }
            }
        });
    }

    /**
     * Rebuilds the rows from scratch: the home page row and the filter row, then either the reused
     * status row with load-more disabled (codes 1, 2, 3, 5) or, for 4, the home page's match list.
     * Any other code leaves only the two header rows and does not notify the adapter.
     */
    private void showStatus(int status) {
        items.clear();
        items.add(homePageModel);
        items.add(filterItem);
        switch (status) {
            case 1: // network error
            case 2: // no data
            case 3: // loading
            case 5: // login failed
                errorStatusModel.errorStatus = status;
                items.add(errorStatusModel);
                fragment.setLoadMoreEnabled(false);
                adapter.notifyDataSetChanged();
                break;
            case 4: // show the home page's matches
                // A null or empty filterMatchList leads back into showStatus(2) once; code 2 never
                // calls appendMatches, so the recursion stops there.
                appendMatches(true, homePageModel.filterMatchList);
                break;
        }
    }

    /**
     * Adds one page of matches to the rows. On reset, a null or empty page switches to the no-data
     * row; otherwise the status row is removed first. A page of exactly 10 enables load-more, and
     * anything shorter or null ends the list with the placeholder. For example, 7 matches give
     * those 7 rows plus the placeholder and no further paging.
     */
    private void appendMatches(boolean reset, List<HomeMatchModel> list) {
        if (reset) {
            if (list == null || list.isEmpty()) {
                showStatus(2);
                return;
            } else {
                // Removes the loading row that showStatus(3) left behind; if the row is absent,
                // nothing changes.
                items.remove(errorStatusModel);
            }
        }
        if (list != null) {
            items.addAll(list);
        }
        // Exactly 10 mirrors the page size sent to the API, so a last page of exactly 10 still
        // enables one more load.
        if (list != null && list.size() == 10) {
            fragment.setLoadMoreEnabled(true);
        } else {
            fragment.setLoadMoreEnabled(false);
            items.add(placeModel);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes the shared filter row in place and refreshes only the adapter position the fragment
     * reports, without rebuilding the list.
     */
    public void updateFilter(int position, long lotteryCategoryId, String timeFilter) {
        filterItem.filterPostion = position;
        filterItem.text = timeFilter;
        filterItem.mLotteryCategoryId = lotteryCategoryId;
        adapter.notifyItemChanged(fragment.getScrollPosition());
    }

    /**
     * Only calls already enqueued report isExecuted, so null or unstarted calls are skipped.
     */
    public void cancelRequests() {
        if (homePageCall != null && homePageCall.isExecuted()) {
            homePageCall.cancel();
        }
        if (matchListCall != null && matchListCall.isExecuted()) {
            matchListCall.cancel();
        }
    }

    /**
     * Maps a column number and category to a stats label: category 1 picks one label and any other
     * category picks the second, while column 4 has a label only for category 1. When a label
     * exists, it is recorded as a Column stats event and posted as a MainColumnChangeEvent;
     * otherwise nothing is sent.
     */
    public void trackColumn(int position, long lotteryCategoryId) {
        String state = "";
        switch (position) {
            case 1:
                if (lotteryCategoryId == 1) {
                    state = "首页-足球-即时";
                    GalaxyStats.recordEvent("Column", state);
                } else {
                    state = "赛事-篮球-即时";
                    GalaxyStats.recordEvent("Column", state);
                }
                break;
            case 2:
                if (lotteryCategoryId == 1) {
                    state = "首页-足球-赛果";
                    GalaxyStats.recordEvent("Column", state);
                } else {
                    state = "赛事-篮球-赛果";
                    GalaxyStats.recordEvent("Column", state);
                }
                break;
            case 3:
                if (lotteryCategoryId == 1) {
                    state = "首页-足球-赛程";
                    GalaxyStats.recordEvent("Column", state);
                } else {
                    state = "赛事-篮球-赛程";
                    GalaxyStats.recordEvent("Column", state);
                }
                break;
            case 4:
                if (lotteryCategoryId == 1) {
                    state = "赛事-足球-胜负彩";
                    GalaxyStats.recordEvent("Column", state);
                }
                break;
            case 5:
                if (lotteryCategoryId == 1) {
                    state = "赛事-关注-足球";
                    GalaxyStats.recordEvent("Column", state);
                } else {
                    state = "赛事-关注-篮球";
                    GalaxyStats.recordEvent("Column", state);
                }
                break;
        }
        if (!TextUtils.isEmpty(state)) {
            EventBus.getDefault().post(new MainColumnChangeEvent(state));
        }


    }
}
