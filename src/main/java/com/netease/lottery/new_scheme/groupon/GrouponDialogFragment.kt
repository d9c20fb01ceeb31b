/*
 * Shows a group-purchase offer in a bottom-anchored dialog for the hosting scheme detail fragment:
 * price, rules, tip, buyer avatars and a countdown to the offer's end. onCreateView sizes the
 * window, onViewCreated wires the back key and click handlers, starts a one-second tick, and binds
 * the model passed at construction if there is one. bindInfo is public and replaces the stored
 * model, so the tick picks up the new endTime on its next run without being restarted. Buying and
 * sharing go back to the hosting fragment, and onDestroyView stops the tick.
 */
package com.netease.lottery.new_scheme.groupon

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.databinding.LayoutGrouponPopwindowBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.manager.popup.dialog.BaseDialogFragment
import com.netease.lottery.model.GrouponInfoModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment

/**
 * Passes the host fragment's childFragmentManager and the tag to BaseDialogFragment; the host's
 * layoutInflater and activity are also used below for the view and the avatar grid.
 */
class GrouponDialogFragment(
    private val mFragment: NewSchemeDetailFragment,
    mTag:String = "GrouponDialogFragment", info: GrouponInfoModel? = null
) : BaseDialogFragment(mFragment.childFragmentManager, mTag) {

    /**
     * Inflated from the host's inflater on first access, not from the inflater onCreateView
     * receives, so bindInfo can fill the views even before onCreateView returns them.
     */
    private val binding: LayoutGrouponPopwindowBinding by lazy {
        LayoutGrouponPopwindowBinding.inflate(mFragment.layoutInflater)
    }
    private val hostActivity by lazy { mFragment.activity }

    //定时器
    private var hours = 0.0
    private var minutes = 0.0
    private var seconds = 0.0
    //头像数据
    private val mUserAdapter = GrouponUserAvatarAdapter()
    /**
     * One list object reused for every bind: bindInfo clears and refills it, then hands it to the
     * adapter again.
     */
    private val mUserData = mutableListOf<String>()
    //信息
    private var info = info
    private var cache : HashMap<*, *>? = null

    //timer
    private val TICK_WHAT = 1
    /**
     * Updates the countdown, then posts the next tick one second later, so the loop keeps itself
     * going until onDestroyView removes pending messages. The callback's result is the boolean
     * returned by sendMessageDelayed.
     */
    private val mTickHandlerCallback by lazy {
        Handler.Callback {
            updateCountdown()
            mTickHandler.sendMessageDelayed(mTickHandler.obtainMessage(TICK_WHAT), 1000)
        }
    }
    /**
     * Handler(Callback) binds to the looper of the thread that constructs this dialog, and tick
     * callbacks run there.
     */
    private val mTickHandler: Handler = Handler(mTickHandlerCallback)


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Must be called before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows around the content.
            it.setBackgroundDrawable(ColorDrawable())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusable()
        setupClickListeners()
        info?.let {
            bindInfo(it)
        }
    }

    private fun setupFocusable(){
        // Returns false, so the back event is not consumed and also reaches other handlers.
        binding.root.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            false
        }
        // Without focus the root view would not receive key events, and the listener above would
        // never fire.
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
    }

    /**
     * Besides the listeners, sends the first tick message with no delay, so the countdown is
     * filled at once.
     */
    private fun setupClickListeners(){
        binding.apply {
            // Five columns match the five entries that bindInfo pads the avatar list to.
            val layoutManager = GridLayoutManager(hostActivity, 5)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            vUserMore.layoutManager = layoutManager
            vUserMore.adapter = mUserAdapter
            mUserAdapter.setList(mUserData)

            backButton.setOnClickListener{
                dismiss()
            }
            vReadMore1.setOnClickListener{ openGroupList() }
            vReadMore2.setOnClickListener{ openGroupList() }

            buyConfirm.setOnClickListener{mFragment.buyScheme(5)  }

            buyTipsRules.setOnClickListener{
                BaseBridgeWebFragment.startWebFragment(mFragment.context,"",ApiUrls.WEB_BASE_URL + "vuehtml/grouppurchaserules")
            }
            grouponRules.setOnClickListener{
                BaseBridgeWebFragment.startWebFragment(mFragment.context,"",ApiUrls.WEB_BASE_URL + "vuehtml/grouppurchaserules")
            }

        }
        //开启定时器
        mTickHandler.sendMessage(mTickHandler.obtainMessage(TICK_WHAT))
    }

    /**
     * Rebuilds every part of the dialog from the model. Fields that are null (tip, status) leave
     * the previous state in place.
     */
    fun bindInfo(model: GrouponInfoModel) {
        this.info = model
        //tip
        if (model.status == 4) {
            binding.vTips.setTextColor(Color.parseColor("#FF2222"))
            // setCompoundDrawables uses the bounds as they are, so each icon is given its
            // intrinsic size first.
            val icLeft: Drawable = resources.getDrawable(R.mipmap.ic_red_bean_left)
            icLeft.setBounds(0, 0, icLeft.intrinsicWidth, icLeft.intrinsicHeight)
            val icRight: Drawable = resources.getDrawable(R.mipmap.ic_red_bean_right)
            icRight.setBounds(0, 0, icRight.intrinsicWidth, icRight.intrinsicHeight)
            hostActivity?.let {
                binding.vTips.setCompoundDrawables(icLeft, null, icRight, null)
            }
        } else {
            binding.vTips.setTextColor(Color.parseColor("#333333"))
            hostActivity?.let {
                binding.vTips.setCompoundDrawables(null, null, null, null)
            }
        }
        // A null tip keeps whatever text the tip view had before.
        model.tip?.let {
            binding.vTips.text = Html.fromHtml(it)
        }
        //全部拼团
        binding.vReadMore1.text = "查看全部拼团方案（${model.totalGroupon}）"
        binding.vReadMore2.text = "查看全部拼团方案（${model.totalGroupon}）"
        binding.vGrouponRulesTips.text = model.rule
        binding.vBuyPrice.text = "拼团价：${model.grouponPrice}金币"
        binding.vBuyOriginalPrice.text = "原价:${model.price}金币"
        // OR keeps the existing paint flags and adds strikethrough to the original price.
        binding.vBuyOriginalPrice.paintFlags = binding.vBuyOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        //判断share
        (model.share?.takeIf { t -> t==1 })?.let {
            binding.vShare.visibility = View.VISIBLE
            binding.vBuy.visibility = View.GONE
            binding.vShare.setOnClickListener{
                dismiss()
                mFragment.shareGroupon(model.chatShare?.takeIf { t -> t==0 } != null)
            }
        } ?: let {
            binding.vShare.visibility = View.GONE
            binding.vBuy.visibility = View.VISIBLE
            binding.vShare.setOnClickListener(null)
        }
        // The timer row is visible exactly when endTime is set; updateCountdown hides it again if
        // endTime is null.
        model.endTime?.let {
            binding.vTimer.visibility = View.VISIBLE
        } ?: let {
            binding.vTimer.visibility = View.GONE
        }
        // A null status becomes 0, which matches no branch, so the read-more and buy visibilities
        // stay as set earlier.
        when (model.status?:0) {
            1,2 -> {
                binding.apply {
                    vReadMore1.visibility = View.GONE
                    // A null or zero totalGroupon hides the link; for example, totalGroupon 3
                    // shows it with "(3)".
                    vReadMore2.visibility = model.totalGroupon?.takeIf { t -> t != 0 }
                        ?.let { View.VISIBLE } ?: View.GONE
                }
            }

            3 -> {
                // Sets buy visible even when the share branch above hid it, so share == 1 with
                // status 3 shows both rows.
                binding.vBuy.visibility = View.VISIBLE
                binding.apply {
                    vReadMore1.visibility = model.totalGroupon?.takeIf { t -> t != 0 }
                        ?.let { View.VISIBLE } ?: View.GONE
                    vReadMore2.visibility = View.GONE
                }
            }

            4,6 -> {
                binding.apply {
                    vReadMore1.visibility = model.totalGroupon?.takeIf { t -> t != 0 }
                        ?.let { View.VISIBLE } ?: View.GONE
                    vReadMore2.visibility = View.GONE
                }
                // Statuses 4, 5 and 6 hide buying regardless of the share flag.
                binding.vBuy.visibility = View.GONE
            }

            5 -> {
                binding.apply {
                    vReadMore1.visibility = model.totalGroupon?.takeIf { t -> t != 0 }
                        ?.let { View.VISIBLE } ?: View.GONE
                    vReadMore2.visibility = View.GONE
                }
                binding.vBuy.visibility = View.GONE
            }

        }
        //头像显示
        mUserData.clear()
        model.avatar?.let {
            if (it.isNotEmpty()) {
                mUserData.addAll(it)
            }
        }
        // Pads the list with "none" up to five entries, one full row of the five-column grid. For
        // example, 2 avatars get 3 placeholders. The rebuilt list is then handed to the adapter,
        // which keeps its own copy (setList copies), so a notify alone would show nothing new.
        if (mUserData.size < 5) {
            for (i in mUserData.size until 5) {
                mUserData.getOrNull(i) ?: let {
                    mUserData.add("none")
                }
            }
        }
        mUserAdapter.setList(mUserData)
    }

    private fun openGroupList(){
        GalaxyStats.recordEvent("Contentpage", "全部拼团列表入口")
        BaseBridgeWebFragment.startWebFragment(mFragment.context,"",ApiUrls.WEB_BASE_URL + "offline/grouppurchaser.html")
    }

    //timer
    private fun updateCountdown() {
        // With no endTime the timer row is hidden and this tick is skipped, but the next tick is
        // still scheduled.
        val overdueTime: Long = info?.endTime ?: let {
            binding.vTimer.visibility = View.GONE
            return
        }
        val currentTime = System.currentTimeMillis()
        // Integer division gives whole seconds left. For example, 3725 s gives 3725/3600 = 1 h,
        // 3725%3600/60 = 2 min and 3725%60 = 5 s, shown as 01:02:05.
        val time = (overdueTime - currentTime) / 1000
        // Once the end time has passed, every field shows 00 and no negative values appear.
        if (time < 0) {
            binding.vHour.text = "00"
            binding.vMin.text = "00"
            binding.vSec.text = "00"
        } else {
            hours = (time / 3600).toDouble()
            minutes = (time % 3600 / 60).toDouble()
            seconds = (time % 60).toDouble()
            if (binding.vHour.text.toString() != hours.toString()) {
                // %02d only sets a minimum width, so 100 or more hours shows three digits.
                binding.vHour.text = String.format("%02d", hours.toInt())
            }
            if (binding.vMin.text.toString() != minutes.toString()) {
                binding.vMin.text = String.format("%02d", minutes.toInt())
            }
            if (binding.vSec.text.toString() != seconds.toString()) {
                binding.vSec.text = String.format("%02d", seconds.toInt())
            }
        }
    }

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the self-rescheduling tick. Without this line, updateCountdown would keep running
        // every second after the view is gone.
        mTickHandler.removeMessages(TICK_WHAT)
        clearViewCache()
    }


}
