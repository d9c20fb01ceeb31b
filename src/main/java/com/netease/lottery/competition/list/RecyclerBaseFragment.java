package com.netease.lottery.competition.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.base.BaseFragment;

/**
 * Adds nothing to BaseFragment beyond a public no-argument constructor.
 * Also the base of the data-service detail pages: it keeps the page's list, and a refresh reloads
 * the page's data (loadData, which by default loads the detail).
 */
public class RecyclerBaseFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected Context mContext;

    public RecyclerBaseFragment() {
        super();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * True while the list shows its top (it cannot scroll further up), so a drag should go on to the page around it.
     */
    public boolean getShouldDelegateTouch() {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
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
