package com.netease.lottery.competition.list;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.base.BaseFragment;

/**
 * Adds nothing to BaseFragment beyond a public no-argument constructor.
 * Also the base of the data-service detail pages: it keeps the page's list, and a refresh reloads
 * the page's data (loadData, which by default loads the detail).
 */
public class RecyclerBaseFragment extends BaseFragment {
    protected RecyclerView recyclerView;

    public RecyclerBaseFragment() {
        super();

    }

    public void initRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    public void loadData(boolean refresh) {
        loadDetail(refresh);
    }

    public void loadDetail(boolean refresh) {
    }

    public void refreshPage() {
        loadData(true);
    }

    /**
     * Called each time the page comes to the front.
     */
    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }
}
