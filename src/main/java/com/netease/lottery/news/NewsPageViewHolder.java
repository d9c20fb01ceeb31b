/*
 * Holds one news row: bindData shows a NewsMainModel's title, source, time and thumbnail and
 * remembers the item, and the click listener set up in the constructor opens that item's URL in
 * NewsWebFragment, with a title chosen from the list type. The listener reads the news field at
 * click time, so it follows whichever item was last bound to this recycled holder.
 */
package com.netease.lottery.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.NewsMainModel;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class NewsPageViewHolder extends BaseViewHolder<NewsMainModel> {

    TextView title;
    TextView source;
    TextView time;
    ImageView image;

    private NewsMainModel news;

    private BaseFragment fragment;

    public NewsPageViewHolder(BaseFragment fragment, View itemView, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with no bound item or no URL does nothing when tapped.
                if (news != null && !TextUtils.isEmpty(news.url)) {
                    // Types 1 and 2 get their own titles; any other type keeps this general title.
                    String typeStr = "资讯";
                    if (type == 1) {
                        typeStr = "足球资讯";
                    } else if (type == 2) {
                        typeStr = "篮球资讯";
                    }
                    NewsWebFragment.open(itemView.getContext(), typeStr, news.url, news.docid);
                }
            }
        });
    }

    @Override
    public void bindData(NewsMainModel data) {
        // A null item leaves the earlier content and news in place, so a tap still opens the
        // previous item.
        if (data == null) {
            return;
        }
        try {
            news = data;
            title.setText(data.title);
            source.setText(data.source);
            time.setText(data.ptime);

            ImageLoader.loadImageWithSizes(itemView.getContext(), data.imgsrc, image, R.mipmap.new_placeholder, R.mipmap.new_placeholder);

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the row may be left with only some fields
            // updated.
            e.printStackTrace();
        }
    }
}
