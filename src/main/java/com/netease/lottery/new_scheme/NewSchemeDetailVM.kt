/*
 * ViewModel for a scheme detail screen. It loads the detail through SchemeRepository and flattens
 * it into an ordered list of row models with buildItemList. After a detail load that yields rows,
 * it fetches the expert's other on-sale schemes and appends them under a title row. Results reach
 * the UI through LiveData: the single list held by listLiveData is edited in place and then set to
 * itself, and page states are reported as numeric codes on pageStateLiveData. Group-buy info, send
 * actions and vote updates are mapped from repository LiveData and report failures with toasts.
 */
package com.netease.lottery.new_scheme

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.base.BasePageStateLiveData
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.CategoryTitleSchemeModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.ExpertOtherSchemeModel
import com.netease.lottery.model.GrouponInfoModel
import com.netease.lottery.model.MatchModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.model.ThreadVoteInfoVo
import com.netease.lottery.util.AppCommonUtil

class NewSchemeDetailVM : ViewModel() {
    /**
     * Last detail that came back with data; while it is null, errors set an error page state, and
     * once set they show a toast instead.
     */
    private var schemeDetail: SchemeDetailModel? = null

    @Volatile
    private var expertOtherScheme: ExpertOtherSchemeModel? = null

    val schemeDetailLiveData = MutableLiveData<SchemeDetailModel?>()
    /**
     * Observers are notified by assigning the current value back to itself after in-place edits,
     * since setValue dispatches even when the object is unchanged.
     */
    val listLiveData = MutableLiveData<MutableList<BaseListModel>>()
    val pageStateLiveData = BasePageStateLiveData()
    val grouponLiveData = MutableLiveData<GrouponInfoModel?>()

    /**
     * One lazily created instance is reused for every error row, with errorStatus set to 2 each
     * time it is added.
     */
    private val errorStatusModel by lazy { ErrorStatusModel() }

    private val repository by lazy { SchemeRepository() }

    /**
     * Scratch list that buildDisplayList clears and refills with the title row and other on-sale
     * schemes.
     */
    private val displayList = mutableListOf<BaseListModel>()

    init {
        // Starting empty makes the first loadSchemeDetail call set page state 3, because nothing
        // is shown yet.
        listLiveData.value = java.util.ArrayList()
    }


    fun loadSchemeDetail(schemeId: Long) {
        // A refresh while rows are already shown keeps the current page state.
        if (listLiveData.value?.isEmpty() == true) {
            pageStateLiveData.setNetworkState(3)
        }
        // The map transform runs only while the result has an active observer, which
        // observeForever below supplies.
        val liveData = repository.getSchemeDetail(schemeId).map label@{ kotlinApiBase ->
            if (kotlinApiBase == null) {
                if (schemeDetail == null) {
                    pageStateLiveData.setNetworkState(2)
                }
                return@label null
            }
            // These four session, captcha and rate-limit codes are passed straight to the page
            // state, whether or not data was already shown.
            if (kotlinApiBase.code == ErrorCodes.sessionErrorCode ||
                kotlinApiBase.code == ErrorCodes.captchaExpiredCode ||
                kotlinApiBase.code == ErrorCodes.frequencyLimitCode ||
                kotlinApiBase.code == ErrorCodes.captchaErrorCode
            ) {
                pageStateLiveData.setNetworkState(kotlinApiBase.code)
                return@label null
            }
            // Any other non-OK code shows page state 1 on the first load, or a refresh-failed
            // toast when older data is on screen.
            if (kotlinApiBase.code != ErrorCodes.httpOkCode) {
                if (schemeDetail == null) {
                    pageStateLiveData.setNetworkState(1)
                } else {
                    ToastManager.showToast("刷新数据失败")
                }
                return@label null
            }
            val detail = kotlinApiBase.data
            if (detail != null) {
                this.schemeDetail = detail
                val list = buildItemList(detail)
                if (list.isNotEmpty()) {
                    // The existing list instance is replaced in place, and `list` is passed on so
                    // that other schemes can be appended to the same rows.
                    listLiveData.value?.clear()
                    listLiveData.value?.addAll(list)
                    loadExpertOtherSchemes(schemeId, list)
                    pageStateLiveData.setNetworkState(4)
                } else {
                    if (schemeDetail == null) {
                        pageStateLiveData.setNetworkState(2)
                    }
                }
            } else {
                if (schemeDetail == null) {
                    pageStateLiveData.setNetworkState(2)
                }
            }
            // When the response has no data, this returns the previously stored detail, if any.
            schemeDetail
        }
        liveData.observeForever {
            schemeDetailLiveData.value = it
            // Reassigning the list to itself notifies list observers of the in-place changes made
            // above.
            listLiveData.value = listLiveData.value
        }
    }

