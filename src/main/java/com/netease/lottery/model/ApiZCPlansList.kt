/*
 * List response whose getListData returns the same data list whether or not refresh is set.
 */
package com.netease.lottery.model

data class ApiZCPlansList(
    private val data: List<NewsModel>
) : ApiListBase<NewsModel>() {
    override fun getListData(refresh: Boolean): List<NewsModel> {
        return data
    }
}
