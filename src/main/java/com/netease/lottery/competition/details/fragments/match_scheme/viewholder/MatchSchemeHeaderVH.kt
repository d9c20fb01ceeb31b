/*
 * Renders the header row of a match scheme list: an analysis button, an AI scheme button, an
 * unlocked data analysis block and an order statistics block. bind accepts only a
 * MatchSchemeHeaderModel, stores it in model for the click handlers, then runs the button binders
 * before the content binder. The click handlers sit in the companion object and receive the view
 * holder, so they read its private model and fragment; the listeners are attached once in init and
 * act on whatever model was bound last.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet.ItemBetViewList
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet.ItemBetViewList2
import com.netease.lottery.databinding.ItemMatchSchemeHeaderBinding
import com.netease.lottery.expert.ai_exp_info.dialog.AiCreateAnimationDialog
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.MatchSchemeHeaderModel
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.app.ApiUrls

class MatchSchemeHeaderVH(itemView: View, private val fragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(itemView) {
    companion object {
        /**
         * Hidden views use GONE, so they also give up their layout space.
         */
        private const val HIDDEN = View.GONE

        /**
         * Inflates without attaching to parent, as a RecyclerView adapter needs; the fragment is
         * kept for navigation and dialogs.
         */
        fun create(fragment: BaseFragment, parent: ViewGroup): MatchSchemeHeaderVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_match_scheme_header, parent, false)
            return MatchSchemeHeaderVH(itemView, fragment)
        }

        /**
         * 数据分析
         */
        private fun onAnalyzeClick(vh: MatchSchemeHeaderVH, @Suppress("UNUSED_PARAMETER") view: View?) {
            // 判断是否登录
            if (UserUtils.isLogin().not()) {
                // Users who are not logged in are sent to login and nothing else happens.
                LoginActivity.start(vh.fragment.activity)
                return
            }

            // 由比赛详情页展示数据分析
            val containerFragment = vh.fragment.parentFragment
            // The dialog opens only when this list's fragment sits inside CompetitionMainFragment
            // and analyzeData is not null; otherwise the click does nothing.
            if (containerFragment is CompetitionMainFragment) {
                vh.model?.analyzeData?.let { containerFragment.showAnalyzeDialog(it) }
            }
        }

        /**
         * 点击订单分析去H5
         */
        private fun onOrderClick(vh: MatchSchemeHeaderVH, @Suppress("UNUSED_PARAMETER") view: View?) {
            // The model only gates the click: before any bind it is null and nothing opens, and
            // the page address does not depend on its contents.
            vh.model?.let {
                DefaultWebFragment.start(
                    vh.fragment.activity,
                    "订单分析", "${ApiUrls.BASE_URL}offline/order.html?onlyAnalysis=1"
                )
            }
        }

        /**
         * 定制AI方案
         */
        private fun onAiClick(vh: MatchSchemeHeaderVH, @Suppress("UNUSED_PARAMETER") view: View?) {
            val matchName: String
            // For categoryId 2 or 6 the guest name comes first, e.g. "确认对【B VS A】…", otherwise
            // home first. A missing name becomes an empty string.
            if (vh.model?.matchInfo?.categoryId == 2 || vh.model?.matchInfo?.categoryId == 6) {
                // 这两类比赛客队在前
                matchName =
                    "确认对【${vh.model?.matchInfo?.guestName ?: ""}VS${vh.model?.matchInfo?.homeName ?: ""}】定制AI方案？"
            } else {
                matchName =
                    "确认对【${vh.model?.matchInfo?.homeName ?: ""}VS${vh.model?.matchInfo?.guestName ?: ""}】定制AI方案？"
            }

            // The message shows the remaining count, or 0 when aiPackInfo is absent. Only the
            // confirm button leads on to the creation dialog.
            NormalDialog.Builder(vh.context)
                .setTitle(matchName)
                .setMessage("当前还剩${vh.model?.aiPackInfo?.lessCount ?: 0}次")
                .setNegativeButton(
                    "关闭"
                ) {}
                .setPositiveButton(
                    "确认定制"
                ) {
                    vh.showAiCreateDialog()
                }.build().show()
        }
    }

    /**
     * The lazy binding is forced in init, so the views are bound as soon as the holder is
     * constructed.
     */
    private val binding: Lazy<ItemMatchSchemeHeaderBinding> = lazy { ItemMatchSchemeHeaderBinding.bind(itemView) }

    /**
     * Listeners are set once per holder, not per bind, so recycled holders do not stack listeners.
     */
    init {
        binding.value.analyzeButton.setOnClickListener {
            onAnalyzeClick(
                vh = this,
                view = it
            )
        }
        binding.value.orderAnalyzeEntry.setOnClickListener {
            onOrderClick(
                vh = this,
                view = it
            )
        }
        binding.value.aiButton.setOnClickListener {
            onAiClick(
                vh = this,
                view = it
            )
        }
    }

    /**
     * Stays null until bind receives a MatchSchemeHeaderModel; the click handlers treat null as
     * nothing to show.
     */
    private var model: MatchSchemeHeaderModel? = null

    /**
     * aiExpertId is widened to Long, and stays null if missing; category and match ids fall back
     * to 0. create may return null, in which case nothing is shown.
     */
    private fun showAiCreateDialog() {
        AiCreateAnimationDialog.create(
            fragment,
            "",
            model?.aiPackInfo?.aiExpertId?.toLong(), model?.aiPackInfo?.avatar,
            model?.matchInfo?.categoryId ?: 0, model?.matchInfo?.matchInfoId ?: 0L
        )?.show()
    }

    override fun bind(model: BaseListModel?) {
        // Any other model type leaves both the views and the stored model unchanged.
        if (model !is MatchSchemeHeaderModel) {
            return
        }

        this.model = model

        // bindAiButton reads the analyze button's visibility, so bindAnalyzeButton must run first.
        bindAnalyzeButton(model)
        bindAiButton(model)
        bindAnalyzeContent(model)
    }

    /**
     * 分析按钮
     */
    private fun bindAnalyzeButton(model: MatchSchemeHeaderModel) {
        // 未解锁且有可分析数据时才显示分析按钮
        binding.value.analyzeButton.visibility = if (model.analyzeData != null && model.analyzeData?.unlock != true && (model.analyzeData?.xSevenCount ?: 0) > 0) View.VISIBLE else HIDDEN

        // The button's background depends on whether the AI pack is unlocked, so it fits next to
        // the AI button when that button shows.
        if (model.aiPackInfo?.unLockStatus == true) {
            binding.value.analyzeButton.setBackgroundResource(R.drawable.btn_match_detail_analyze)
        } else {
            binding.value.analyzeButton.setBackgroundResource(R.mipmap.bg_match_scheme_analyze)
        }
    }

    /**
     * AI按钮
     */
    private fun bindAiButton(model: MatchSchemeHeaderModel) {
        binding.value.aiButton.visibility =
            if (model.aiPackInfo?.unLockStatus == true) View.VISIBLE else HIDDEN

        // With the analyze button gone the AI button stands alone: e.g. with lessCount 5 it shows
        // "剩5次" plus the title "获取定制方案". When the analyze button shows, the count moves into the
        // title and aiCount is cleared.
        if (binding.value.analyzeButton.visibility == HIDDEN) {
            binding.value.aiButton.setBackgroundResource(R.mipmap.bg_match_scheme_ai)
            binding.value.aiCount.text = "剩${model.aiPackInfo?.lessCount ?: 0}次"
            binding.value.aiTitle.text = "获取定制方案"
        } else {
            binding.value.aiButton.setBackgroundResource(R.drawable.btn_match_detail_ai)
            binding.value.aiCount.text = ""
            binding.value.aiTitle.text = "剩${model.aiPackInfo?.lessCount ?: 0}次"
        }
    }

    /**
     * 分析数据
     */
    private fun bindAnalyzeContent(model: MatchSchemeHeaderModel) {
        // The analysis block shows only when hasAnalyze and unlock are both true; a null
        // analyzeData hides it.
        if (model.analyzeData?.hasAnalyze == true) {
            if (model.analyzeData?.unlock == true) {
                // 显示数据分析
                binding.value.analyzeLayout.visibility = View.VISIBLE
                // 填充数据分析
                // 清空所有子视图
                binding.value.analyzeContainer.removeAllViews()

                // 如果存在北单数据，则先添加大类标签view
                if (model.analyzeData?.bjAnalyzePlayData?.isNotEmpty() == true) {
                    // The category tag is added only if there is BJ data and categoryName is not
                    // null. The order is: category tag, main plays, "[北单]" tag, BJ plays.
                    val categoryStr: String? = model.analyzeData?.categoryName
                    if (categoryStr != null) {
                        binding.value.analyzeContainer.addView(
                            createTagView(
                                "[${categoryStr}]"
                            )
                        )
                    }

                }

                model.analyzeData?.analyzePlayData?.forEach { playData ->
                    if (playData != null) {
                        // Each non-null play gets its own row; the flag passed in is true only
                        // when matchStatus equals 3. Null entries are skipped.
                        val itemBetViewList = ItemBetViewList2(
                            itemView.context,
                            model.analyzeData?.matchStatus == 3
                        )
                        itemBetViewList.bind(playData)
                        binding.value.analyzeContainer.addView(itemBetViewList)
                    }
                }

                // 如果存在北单数据，则添加北单标签view
                if (model.analyzeData?.bjAnalyzePlayData?.isNotEmpty() == true) {
                    binding.value.analyzeContainer.addView(
                        createTagView(
                            "[北单]"
                        )
                    )
                }

                model.analyzeData?.bjAnalyzePlayData?.forEach { playData ->
                    if (playData != null) {
                        val itemBetViewList = ItemBetViewList2(
                            itemView.context,
                            model.analyzeData?.matchStatus == 3
                        )
                        itemBetViewList.bind(playData)
                        binding.value.analyzeContainer.addView(itemBetViewList)
                    }
                }
            } else {
                // 隐藏数据分析
                binding.value.analyzeLayout.visibility = HIDDEN
            }
        } else {
            // 隐藏数据分析
            binding.value.analyzeLayout.visibility = HIDDEN
        }

        if (model.orderStat != null) {
            // 展示订单分析
            binding.value.orderStatLayout.visibility = View.VISIBLE
            // The play list is hidden once isUnlockAnalyzeData is true, but it is still refilled
            // below, so it stays current if a later bind shows it.
            binding.value.orderPlayContainer.visibility =
                if (model.orderStat?.isUnlockAnalyzeData == true) HIDDEN else View.VISIBLE
            binding.value.threadCount.text = model.orderStat?.threadCountStr
            binding.value.buyTips.text = model.orderStat?.buyTips
            // Tips are hidden for both null and empty text.
            binding.value.buyTips.visibility =
                if (model.orderStat?.buyTips.isNullOrEmpty()) HIDDEN else View.VISIBLE
            // 填充数据
            // 清空所有子视图
            binding.value.orderPlayContainer.removeAllViews()

            model.orderStat?.playVoList?.forEach { betInfo ->
                if (betInfo != null) {
                    // 单个投注信息单元
                    val itemBetViewList = ItemBetViewList(itemView.context)
                    itemBetViewList.bind(betInfo)
                    binding.value.orderPlayContainer.addView(itemBetViewList)
                }
            }
        } else {
            // 隐藏订单分析
            binding.value.orderStatLayout.visibility = HIDDEN
            // 隐藏投注玩法
            binding.value.orderPlayContainer.visibility = HIDDEN
        }

        // 数据分析已解锁或有订单数据时，显示分割线
        if (model.analyzeData?.unlock == true || model.orderStat != null) {
            // The divider follows unlock or orderStat alone: unlock true with hasAnalyze false
            // still shows it while the analysis block is hidden.
            binding.value.divider.visibility = View.VISIBLE
        } else {
            binding.value.divider.visibility = HIDDEN
        }
    }

    /**
     * margin 46
     */
    private fun createTagView(titleStr: String): TextView {

        // WRAP_CONTENT sizing with centred gravity keeps the tag as a short label inside the
        // container.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are given in dp and converted to pixels with DensityUtil, 46 at the start and 15
        // at the end.
        layoutParams.marginStart = DensityUtil.dp2px(context, 46f)
        layoutParams.marginEnd = DensityUtil.dp2px(context, 15f)
        layoutParams.gravity = Gravity.CENTER

        val tagView = TextView(context)
        tagView.layoutParams = layoutParams
        // The size unit is DIP, so text size ignores the user's font scale.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tagView.text = titleStr
        return tagView
    }
}