    /**
     * Only an OK response with a non-empty otherInsales list stores the result and rebuilds the
     * rows. An OK response without it clears expertOtherScheme but leaves the list unchanged, and
     * a non-OK response changes nothing.
     */
    private fun loadExpertOtherSchemes(schemeId: Long, list: MutableList<BaseListModel>) {
        val model = repository.getExpertOtherScheme(schemeId).map { kotlinApiBase ->
            if (kotlinApiBase.code == ErrorCodes.httpOkCode) {
                val data = kotlinApiBase.data
                if (!(data?.otherInsales.isNullOrEmpty())) {
                    expertOtherScheme = kotlinApiBase.data
                    if (listLiveData.value != null) {
                        buildDisplayList(list)
                    }
                } else {
                    expertOtherScheme = null
                }
            }
            kotlinApiBase.data
        }
        model.observeForever {
            listLiveData.value = listLiveData.value
        }
    }

    /**
     * Appends the title row and the other schemes to `list`, then copies the whole of `list` into
     * the list held by listLiveData.
     */
    private fun buildDisplayList(list: MutableList<BaseListModel>) {
        displayList.clear()
        expertOtherScheme?.let { it ->
            if (!it.otherInsales.isNullOrEmpty()) {
                var title: String? = null
                val nickname: String? = schemeDetail?.expertData?.nickname
                if (!TextUtils.isEmpty(nickname)) {
                    // For example, nickname "X" with otherInsaleCount 5 gives "X其它在售方案(5)";
                    // without a nickname, a generic "他的" prefix is used.
                    title = "${nickname}其它在售方案(${it.otherInsaleCount})"
                } else {
                    title = "他的其它在售方案(${it.otherInsaleCount})"
                }
                //分割项
                val titleModel = CategoryTitleSchemeModel(
                    title,
                    it.guideBuyTips
                )
                displayList.add(titleModel)
                displayList.addAll(it.otherInsales)
            }
        }
        list.addAll(displayList)
        listLiveData.value?.clear()
        listLiveData.value?.addAll(list)

    }

    /**
     * On a non-OK code, noneCode shows the default network-error string and other codes show the
     * server message; the data is passed on either way.
     */
    fun loadGroupon(id: Long?) {
        val liveData: LiveData<GrouponInfoModel?> =
            repository.getGrouponInfo(id).map(label@{ kotlinApiBase ->
                    if (kotlinApiBase.code != ErrorCodes.httpOkCode) {
                        if (kotlinApiBase.code == ErrorCodes.noneCode) {
                            ToastManager.showToast(R.string.default_network_error)
                        } else {
                            ToastManager.showToast(kotlinApiBase.message)
                        }
                    }
                    return@label kotlinApiBase.data
                }
            )
        liveData.observeForever { grouponLiveData.value = it }
    }

