/*
 * Loads the consume list ten records at a time and pushes balance, records and view state to
 * MyMoneyActivity. pageIndex picks the offset: reload sets it to 0, loadNextPage adds one, and a
 * failed page steps it back. Each request remembers its page and the generation when it was sent,
 * and its callbacks do nothing if reload has run since. Page 0 replaces the stored records and
 * later pages append to them; the same list object is handed to the activity every time. Only the
 * latest call is kept, so cancelRequest stops just that one.
 */
package com.netease.lottery.my.MyMoney;

import com.netease.lottery.model.ApiConsumeList;
import com.netease.lottery.model.ConsumeRecordModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyMoneyPresenter {
    private Call<ApiConsumeList> call;
    private MyMoneyActivity activity;
    private int pageIndex = 0;
    /**
     * Raised by reload, so the answer to a request made before it is dropped.
     */
    private int generation = 0;
    /**
     * Never reassigned, so the adapter built on the first setRecords keeps seeing its contents.
     */
    private List<ConsumeRecordModel> records = new ArrayList<>();

    public MyMoneyPresenter(MyMoneyActivity activity) {
        this.activity = activity;
    }

    public void loadNextPage() {
        // Raised before the fetch; onErrorMessage lowers it again if this page fails.
        pageIndex++;
        fetchPage();
    }

    public void reload() {
        pageIndex = 0;
        generation++;
        activity.setLoadMoreEnabled(true);
        fetchPage();
    }

    public void fetchPage() {
        int pageSize = 10;
        // Captured now because pageIndex can change before the answer arrives.
        final int requestedPage = pageIndex;
        final int requestGeneration = generation;
        // The server is asked by offset and count: page 2 asks for 10 records starting at 20.
        call = ApiClient.getService().getConsumeList(pageIndex * pageSize, pageSize);
        call.enqueue(new ApiCallback<ApiConsumeList>() {
            @Override
            public void onErrorMessage(String message) {
                if (requestGeneration != generation) {
                    return;
                }
                // A failed next page steps back so the same page is requested again. reload uses 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                activity.finishRefresh();
                // The error screen appears only when nothing is listed yet; with records showing,
                // a failure only stops the spinner.
                if (records == null || records.isEmpty()) {
                    activity.showStatus(0);
                }
            }

            @Override
            public void onSuccess(ApiConsumeList response) {
                if (requestGeneration != generation) {
                    return;
                }
                activity.finishRefresh();
                // Stopping the spinner comes first, so an empty response still ends the load-more
                // state.
                if (response == null || response.data == null) {
                    return;
                }
                // Every successful page, not just the first, refreshes the balance.
                activity.setMoney(response.data.redCurrency);

                List<ConsumeRecordModel> list = response.data.detailList;
                // A missing list ends paging and leaves the stored records and the status view as
                // they were.
                if (list == null) {
                    activity.setLoadMoreEnabled(false);
                    return;
                }
                // A short page is taken as the last one: 7 items turn load-more off, while exactly
                // 10 leaves it on.
                if (list.size() < 10) {
                    activity.setLoadMoreEnabled(false);
                }
                // Clearing only for page 0 makes reload replace the list, while later pages
                // append.
                if (requestedPage == 0) {
                    records.clear();
                }
                records.addAll(list);
                activity.setRecords(records);

                // records is never null here, so this only tells an empty first page (status 1)
                // from a list that has rows (status 2).
                if (records == null || records.isEmpty()) {
                    activity.showStatus(1);
                } else {
                    activity.showStatus(2);
                }
            }
        });
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
