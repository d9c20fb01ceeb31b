/*
 * Shows a list of expert schemes in a RecyclerView made by createView and filled by loadData. The
 * adapter is a field that reads the shared items list, so the view can be created before any data
 * arrives and simply starts empty. loadData requests ten selection threads, then replaces the
 * items with the on-sale schemes followed by the history schemes and redraws the list. Errors show
 * a toast, and both results and errors are dropped once the fragment is destroyed.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiAnyNineSFCList;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.util.AppCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The winning-colours / any-nine expert schemes of AnyNineAndWinningLotteryFragment: the schemes on
 * sale, then the history, as scheme rows (the list AnyNineAndSFCPresenter pages for the newer page).
 */
public class AnyNinePresenter {
    private final AnyNineAndWinningLotteryFragment fragment;
    /**
     * Only a successful load changes this list; the adapter reads it directly for both the count
     * and the binding.
     */
    private final List<SelectProjectModel> items = new ArrayList<>();
    private final RecyclerView.Adapter<SelectProjectViewHolder> adapter = new RecyclerView.Adapter<SelectProjectViewHolder>() {
        @NonNull
        @Override
        public SelectProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a scheme row with the same label prefix, so view types are not used.
            return SelectProjectViewHolder.create(parent, fragment, "任九方案列表-");
        }

        @Override
        public void onBindViewHolder(@NonNull SelectProjectViewHolder holder, int position) {
            holder.bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public AnyNinePresenter(AnyNineAndWinningLotteryFragment fragment) {
        this.fragment = fragment;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Each call makes a new RecyclerView, but all of them share the one adapter and item list.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    public void loadData() {
        // Each call requests the same range, starting at 0 with ten items, so a second call
        // reloads rather than pages.
        ApiClient.getService().getSfcSelectionThreads(0, 10).enqueue(new ApiCallback<ApiAnyNineSFCList>() {
            @Override
            public void onSuccess(ApiAnyNineSFCList result) {
                // A null result or null data leaves the current items as they are instead of
                // clearing them.
                if (AppCommonUtil.isFragmentDestroyed(fragment) || result == null || result.data == null) {
                    return;
                }
                // Clearing before the refill makes repeated loads replace the items rather than
                // append to them. A missing list only drops its own part; for example, a null
                // history list gives only the on-sale rows.
                items.clear();
                if (result.data.inSaleThreadList != null) {
                    items.addAll(result.data.inSaleThreadList);
                }
                if (result.data.historyThreadList != null) {
                    items.addAll(result.data.historyThreadList);
                }
                // The whole list is refreshed because its contents were replaced all at once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorMessage(String message) {
                // The toast is shown only while the fragment is still alive.
                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                    ToastManager.showToast(message);
                }
            }
        });
    }
}