    /**
     * The caller gets a LiveData that emits the same empty result on success and on failure, so
     * the outcome is shown only through toasts, which appear only while the LiveData is observed.
     */
    fun sendSchemeAction(id: Long): LiveData<ApiBaseKotlin<Any>> {
        // 返回新建的空结果，而不是接口返回的结果
        val result = ApiBaseKotlin<Any>()
        val liveData = repository.getSchemeExtra(id).map({ kotlinApiBase ->
                when {
                    kotlinApiBase != null && kotlinApiBase.code == ErrorCodes.httpOkCode -> {
                        ToastManager.showToast("发送成功")
                    }

                    kotlinApiBase != null && kotlinApiBase.code == ErrorCodes.noneCode -> {
                        ToastManager.showToast(R.string.default_network_error)
                    }

                    else -> {
                        ToastManager.showToast(kotlinApiBase?.message)
                    }
                }
                result
            }
        )

        return liveData
    }

    /**
     * Builds rows in this order: header, then the category title when lotteryCategoryId is 3 or 4,
     * groupon, matches or an error row, content, vote, vip and footer. For example, category 3
     * with a groupon and two matches starts with [header, title, groupon, match, match]. A null
     * model yields only [error row, footer].
     */
    fun buildItemList(model: SchemeDetailModel?): MutableList<BaseListModel> {
        val items: MutableList<BaseListModel> = java.util.ArrayList<BaseListModel>()
        if (model == null) {
            errorStatusModel.errorStatus = 2
            items.add(errorStatusModel)
            items.add(ApiSchemeDetail.MatchFooterModel())
            return items
        }

        if (model.groupon != null) {
            items.add(model.groupon)
        }
        val matchList: List<MatchModel>? = model.matchList
        // With no matches, the error row takes the place of the match rows.
        if (matchList.isNullOrEmpty()) {
            errorStatusModel.errorStatus = 2
            items.add(errorStatusModel)
        } else {
            // Each match row copies the purchase and lock flags and the category id from the
            // scheme; isfree is true only when price is exactly 0.
            for (matchModel in matchList) {
                matchModel.purchased = model.purchased
                matchModel.isfree = model.price == 0
                matchModel.plock = model.plock
                matchModel.lotteryCategoryId = model.lotteryCategoryId
            }
            items.addAll(matchList)
        }


        //MatchHeaderModel
        val headerModel = ApiSchemeDetail.MatchHeaderModel()

        headerModel.businessTypeId = model.businessTypeId
        headerModel.title = model.title
        headerModel.refund = model.refund
        headerModel.refundTips = model.refundTips
        headerModel.expertData = model.expertData
        headerModel.lotteryCategoryId = model.lotteryCategoryId
        headerModel.publishTime = model.publishTime
        headerModel.hitRateValue = model.hitRateValue
        headerModel.isWin = model.isWin
        headerModel.purchased = model.purchased
        headerModel.price = model.price
        headerModel.plock = model.plock
        headerModel.saleEndTime = model.saleEndTime
        headerModel.viewCount = model.viewCount
        headerModel.firstOrderRefund = model.firstOrderRefund
        headerModel.canPurchase = model.canPurchase
        headerModel.showPriceType = model.showPriceType
        // Inserted at index 0 after the groupon and matches were added, so the header always comes
        // first.
        items.add(0, headerModel)

        var anynineSFCTitleSchemeModel: ApiSchemeDetail.AnynineSFCTitleSchemeModel? = null
        // The header is already at index 0 here, so index 1 places this title directly after it.
        if (model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) {
            anynineSFCTitleSchemeModel =
                ApiSchemeDetail.AnynineSFCTitleSchemeModel()
            anynineSFCTitleSchemeModel.lotteryCategoryId = model.lotteryCategoryId
            anynineSFCTitleSchemeModel.hitRateValue = model.hitRateValue
            anynineSFCTitleSchemeModel.isWin = model.isWin
            anynineSFCTitleSchemeModel.stake = model.stake
            anynineSFCTitleSchemeModel.plock = model.plock
            items.add(1, anynineSFCTitleSchemeModel)
        }

        //赛事方案详情信息
        if (model.showContent == 1) {
            val schemeWebViewContentModel = ApiSchemeDetail.SchemeWebViewContentModel()
            schemeWebViewContentModel.content = buildReviewContent(model)
            items.add(schemeWebViewContentModel)
        } else {
            if (!TextUtils.isEmpty(buildBuyReasonContent(model))) {
                val schemeWebViewContentModel =
                    ApiSchemeDetail.SchemeWebViewContentModel()
                schemeWebViewContentModel.content = buildBuyReasonContent(model)
                items.add(schemeWebViewContentModel)
            }
        }
        // 展示帖子投票
        if (model.threadVoteInfoVo != null && AppCommonUtil.isLoggedIn()) {
            items.add(model.threadVoteInfoVo)
        }
        if (model.vip != null) {
            items.add(model.vip)
        }
        //MatchFooterModel
        val footerModel = ApiSchemeDetail.MatchFooterModel()

        // The footer always receives the review HTML, whatever the value of showContent.
        footerModel.content = buildReviewContent(model)
        footerModel.showContent = model.showContent
        footerModel.saleEndTime = model.saleEndTime
        footerModel.plock = model.plock
        footerModel.canPurchase = model.canPurchase
        footerModel.purchased = model.purchased
        footerModel.showPriceType = model.showPriceType
        items.add(footerModel)

        return items
    }


