/*
 * Binds one analysis row: either a locked or an unlocked panel, plus a container filled with one
 * ItemBetViewList2 per play entry, with regular entries placed before the labelled
 * bjAnalyzePlayData group. Tapping the locked panel checks login, then vipStatus 3, then asks the
 * parent CompetitionMainFragment to open the analysis dialog with the model from the latest
 * bindData.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet.ItemBetViewList2
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.AnalyzeDataModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AnalyzeDataVH(itemView: View, private val mFragment: BaseFragment) : BaseViewHolder<BaseListModel>(itemView) {

    /**
     * Set by bindData and read by the click listener, so a tap acts on the latest bound model;
     * while it is still null, the dialog step is skipped.
     */
    private var analyzeData: AnalyzeDataModel? = null

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): AnalyzeDataVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_analyze_data, parent, false)
            return AnalyzeDataVH(itemView, mFragment)
        }
    }

    init {
        // Registered once per holder in init, not on each bind, so the listener must read
        // analyzeData at tap time.
        itemView.findViewById<ConstraintLayout>(R.id.vLock).setOnClickListener {
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.start(mFragment.activity)
                return@setOnClickListener
            }
            val user = AppCommonUtil.getUser()
            val vipStatus = user?.userGradeInfo?.userVipInfoVo?.vipStatus
            // A null vipStatus counts as non-VIP, so only status 3 reaches the dialog.
            if (vipStatus == null || vipStatus != 3) {
                ToastManager.showToast("非vip用户不能解锁方案")
                return@setOnClickListener
            }
            val parentFragment = mFragment.parentFragment
            // If the parent is some other fragment, a tap that passes both checks does nothing.
            if (parentFragment is CompetitionMainFragment) {
                analyzeData?.let { parentFragment.showAnalyzeDialog(it) }
            }
        }
    }

    override fun bindData(model: BaseListModel?) {
        val data = model
        // Rows of another type are hidden, and analyzeData keeps its previous value.
        if (data !is AnalyzeDataModel) {
            itemView.visibility = View.GONE
            return
        }
        analyzeData = data
        bindModel(data)
    }

    /**
     * 按解锁状态切换显示，并填充玩法数据列表
     */
    private fun bindModel(data: AnalyzeDataModel) {
        // A null unlock value is treated as locked.
        val isUnlock = data.unlock == true
        if (isUnlock) {//已解锁
            itemView.findViewById<ConstraintLayout>(R.id.vLock).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.vUnLock).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.vLock).visibility = View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.vUnLock).visibility = View.GONE
        }

        // Holders are reused, so views from the previous bind are removed first; without this
        // step, rows would pile up across binds.
        itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).removeAllViews()
        // The category label appears only when bj entries exist and categoryName is set. For
        // example, that case gives [category], the regular rows, [北单], then the bj rows; with no
        // bj entries, neither label is added.
        if (!data.bjAnalyzePlayData.isNullOrEmpty() && data.categoryName != null) {
            itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).addView(createLabel("[" + data.categoryName + "]"))
        }

        data.analyzePlayData?.forEach {
            // Null entries are skipped without adding a view.
            it ?: return@forEach
            // Rows render in settled mode only when matchStatus is 3, and the value is the same
            // for every entry.
            val isSettlement = data.matchStatus != null && data.matchStatus == 3
            val betView = ItemBetViewList2(itemView.context, isSettlement)
            betView.bind(it)
            itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).addView(betView)
        }

        if (!data.bjAnalyzePlayData.isNullOrEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).addView(createLabel("[北单]"))
        }

        data.bjAnalyzePlayData?.forEach {
            it ?: return@forEach
            val isSettlement = data.matchStatus != null && data.matchStatus == 3
            val betView = ItemBetViewList2(itemView.context, isSettlement)
            betView.bind(it)
            itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).addView(betView)
        }
    }

    private fun createLabel(text: String): TextView {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.apply {
            // The margins are given in dp and converted to pixels for the current context.
            marginStart = SystemUtil.dpToPx(itemContext, 46f)
            marginEnd = SystemUtil.dpToPx(itemContext, 15f)
            gravity = Gravity.CENTER
        }
        val tvTag = TextView(itemContext)
        tvTag.apply {
            layoutParams = lp
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            this.text = text
        }
        return tvTag
    }
}
