/*
 * Drives a paged list screen. createView inflates the layout, binds the views, wires
 * pull-to-refresh and load-more to loadData, and installs an adapter whose holders and view types
 * come from subclass hooks; it then shows any cached first page. loadData asks the subclass for a
 * Retrofit call with a start offset and page size, and routes the result to showList for a refresh
 * or to showMoreList for an appended page. A successful refresh is written to the disk cache
 * together with hasMore and lastUpdateTime, so a later createView can show it at once.
 */
package com.netease.lottery.widget.recycleview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.netease.lottery.R;
import com.netease.lottery.cache.CacheHelper;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiListBase;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * RecyclerView 封装
 *
 * 本地缓存复用
 *
 */
public abstract class RecycleViewController<IM extends Serializable, LM extends ApiListBase<IM>, VH extends BaseViewHolder<IM>> {
    public static final String TAG = "RecycleViewController";

    /**
     * Used as the size of every request and, in showMoreList, to decide whether more pages exist.
     */
    public int pageSize = 10;
    private boolean hasMore = true;
    /**
     * True while the shown list came from the disk cache; showList then skips finishRefresh, and
     * the flag stays set until a network response arrives.
     */
    private boolean fromCache = false;
    /**
     * Set when a non-empty list is shown, and saved with and restored from the cache entry.
     */
    private long lastUpdateTime;
    private boolean enableRefresh;
    private boolean enableLoadMore;

    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public NetworkErrorView emptyError;
    public LinearLayout loadingView;

    protected BaseFragment fragment;
    protected RecycleViewAdapter<IM> adapter;

