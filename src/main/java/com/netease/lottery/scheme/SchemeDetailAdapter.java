/*
 * Maps each row model of the scheme page to its view type and inflates the matching holder.
 * Holders that need the page get the fragment, and those that report tapped images get the adapter
 * itself. The view type follows the model's class, and match rows are split by lottery category. A
 * tap in the content ends in showImages, which opens the image viewer on the page's activity.
 */
package com.netease.lottery.scheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.new_scheme.view.ImageListView;
import com.netease.lottery.scheme.detail.view.ImageItem;
import com.netease.lottery.scheme.view.ViewImageFragment;
import com.netease.lottery.scheme.viewholder.AnyNineOrWinningLotteryTitleViewHolder;
import com.netease.lottery.scheme.viewholder.AnyNineOrWinningLotteryViewHolder;
import com.netease.lottery.scheme.viewholder.SchemeDetailErrorPageViewHolder;
import com.netease.lottery.scheme.viewholder.SchemeDetailWebViewHolder;
import com.netease.lottery.scheme.viewholder.SchemeHeaderViewHolder;
import com.netease.lottery.scheme.viewholder.datapages.SchemeDetailDataPagesViewHolder;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewAdapter;

import java.util.ArrayList;

/**
 * The rows of the legacy scheme page, one holder per row model: header, any-nine title, any-nine
 * match (categories 3 and 4), the data pages of any other match, the web content and the error
 * row. Images tapped in the content open the image viewer.
 */
public class SchemeDetailAdapter extends RecycleViewAdapter<BaseModel> implements ImageListView {
    /**
     * View type ids shared by getViewType and newViewHolder; each must stay distinct, and the two
     * methods must agree on them.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DATA_PAGES = 2;
    private static final int TYPE_ANY_NINE = 3;
    private static final int TYPE_ANY_NINE_TITLE = 4;
    private static final int TYPE_WEB_CONTENT = 5;
    private static final int TYPE_ERROR = 6;

    private final SchemeDetailFragment fragment;
    /**
     * Handed on to the header holder only.
     */
    private final int firstOrderRefund;

    public SchemeDetailAdapter(SchemeDetailFragment fragment, RecyclerView recyclerView, int firstOrderRefund) {
        this.fragment = fragment;
        this.firstOrderRefund = firstOrderRefund;
    }

    @Override
    public BaseViewHolder<BaseModel> newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new SchemeHeaderViewHolder(inflater.inflate(R.layout.layout_scheme_header, parent, false), fragment, firstOrderRefund);
            case TYPE_ANY_NINE_TITLE:
                return new AnyNineOrWinningLotteryTitleViewHolder(inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery_title, parent, false));
            case TYPE_ANY_NINE:
                return new AnyNineOrWinningLotteryViewHolder(inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery, parent, false), this);
            case TYPE_WEB_CONTENT:
                return new SchemeDetailWebViewHolder(inflater.inflate(R.layout.layout_scheme_webviewcontent, parent, false), this, fragment);
            case TYPE_ERROR:
                return new SchemeDetailErrorPageViewHolder(fragment, inflater.inflate(R.layout.scheme_detail_list_error_page, parent, false));
            // TYPE_DATA_PAGES and any unknown type fall back to the data pages holder.
            default:
                return new SchemeDetailDataPagesViewHolder(inflater.inflate(R.layout.layout_scheme_data_pages, parent, false), fragment);
        }
    }

    /**
     * The tests run in a fixed order and the first match wins; a model of none of the listed
     * classes, or a MatchModel of a category other than 3 or 4, becomes TYPE_DATA_PAGES.
     */
    @Override
    public int getViewType(BaseModel item) {
        if (item instanceof ApiSchemeDetail.MatchHeaderModel) {
            return TYPE_HEADER;
        }
        if (item instanceof ApiSchemeDetail.AnynineSFCTitleSchemeModel) {
            return TYPE_ANY_NINE_TITLE;
        }
        if (item instanceof ApiSchemeDetail.SchemeWebViewContentModel) {
            return TYPE_WEB_CONTENT;
        }
        if (item instanceof ErrorStatusModel) {
            return TYPE_ERROR;
        }
        // Categories 3 and 4 use the any-nine match row; a MatchModel with category 1, say, gets
        // the data pages holder.
        if (item instanceof MatchModel
                && (((MatchModel) item).lotteryCategoryId == 3 || ((MatchModel) item).lotteryCategoryId == 4)) {
            return TYPE_ANY_NINE;
        }
        return TYPE_DATA_PAGES;
    }

    @Override
    public void showImages(ArrayList<ImageItem> imageItems, int clickPosition) {
        // An index of -1, meaning the tapped image is not in the list, is clamped to 0 so the
        // viewer opens on the first image.
        ViewImageFragment.start(fragment.getActivity(), imageItems, Math.max(clickPosition, 0));
    }
}
