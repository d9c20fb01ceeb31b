/*
 * Binds the group-buy entry row in a scheme detail list and handles taps on it. bindData reads the
 * scheme detail from the fragment's view model, shows the row's tips, and picks one of three
 * layouts by guidType, each routing clicks to one of two listeners. The enter listener either
 * sends a logged-out user to login or shows a loading dialog and asks the view model to reload the
 * groupon. The holder's init observer hides that dialog when grouponLiveData emits. The discount
 * listener opens the fragment's buy dialog, or starts login and flags the fragment.
 */
package com.netease.lottery.new_scheme.groupon

import android.text.Html
import android.view.View
import com.netease.lottery.databinding.LayoutGrouponEnterBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.GrouponModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.LoadingDialog
import com.netease.lottery.widget.recycleview.BaseViewHolder

class SchemeGrouponViewHolder(view: View, val mFragment: NewSchemeDetailFragment) : BaseViewHolder<BaseListModel>(view) {

    private val binding by lazy { LayoutGrouponEnterBinding.bind(view) }

    /**
     * One loading dialog per holder, created on the fragment's activity at first use.
     */
    private val popup by lazy { LoadingDialog(mFragment.activity) }

    private var schemeDetail: SchemeDetailModel? = null

    private var groupon: GrouponModel? = null

    /**
     * Both fields take the values just read before the null check, so a later click uses the
     * latest bind. If the model is not a GrouponModel or there is no scheme detail yet, the views
     * keep their old content.
     */
    override fun bindData(model: BaseListModel?) {
        if (model !is GrouponModel) {
            return
        }
        schemeDetail = mFragment.viewModel.schemeDetailLiveData.value
        groupon = model
        if (schemeDetail == null || groupon == null) {
            return
        }

        // Tips are rendered as HTML; a null value clears the text.
        binding.vGrouponTips.text = if (groupon?.tips!=null) Html.fromHtml(groupon?.tips)  else ""

        // Each branch sets visibility and both click listeners, so a recycled row keeps no stale
        // handler. Any other guidType leaves the row as it was last bound.
        when(groupon?.guidType) {

            //隐藏参团按钮，整行点击进入拼团
            0 -> {
                binding.vGrouponJoin.visibility = View.GONE
                binding.grouponLayout.setOnClickListener(enterClickListener)
                binding.vGrouponJoin.setOnClickListener(null)
                binding.vGrouponEnter.visibility = View.VISIBLE

            }

            //展示 参与拼团 样式
            1 -> {
                binding.vGrouponJoin.text = "参与拼团"
                binding.vGrouponJoin.visibility = View.VISIBLE
                binding.grouponLayout.setOnClickListener(null)
                binding.vGrouponJoin.setOnClickListener(enterClickListener)
                binding.vGrouponEnter.visibility = View.GONE
            }

            //展示 6折购买 样式
            2 -> {
                binding.vGrouponJoin.text = "6折购买"
                binding.vGrouponJoin.visibility = View.VISIBLE
                binding.grouponLayout.setOnClickListener(null)
                binding.vGrouponJoin.setOnClickListener(joinClickListener)
                binding.vGrouponEnter.visibility = View.GONE
            }
        }
    }

    private val enterClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            GalaxyStats.recordEvent("Contentpage", "点击拼团")
            val grouponStatus = groupon?.grouponStatus
            // Statuses 0 and 1 need a logged-in user. For example, a logged-out tap with status 1
            // flags a pay in progress and opens login, while a null or any other status reloads
            // directly.
            if ((grouponStatus != null && grouponStatus == 0) || (grouponStatus != null && grouponStatus == 1)) {
                //未登录时先去登录
                if (!AppCommonUtil.isLoggedIn()) {
                    mFragment.setPayInProgress(true)
                    LoginActivity.startWithLink(mFragment.activity, null)
                } else {
                    refreshDetail()
                }
            } else {
                refreshDetail()
            }
        }
    }

    private val joinClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            GalaxyStats.recordEvent("Contentpage", "点击拼团")
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(mFragment.activity, null)
                mFragment.setAwaitingGroupon(true)
            } else {
                //6折
                mFragment.showGrouponBuyDialog()
            }
        }
    }

    /**
     * The observer is tied to the fragment's view lifecycle, so the holder must be built while
     * that view exists. Every emission dismisses the dialog, whichever holder started the load.
     */
    init {
        mFragment.viewModel.grouponLiveData.observe(mFragment.viewLifecycleOwner) {
            popup.dismiss()
        }
    }

    /**
     * Passes the bound scheme's threadId, which is null if bindData has not stored a detail yet.
     */
    private fun refreshDetail() {
        popup.show()
        mFragment.viewModel.loadGroupon(schemeDetail?.threadId)
    }

    companion object
}