    /**
     * Returns HTML. With a plan review, it is a recap title, the review, a spacer div, then the
     * recommendation title and content; without one, it is only the recommendation title and
     * content.
     */
    private fun buildReviewContent(model: SchemeDetailModel?): String {
        val bufferContent = StringBuffer()
        if (!TextUtils.isEmpty(model?.planReview)) {
            bufferContent.append("<p class=\"content-title\">复盘</p>")
            bufferContent.append(model?.planReview)
            bufferContent.append("<div style=\"background-color: #F3F5F7;margin-left: -13px;margin-right: -13px;min-height: 11px\"></div>")
            bufferContent.append("<p class=\"content-title\">推荐理由</p>")
                .append(model?.content)
        } else {
            bufferContent.append("<p class=\"content-title\">推荐理由</p>").append(model?.content)
        }
        return bufferContent.toString()
    }

    /**
     * Returns "" when there is no buy reason, which makes buildItemList skip the content row.
     */
    private fun buildBuyReasonContent(model: SchemeDetailModel?): String {
        val bufferContent = StringBuffer()
        if (!TextUtils.isEmpty(model?.buyReason)) {
            bufferContent.append("<p class=\"content-title\">购买理由</p>")
                .append(model?.buyReason)
                .toString()
            return bufferContent.toString()
        }
        return ""
    }

    /**
     * Only cancels pending repository requests; it does not start a new load.
     */
    fun refresh() {
        repository.cancelRequests()
    }

    /**
     * 帖子问答：更新投票信息
     */
    fun updateThreadVote(threadId: Long, optionIds: String): LiveData<Int> {
        // On success, every ThreadVoteInfoVo row is replaced with the new vote data, and the index
        // of the last such row is emitted. It emits 0 on failure or when no vote row exists. The
        // list is changed in place without reassigning listLiveData, so callers rely on the
        // emitted position.
        return repository.getThreadVoteInfo(threadId, optionIds).map { kotlinApiBase ->
            var position = 0
            if (kotlinApiBase.code != ErrorCodes.httpOkCode) {
                if (kotlinApiBase.code == ErrorCodes.noneCode) {
                    ToastManager.showToast(R.string.default_network_error)
                } else {
                    ToastManager.showToast(kotlinApiBase.message)
                }
                return@map position
            }
            // A null list is treated as empty, so nothing is replaced.
            for ((index, listModel) in listLiveData.value?.withIndex() ?: emptyList()) {
                if (listModel is ThreadVoteInfoVo) {
                    kotlinApiBase.data?.also { listLiveData.value?.set(index, it) }
                    position = index
                }
            }
            position
        }
    }
}
