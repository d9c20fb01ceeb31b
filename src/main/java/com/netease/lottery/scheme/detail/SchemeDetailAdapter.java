/*
 * Renders a scheme detail page in a RecyclerView from one flat list of models. getItemViewType
 * maps each model's class, and for MatchModel its lotteryCategoryId, to one of the view-type
 * constants; onCreateViewHolder turns that constant into a BaseViewHolder; onBindViewHolder passes
 * the model at the same position to holder.bind. The list comes from setItems and is held by
 * reference. As ImageClickCallback the adapter opens ViewImageFragment for a list of images at a
 * given index.
 */
package com.netease.lottery.scheme.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.CategoryTitleSchemeModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.ExpPlanModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.model.SelectProjectModel;
import com.netease.lottery.normal.ArticleIntroItemViewHolder;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.scheme.detail.view.ImageClickCallback;
import com.netease.lottery.scheme.detail.view.ImageItem;
import com.netease.lottery.scheme.detail.view.ViewImageFragment;
import com.netease.lottery.scheme.detail.viewholder.AnyNineOrWinningLotteryTitleViewHolder;
import com.netease.lottery.scheme.detail.viewholder.AnyNineOrWinningLotteryViewHolder;
import com.netease.lottery.scheme.detail.viewholder.CategoryTitleViewHolder;
import com.netease.lottery.scheme.detail.viewholder.SchemeDetailErrorPageViewHolder;
import com.netease.lottery.scheme.detail.viewholder.SchemeFooterViewHolder;
import com.netease.lottery.scheme.detail.viewholder.SchemeHeaderViewHolder;
import com.netease.lottery.scheme.detail.viewholder.datapages.SchemeDetailDataPagesViewHolder;
import com.netease.lottery.scheme.detail.viewholder.web.SchemeDetailWebViewVH;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchemeDetailAdapter extends RecyclerView.Adapter implements ImageClickCallback {

    //region 指定ViewType
    public final static int VIEW_TYPE_HEADER = 1;
    public final static int VIEW_TYPE_FOOTER = 2;
    public final static int VIEW_TYPE_DATA_PAGES = 3;
    public final static int VIEW_TYPE_ALL_NINE = 4;
    public final static int VIEW_TYPE_ARTICLE_INTRO = 5;
    public final static int VIEW_TYPE_ACTIVITY_RECOMMEND = 6;
    public final static int VIEW_TYPE_SECTION_TITLE = 7;
    public final static int VIEW_TYPE_ALL_NINE_TITLE = 8;
    public final static int VIEW_TYPE_ERROR_MESSAGE = 9;
    public final static int VIEW_TYPE_WEB_VIEW_CONTENT = 10;
    //endregion

    private int headerMode;
    /**
     * Null until setItems is called; getItemCount treats null as zero rows.
     */
    private List<BaseModel> items;

    private LayoutInflater inflater;
    private SchemeDetailFragment fragment;
    private RecyclerView recyclerView;


    public SchemeDetailAdapter(SchemeDetailFragment fragment, RecyclerView recycler, int headerMode) {
        this.fragment = fragment;
        this.recyclerView = recycler;
        this.headerMode = headerMode;

        // getActivity is read here, so the adapter has to be built while the fragment is attached
        // to an activity.
        inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    /**
     * Returns null for a viewType not listed; getItemViewType yields only listed constants, so the
     * default branch is reached only if that mapping gains a new value.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_scheme_header, parent, false);
                holder = new SchemeHeaderViewHolder(view, fragment, headerMode);
                break;

            case VIEW_TYPE_FOOTER:
                view = inflater.inflate(R.layout.layout_scheme_footer, parent, false);
                holder = new SchemeFooterViewHolder(view, this, fragment);
                break;

            case VIEW_TYPE_DATA_PAGES:
                view = inflater.inflate(R.layout.layout_scheme_data_pages, parent, false);
                holder = new SchemeDetailDataPagesViewHolder(view, fragment);
                break;

            case VIEW_TYPE_ALL_NINE:
                view = inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery, parent, false);
                holder = new AnyNineOrWinningLotteryViewHolder(fragment, view, this);
                break;

            case VIEW_TYPE_ARTICLE_INTRO:
                // The article intro, activity recommend and web content holders build their own
                // views from parent, so no inflation happens in these branches.
                holder = ArticleIntroItemViewHolder.create(parent, fragment.getActivity(), fragment.getPageInfo(), fragment.getLinkInfo());
                break;

            case VIEW_TYPE_ACTIVITY_RECOMMEND:
                holder = SelectProjectViewHolder.create(parent, fragment, null);
                break;

            case VIEW_TYPE_SECTION_TITLE:
                view = inflater.inflate(R.layout.selection_title_layout, parent, false);
                holder = new CategoryTitleViewHolder(view);
                break;

            case VIEW_TYPE_ALL_NINE_TITLE:
                view = inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery_title, parent, false);
                holder = new AnyNineOrWinningLotteryTitleViewHolder(view);
                break;

            case VIEW_TYPE_ERROR_MESSAGE:
                view = inflater.inflate(R.layout.scheme_detail_list_error_page, parent, false);
                holder = new SchemeDetailErrorPageViewHolder(fragment, view);
                break;

            case VIEW_TYPE_WEB_VIEW_CONTENT:
                holder = SchemeDetailWebViewVH.create(fragment, this, parent);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindItem(BaseViewHolder holder, int position) {

        // A null entry gets VIEW_TYPE_DATA_PAGES, since no instanceof test matches null, and is
        // skipped here, so a reused holder keeps showing whatever it last bound.
        if (items.get(position) == null) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Reporting zero rows for a null or empty list keeps RecyclerView from calling the
        // position methods, which index items without a null check.
        return isDataEmpty() ? 0 : items.size();
    }

    public boolean isDataEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Checks run in order and the first matching class wins, so a model that is an instance of two
     * checked types takes the earlier type.
     */
    @Override
    public int getItemViewType(int position) {
        BaseModel item = items.get(position);

        if (item instanceof ApiSchemeDetail.MatchHeaderModel) {
            return VIEW_TYPE_HEADER;
        }

        if (item instanceof ApiSchemeDetail.MatchFooterModel) {
            return VIEW_TYPE_FOOTER;
        }

        if (item instanceof ExpPlanModel) {
            return VIEW_TYPE_ARTICLE_INTRO;
        }

        if (item instanceof SelectProjectModel) {
            return VIEW_TYPE_ACTIVITY_RECOMMEND;
        }

        if (item instanceof CategoryTitleSchemeModel) {
            return VIEW_TYPE_SECTION_TITLE;
        }

        if (item instanceof ApiSchemeDetail.SchemeWebViewContentModel) {
            return VIEW_TYPE_WEB_VIEW_CONTENT;
        }

        if (item instanceof ErrorStatusModel) {
            return VIEW_TYPE_ERROR_MESSAGE;
        }

        if (item instanceof ApiSchemeDetail.AnynineSFCTitleSchemeModel) {
            return VIEW_TYPE_ALL_NINE_TITLE;
        }
        if (item instanceof MatchModel) {
            MatchModel match = (MatchModel) item;
            // For example lotteryCategoryId 3 passes this check and matches the inner one, giving
            // VIEW_TYPE_ALL_NINE; 1 fails here and 7 fails the inner test, and both end at
            // VIEW_TYPE_DATA_PAGES.
            if (match.lotteryCategoryId != 1 &&
                    match.lotteryCategoryId != 2
                    && match.lotteryCategoryId != 5
                    && match.lotteryCategoryId != 6) {
                if (match.lotteryCategoryId == 3
                        || match.lotteryCategoryId == 4) {
                    /*胜负彩/任九类型的方案*/
                    return VIEW_TYPE_ALL_NINE;
                }
            }
        }
        // Every model matched by no test above, including MatchModel of other categories, falls
        // back to the data pages layout.
        return VIEW_TYPE_DATA_PAGES;
    }

    @Override
    public void onImageClick(ArrayList<ImageItem> list, int index) {
        // The viewer is started from the fragment's activity and opens at index within list.
        ViewImageFragment.start(fragment.getActivity(), list, index);
    }

    /**
     * The caller's list is kept as is, not copied, and no notify method is called, so RecyclerView
     * picks up a new or changed list only after the caller triggers a refresh.
     */
    public void setItems(List<BaseModel> items) {
        this.items = items;
    }
}