    public RecycleViewController(BaseFragment fragment, boolean enableRefresh, boolean enableLoadMore) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.fragment = fragment;
    }

    public RecycleViewController(BaseFragment fragment, boolean enableRefresh, boolean enableLoadMore, int pageSize) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.pageSize = pageSize;
        this.fragment = fragment;
    }

    /**
     * The order matters: bind fills the fields that initView uses, and initView creates the
     * adapter that loadFromCache fills.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        initView();
        loadFromCache();
        return view;
    }

    private void initView() {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadData runs before the start hooks, so the request is already queued when a
                // hook runs.
                loadData(false);
                onLoadMoreStart();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
                onRefreshStart();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(recycleView.getContext()));
        adapter = new RecycleViewAdapter<IM>() {
            @Override
            public VH newViewHolder(ViewGroup parent, int position) {
                return RecycleViewController.this.createViewHolder(parent, position);
            }

            @Override
            public int getViewType(IM item) {
                return RecycleViewController.this.getItemType(item);
            }
        };
        recycleView.setAdapter(adapter);
    }

    public abstract int getItemType(IM item);

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list means failure and shows the error view only when no rows exist, so a failed
     * refresh keeps the old rows. An empty list clears the rows, shows the empty state and stops
     * paging.
     */
    public void showList(List<IM> list) {
        if (!fromCache) {
            refreshLayout.finishRefresh();
        }
        if (list == null) {
            if(adapter.getItemCount() == 0) {
                emptyError.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                emptyError.setErrorContent(0, getErrorImage(), getEmptyImage(), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying refreshes first and then runs the subclass hook.
                        refresh();
                        onEmptyClick();
                    }
                });
            }
        } else if (list.isEmpty()) {
            adapter.setItems(list);
            emptyError.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            hasMore = false;
            emptyError.setErrorContent(1, getErrorImage(), getEmptyImage(), getEmptyText(), getEmptyTitle(), getEmptyClickListener());
        } else {
            adapter.setItems(list);
            emptyError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            hasMore = list.size() > 0;
            lastUpdateTime = System.currentTimeMillis();
        }
        //兼容没有上拉加载需求列表加载完成状态
        if (enableLoadMore) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    public void onDataLoaded(LM result){

    }

    public String getEmptyText() {
        return Lottery.getContext().getString(R.string.default_empty_text);
    }

    public int getEmptyImage() {
        return R.mipmap.no_data;
    }

    public String getEmptyTitle() {
        return "";
    }

    public View.OnClickListener getEmptyClickListener() {
        return null;
    }

    public  void onEmptyClick() {
    }

    public int getErrorImage() {
        return R.mipmap.network_error;
    }

    public void onRefreshStart() {
    }

    public void onLoadMoreStart() {
    }

    /**
     * A failed page (null) shows a toast and leaves hasMore as it was. A page shorter than
     * pageSize ends paging: with pageSize 10, a page of 7 sets hasMore false.
     */
    public void showMoreList(List<IM> list) {
        refreshLayout.finishLoadMore();
        if (list == null) {
            ToastManager.showToast("加载失败请重试");
        } else {
            if (list.isEmpty()) {
                refreshLayout.setEnableLoadMore(false);
                hasMore = false;
            } else {
                adapter.addItems(list);
                hasMore = list.size() >= pageSize;
            }
        }
        //兼容没有上拉加载需求列表加载完成状态
        if (enableLoadMore) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    public List<IM> getItems() {
        if (adapter != null) {
            return adapter.getItems();
        }
        return null;
    }

    /**
     * Does nothing before createView has built the adapter; the loading view appears only when the
     * list is empty.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            showLoading(true);
        }
        loadData(true);
    }

    /**
     * A refresh starts at offset 0, while load-more starts at the current row count. For example,
     * with 20 rows loaded the call is createCall(false, 20, pageSize). A null call hides the
     * loading view and ends the load.
     */
    public void loadData(final boolean refresh) {
        Call<LM> call;
        if (refresh) {
            call = createCall(true, 0, pageSize);
        } else {
            call = createCall(false, adapter.getItemCount(), pageSize);
        }

        if(call == null){
            showLoading(false);
            return;
        }

        call.enqueue(new ApiCallback<LM>() {
            @Override
            public void onSuccess(LM result) {
                showLoading(false);
                fromCache = false;
                if (refresh) {
                    showList(result.getListData(true));
                    onDataLoaded(result);

                    saveToCache(result);
                } else {
                    showMoreList(result.getListData(false));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showLoading(false);
                fromCache = false;
                if (refresh) {
                    // These three codes show the empty state instead of an error; any other
                    // failure shows a toast, using the default network message when the code is
                    // noneCode or there is no message, and then treats the result as a failed
                    // list.
                    if(errorCode == ErrorCodes.loginFailCode || errorCode == ErrorCodes.captchaErrorCode || errorCode == ErrorCodes.smsFrequentCode) {
                        List<IM> list = new ArrayList<IM>();
                        showList(list);
                    } else {
                        if (errorCode == ErrorCodes.noneCode || TextUtils.isEmpty(errorMessage)) {
                            ToastManager.showToast(R.string.default_network_error);
                        } else {
                            ToastManager.showToast(errorMessage);
                        }
                        showList(null);
                    }
                } else {
                    showMoreList(null);
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }
        });
    }

    /**
     * A cache entry has three values: lastUpdateTime at 0, hasMore at 1 and the serialized result
     * file at 2. fromCache is set before showList so that the cached display does not finish a
     * refresh. Any exception falls back to showList(null).
     */
    protected void loadFromCache() {
        DiskLruCache cache = CacheHelper.getDiskCache();
        if (cache == null) {
            return;
        }
        try {
            DiskLruCache.Value value = cache.get(getCacheKey());
            if (value == null) {
                return;
            }
            lastUpdateTime = Long.parseLong(value.getString(0));
            hasMore = Boolean.parseBoolean(value.getString(1));
            ApiListBase ApiListBase = (ApiListBase)CacheHelper.readObject(value.getFile(2));
            fromCache = true;
            showList(ApiListBase.getListData(true));
            onDataLoaded((LM)ApiListBase);
        } catch (Exception e) {
            showList(null);
            e.printStackTrace();
        }
    }

    /**
     * Only successful refresh results reach here. The finally block aborts the edit whenever
     * commit was not reached, so a failed write leaves no half-written entry.
     */
    protected void saveToCache(LM result) {
        DiskLruCache cache = CacheHelper.getDiskCache();
        if (cache == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = cache.edit(getCacheKey());
            // DiskLruCache returns no editor while another edit of the same key is open; the save
            // is then skipped.
            if (editor == null) {
                return;
            }
            try {
                editor.set(0, String.valueOf(lastUpdateTime));
                editor.set(1, String.valueOf(hasMore));
                CacheHelper.writeObject(editor.getFile(2), result);
                editor.commit();
            } finally {
                editor.abortUnlessCommitted();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The key joins the class name with both flags. For example, FooController with load-more on
     * and refresh off gives "…FooControllertruefalse", so the same class with other flags keeps a
     * separate entry.
     */
    public String getCacheKey() {
        return this.getClass().getName() + enableLoadMore + enableRefresh;
    }

    public abstract VH createViewHolder(ViewGroup parent, int position);
    /**
     * isRefresh is true for offset 0 reloads; returning null makes loadData stop without a
     * request.
     */
    public abstract Call<LM> createCall(boolean isRefresh, int startPosition, int pageSize);
}
