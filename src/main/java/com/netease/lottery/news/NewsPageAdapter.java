/*
 * Recycler adapter for news rows: it inflates the news item layout for each holder, passing the
 * fragment and list type along so a row's click can choose its page title, and binds items from
 * its own list. NewsPageFragment feeds it through setItems, either replacing the list or appending
 * a page.
 */
package com.netease.lottery.news;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.NewsMainModel;

import java.util.ArrayList;
import java.util.List;

public class NewsPageAdapter extends RecyclerView.Adapter<NewsPageViewHolder> {

    private final NewsPageFragment fragment;
    private List<NewsMainModel> items = new ArrayList<>();
    /**
     * Passed to every holder it creates, where it selects the title of the opened article.
     */
    private int type = 0;
    private long matchId;

    public NewsPageAdapter(NewsPageFragment newsPageFragment, long matchId, int type) {
        this.fragment = newsPageFragment;
        this.matchId = matchId;
        this.type = type;

    }

    @Override
    public NewsPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsPageViewHolder(fragment,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false), type);
    }

    @Override
    public void onBindViewHolder(NewsPageViewHolder holder, int position) {
        NewsMainModel item = items.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * force true replaces the list (a reload from the first page); false appends the next page.
     * Either way the whole list is redrawn. _items must not be null, since addAll would throw; the
     * fragment checks result.data before calling.
     */
    public void setItems(boolean force, List<NewsMainModel> _items) {
        if (force) {
            items.clear();
        }
        items.addAll(_items);
        notifyDataSetChanged();
    }

    /**
     * The fragment uses this to choose between full-screen states and a toast, and whether to show
     * the loading view.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
