/*
 * Feeds the plan list for one match: each page request sends the match id with the base
 * controller's offset and limit, and every item is drawn by a CBAViewHolder under view type 0. The
 * type string is appended to the cache key, so lists with different type values are cached apart.
 * An empty result shows the "this match has no plans" text and image.
 */
package com.netease.lottery.homepageafter.free.plan

import android.app.Activity
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.model.ApiZCPlansList
import com.netease.lottery.model.NewsModel
import com.netease.lottery.network.ApiClient
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.widget.recycleview.RecycleViewController
import java.io.Serializable
import retrofit2.Call

/**
 * 赛事方案列表
 */
class ZcPlanController(
    fragment: PlanListFragment, enableRefresh: Boolean, enableLoadMore: Boolean,
    private val type: String,
    private val matchId: Long?
) : RecycleViewController<NewsModel, ApiZCPlansList, BaseViewHolder<NewsModel>>(fragment, enableRefresh, enableLoadMore) {

    private val activity: Activity? = fragment.activity


    /**
     * Casts the value to NewsModel and delegates to the override below, which returns 0 for every
     * item.
     */
    @JvmName("getItemTypeOf") fun getItemType(item: Serializable): Int {
        return getItemType(item as NewsModel)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NewsModel> {
        return newCbaViewHolder(parent, viewType)
    }

    //CBA类型holder
    fun newCbaViewHolder(parent: ViewGroup, viewType: Int): CBAViewHolder {
        return CBAViewHolder.Factory.createViewHolder(fragment, parent)
    }

    override fun createCall(isRefresh: Boolean, offset: Int, limit: Int): Call<ApiZCPlansList> {
        return ApiClient.getService().getMatchCmsThreads(matchId.toString(), offset, limit)
    }

    override fun getCacheKey(): String? {
        return super.getCacheKey() + type
    }


    // 根据数据类型返回类型
    override fun getItemType(model: NewsModel): Int {
        return 0
    }

    override fun getEmptyText(): String {
        return "该赛事没有方案"
    }

    override fun getEmptyImage(): Int {
        return R.mipmap.icon_chat_close
    }

}
