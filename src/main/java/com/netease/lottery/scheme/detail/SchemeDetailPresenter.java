/*
 * Fetches one scheme's detail, turns it into ordered list rows through buildItems, and pushes them
 * to the adapter and the fragment, moving the fragment's view state as the reply comes in. Only
 * one request is alive at a time, because loadData cancels the previous call through destroy
 * before it starts a new one. buildItems is static, and it also writes fields onto the reply's
 * match models while it builds the rows.
 */
package com.netease.lottery.scheme.detail;

import android.text.TextUtils;

import com.netease.lottery.app.AppConstants;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBaseKotlin;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ErrorStatusModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads the scheme of the page and turns it into the list rows: header, the any-nine title
 * (categories 3 and 4), the matches, the content (reasons, or the buy reason before purchase) and
 * the footer. The page state follows the reply: loading on a first load, the list, or the error,
 * empty or deleted page.
 */
public class SchemeDetailPresenter {
    private final SchemeDetailFragment fragment;
    private final SchemeDetailAdapter adapter;
    /**
     * The request in flight, or null once destroy has run.
     */
    private Call<ApiBaseKotlin<SchemeDetailModel>> call;

    public SchemeDetailPresenter(SchemeDetailFragment fragment, SchemeDetailAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void loadData() {
        // The loading state shows only when no rows exist yet; a refresh keeps the current rows on
        // screen.
        if (adapter.isDataEmpty()) {
            fragment.setViewState(3);
        }
        // Cancels any earlier request first, so only the newest one keeps running.
        destroy();
        call = ApiClient.getService().getSchemeDetail(fragment.getThreadId(), 0);
        call.enqueue(new ApiCallback<ApiBaseKotlin<SchemeDetailModel>>() {
            @Override
            public void onSuccess(ApiBaseKotlin<SchemeDetailModel> res) {
                // A reply that arrives after the fragment has left its activity is dropped before
                // it touches the fragment.
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.finishRefreshLayout();
                // A reply without data shows the empty state only if nothing is displayed yet;
                // existing rows stay.
                if (res.getData() == null) {
                    if (adapter.isDataEmpty()) {
                        fragment.setViewState(2);
                    }
                    return;
                }
                // The list is replaced whole and redrawn before the list state and the detail
                // bindings are applied.
                adapter.setItems(buildItems(res.getData(), true));
                adapter.notifyDataSetChanged();
                fragment.setViewState(4);
                fragment.showDetail(res.getData());
            }

            @Override
            public void onError(int code, String message) {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.finishRefreshLayout();
                // CODE_EMPTY_DATA gives state 5 even over shown rows. Other errors give 1 for a
                // network error or 2 otherwise when the list is empty, and only a toast when rows
                // already show.
                if (code == AppConstants.CODE_EMPTY_DATA) {
                    fragment.setViewState(5);
                } else if (adapter.isDataEmpty()) {
                    fragment.setViewState(code == AppConstants.CODE_NETWORK_ERROR ? 1 : 2);
                } else {
                    ToastManager.show("刷新数据失败");
                }
            }
        });
    }

    public void destroy() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * The rows of one scheme, in page order; the legacy page without a footer row leaves it out.
     */
    public static List<BaseModel> buildItems(SchemeDetailModel model, boolean withFooter) {
        // Rows are added in page order: header, any-nine title, the matches or a no-data row, the
        // content, then the footer.
        List<BaseModel> items = new ArrayList<>();
        ApiSchemeDetail.MatchHeaderModel header = new ApiSchemeDetail.MatchHeaderModel();
        header.businessTypeId = model.businessTypeId;
        header.title = model.title;
        header.refund = model.refund;
        header.refundTips = model.refundTips;
        header.expertData = model.expertData;
        header.lotteryCategoryId = model.lotteryCategoryId;
        header.publishTime = model.publishTime;
        header.hitRateValue = model.hitRateValue;
        header.isWin = model.isWin;
        header.purchased = model.purchased;
        header.price = model.price;
        header.plock = model.plock;
        header.saleEndTime = model.saleEndTime;
        header.viewCount = model.viewCount;
        header.firstOrderRefund = model.firstOrderRefund;
        header.canPurchase = model.canPurchase;
        header.showPriceType = model.showPriceType;
        items.add(header);

        // The title row exists only for categories 3 and 4 and carries the hit rate, win flag,
        // stake and lock state.
        if (model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) {
            ApiSchemeDetail.AnynineSFCTitleSchemeModel title = new ApiSchemeDetail.AnynineSFCTitleSchemeModel();
            title.lotteryCategoryId = model.lotteryCategoryId;
            title.hitRateValue = model.hitRateValue;
            title.isWin = model.isWin;
            title.stake = model.stake;
            title.plock = model.plock;
            items.add(title);
        }

        // A null or empty match list becomes one error row with STATUS_NO_DATA.
        if (model.matchList == null || model.matchList.isEmpty()) {
            ErrorStatusModel error = new ErrorStatusModel();
            error.errorStatus = ErrorStatusModel.STATUS_NO_DATA;
            items.add(error);
        } else {
            // Each match gets the scheme's purchase, lock and category values, and isfree is true
            // only at price 0; these writes change the reply's own MatchModel objects, which are
            // then added as rows.
            for (MatchModel match : model.matchList) {
                match.purchased = model.purchased;
                match.isfree = model.price == 0;
                match.plock = model.plock;
                match.lotteryCategoryId = model.lotteryCategoryId;
            }
            items.addAll(model.matchList);
        }

        // A showContent of 1 selects the review and reasons text, and any other value selects the
        // buy reason. With showContent 0 and buyReason "x", the content is the 购买理由 heading plus
        // "x"; if the chosen text is empty, no content row is added.
        String content = model.showContent == 1 ? reviewContent(model) : buyReasonContent(model);
        if (!TextUtils.isEmpty(content)) {
            ApiSchemeDetail.SchemeWebViewContentModel contentModel = new ApiSchemeDetail.SchemeWebViewContentModel();
            contentModel.content = content;
            items.add(contentModel);
        }

        if (withFooter) {
            ApiSchemeDetail.MatchFooterModel footer = new ApiSchemeDetail.MatchFooterModel();
            // The footer always gets the review text, whatever showContent chose for the content
            // row.
            footer.content = reviewContent(model);
            footer.showContent = model.showContent;
            footer.saleEndTime = model.saleEndTime;
            footer.plock = model.plock;
            footer.canPurchase = model.canPurchase;
            footer.purchased = model.purchased;
            footer.showPriceType = model.showPriceType;
            footer.tcmEntrance = model.tcmEntrance;
            items.add(footer);
        }
        return items;
    }

    private static String reviewContent(SchemeDetailModel model) {
        // The review comes before the recommendation reasons, each under its own heading; if both
        // are empty the result is the empty string.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(model.planReview)) {
            sb.append("<p class=\"content-title\">复盘</p>").append(model.planReview);
        }
        if (!TextUtils.isEmpty(model.content)) {
            sb.append("<p class=\"content-title\">推荐理由</p>").append(model.content);
        }
        return sb.toString();
    }

    private static String buyReasonContent(SchemeDetailModel model) {
        if (TextUtils.isEmpty(model.buyReason)) {
            return "";
        }
        return "<p class=\"content-title\">购买理由</p>" + model.buyReason;
    }
}
