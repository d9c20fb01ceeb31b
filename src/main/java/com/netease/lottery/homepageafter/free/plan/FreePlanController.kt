/*
 * Feeds the free plan list: RecycleViewController asks createCall for each page, and every item is
 * drawn by a CBAViewHolder under view type 0. The type string picks what the server returns and is
 * appended to the cache key, so lists with different type values are cached apart. An empty result
 * shows the "no strategy for now" text and image.
 */
package com.netease.lottery.homepageafter.free.plan

import android.app.Activity
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.model.ApiFreePlansList
import com.netease.lottery.model.NewsModel
import com.netease.lottery.network.ApiClient
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.widget.recycleview.RecycleViewController
import java.io.Serializable
import retrofit2.Call

/**
 * 免费方案列表
 */
class FreePlanController(fragment: PlanListFragment, enableRefresh: Boolean, enableLoadMore: Boolean, private val type: String)
    : RecycleViewController<NewsModel, ApiFreePlansList, BaseViewHolder<NewsModel>>(fragment, enableRefresh, enableLoadMore) {

    private val activity: Activity? = fragment.activity

    /**
     * Casts the value to NewsModel and delegates to the override below; a value of another class
     * fails the cast.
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

    /**
     * Paging offset and limit come from the base controller, and type is sent with every request.
     */
    override fun createCall(isRefresh: Boolean, offset: Int, limit: Int): Call<ApiFreePlansList> {
        return ApiClient.getService().getFreeNews(offset, limit, type)
    }

    override fun getCacheKey(): String? {
        return super.getCacheKey() + type
    }

    // 根据数据类型返回类型
    override fun getItemType(model: NewsModel): Int {
        return 0
    }

    override fun getEmptyText(): String {
        return "暂时没有策略"
    }

    override fun getEmptyImage(): Int {
        return R.mipmap.icon_exp_empty
    }

}
