/*
 * Shows the price and discount bar of a paid scheme and runs its purchase flow. Callers fill
 * params and then call setupViews, which wires the buy button and coupon row and shows the default
 * price. The show*Price methods, reached from bindPriceInfo and onCouponSelected, keep payAmount,
 * usedCouponId and couponType in step with what is on screen. A buy tap runs a fixed chain of
 * optional checks: category notice, login, first-order refund, purchase lock and discount
 * confirmation. Only after that chain does requestBuy send the order, built from that shared
 * state.
 */
package com.netease.lottery.scheme.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netease.lottery.R
import com.netease.lottery.event.HasPendingBuyEvent
import com.netease.lottery.event.MyCouponEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.SchemeCouponInfo
import com.netease.lottery.model.SchemeCouponModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.model.UserPointCardInfo
import com.netease.lottery.my.MyPay.MyPayActivity
import com.netease.lottery.app.AppConstants
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.normal.NormalDialog
import com.netease.lottery.scheme.detail.view.CouponShowView
import com.netease.lottery.util.AppUtils
import com.netease.lottery.util.PrefUtils
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class SchemeBuyBarView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_scheme_buy_bar, this, true)
    }

    /**
     * Must be filled before setupViews, because every binding and the buy flow read model,
     * activity and fragment from here.
     */
    val params = Params()
    /**
     * Coupon the purchase will use; set only by showCouponPrice and cleared by the other price
     * modes.
     */
    private var usedCouponId: Long? = null
    /**
     * Payment mode now shown, one of the CouponShowView TYPE_* values; it chooses the request
     * fields and the skip-preference key.
     */
    private var couponType: Int = 0
    /**
     * Amount shown in the buy confirmation; it is 0 for point cards and the real or full price
     * otherwise.
     */
    private var payAmount: Int = 0

    private var couponView: CouponShowView? = null
    private var canUseCoupons: List<SchemeCouponModel>? = null

    /**
     * 优惠信息
     */
    private val couponTipInfo: SchemeCouponInfo?
        get() = params.model?.userCouponInfo?.couponTipInfo

    private fun setUsedCouponID(id: Long?) {
        this.usedCouponId = id
    }

    /**
     * 显示选券dialog
     */
    private fun showCouponView(userCouponId: Long?) {
        // No picker is built for a finishing activity; in that case couponView keeps its earlier
        // value, which may be null.
        if (params.activity?.isFinishing == true) {
            return
        }

        couponView = CouponShowView(params.fragment, this, canUseCoupons, userCouponId, params.model?.userPointCardInfo, 1, couponType)
        couponView?.show(findViewById(R.id.iv_coupon))
    }

    fun setupViews() {
        findViewById<TextView>(R.id.confirm_buy).setOnClickListener {
            params.model ?: return@setOnClickListener

            if ((params.model?.lotteryCategoryId == 5 || params.model?.lotteryCategoryId == 6) && !PrefUtils.getBoolean("is_show_jzbf_bjsingle_diagle", false)) {
                NormalDialog.Builder(params.activity)
                        .setMessage("北单玩法只在北京、天津、广州线下体彩店开售，是否继续购买该方案？")
                        .setCheckBox(params.activity?.getString(R.string.no_longer_prompt), NoPromptCheckListener)
                        .setNegativeButton("取消", EmptyClickListener)
                        .setPositiveButton("确认") {
                            if (!AppUtils.isActivityInvalid(params.activity)) {
                                onBuyClick()
                            }
                        }
                        .create()
                        .show()
                return@setOnClickListener
            }
            onBuyClick()
        }
        // The coupon row only responds when the model carries coupon tip info.
        findViewById<RelativeLayout>(R.id.rl_coupon_style_2).setOnClickListener {
            couponTipInfo ?: return@setOnClickListener

            refreshCoupons()
        }

        bindPriceInfo()

        // This only stores the list and does not open the picker at bind time.
        setCouponList(params.model?.userCouponInfo?.canUseCouponList, false, couponTipInfo?.userCouponId)
    }

    private fun setCouponList(list: List<SchemeCouponModel>?, needShowCouponView: Boolean, userCouponId: Long?) {
        canUseCoupons = list
        if (needShowCouponView) {
            showCouponView(userCouponId)
        }
    }

    /**
     * 刷新优惠券
     */
    private fun refreshCoupons() {
        // The picker opens at once with the current coupon. After SHOW_DELAY_MS it is opened again
        // only if it is no longer showing, or if no picker could be created.
        showCouponView(usedCouponId)
        Handler().postDelayed({
            val userCouponId = usedCouponId
            val model = params.model
            val couponList = model?.userCouponInfo?.canUseCouponList
            if (couponView != null) {
                // If the picker is still visible, this only updates canUseCoupons and leaves the
                // picker open.
                setCouponList(couponList, couponView?.isShowing == false, userCouponId)
            } else {
                setCouponList(couponList, true, userCouponId)
            }
        }, CouponShowView.SHOW_DELAY_MS.toLong())
    }

    /**
     * 设置按钮是否可用
     */
    fun setBuyEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.confirm_buy).isEnabled = enabled
    }

    /**
     * 绑定价格信息
     */
    private fun bindPriceInfo() {
        // The first-order refund badge is shown only when firstOrderRefund is exactly 1; null or
        // any other value hides it.
        if (params.model?.firstOrderRefund == 1) {
            findViewById<TextView>(R.id.firstOrderRefund2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.firstOrderRefund2).visibility = View.GONE
        }
        // 获取默认优惠情报
        val couponInfo = couponTipInfo
        // With coupon tip info the bar opens in coupon mode at its realCost, for example 8 crossed
        // against 10. Without it, the bar shows the plain price and the coupon rows are hidden.
        if (couponInfo != null) {
            showCouponPrice(couponInfo.userCouponId,
                    couponInfo.buyThreadTips,
                    couponInfo.realCost,
                    params.model?.price)
        } else {
            showPriceOnly(params.model?.price)
        }
        findViewById<TextView>(R.id.confirm_buy).visibility = View.VISIBLE
    }

    /**
     * 匹配优惠
     * @param coupon 选择的优惠券
     * @param userPointCardInfo 选择的点卡
     * @param selectType 当前所选支付类型
     */
    fun onCouponSelected(coupon: SchemeCouponModel?, userPointCardInfo: UserPointCardInfo?, selectType: Int) {
        // Dispatches on the picker's selection type. A null card or coupon for its type returns
        // early and leaves the previous price and state in place.
        if (selectType == CouponShowView.TYPE_CARD) {//选的点卡
            userPointCardInfo ?: return
            showPointCardPrice(userPointCardInfo, params.model?.price)

        } else if (selectType == CouponShowView.TYPE_COUPON) {//选的优惠券
            coupon ?: return
            showCouponPrice(coupon.userCouponId,
                    coupon.buyThreadTips,
                    coupon.realCost,
                    params.model?.price)
        } else if (selectType == CouponShowView.TYPE_NONE) {
            // Clearing the selection switches to plain-price mode without a coupon.
            if (params.model != null) {
                showPlainPrice(params.model?.price)
            }
        }
    }


    /**
     * 显示点卡价格
     * @param userPointCardInfo 点卡信息
     * @param price 原价
     */
    private fun showPointCardPrice(userPointCardInfo: UserPointCardInfo?, price: Int?) {
        findViewById<RelativeLayout>(R.id.rl_coupon_style_2).visibility = View.VISIBLE
        // A point card pays the whole price, so the red price shows 0 and the original price is
        // struck through beside it.
        findViewById<TextView>(R.id.tv_price).text = params.activity?.getString(R.string.scheme_price_red, 0)
        findViewById<TextView>(R.id.tv_coupon).text = price.toString() + "金币"
        // The strike-through bit is OR-ed into the existing paint flags so the others are kept.
        findViewById<TextView>(R.id.tv_coupon).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.coupon_des_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_coupon_des).text = userPointCardInfo?.buyThreadTips
        payAmount = 0
        setUsedCouponID(null)
        couponType = CouponShowView.TYPE_CARD
    }

    /**
     * 显示纯文案
     */
    private fun showPlainPrice(price: Int?) {
        findViewById<RelativeLayout>(R.id.rl_coupon_style_2).visibility = View.VISIBLE
        // Unlike showPriceOnly, this keeps the red style and the discount hint row, because
        // discounts still exist but none is chosen.
        findViewById<TextView>(R.id.tv_price).text = params.activity?.getString(R.string.scheme_price_red, price)
        findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
        findViewById<LinearLayout>(R.id.coupon_des_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_coupon_des).text = "您有可用优惠"
        payAmount = price ?: 0
        setUsedCouponID(null)
        couponType = CouponShowView.TYPE_NONE
    }


    /**
     * 显示优惠券价格
     * @param userCouponId 券ID
     * @param buyThreadTips 文案
     * @param realCost 减免后价格
     * @param price 原价
     */
    private fun showCouponPrice(userCouponId: Long?, buyThreadTips: String?, realCost: Int?, price: Int?) {
        findViewById<RelativeLayout>(R.id.rl_coupon_style_2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_price).text = params.activity?.getString(R.string.scheme_price_red, realCost)
        findViewById<TextView>(R.id.tv_coupon).text = price.toString() + "金币"
        findViewById<TextView>(R.id.tv_coupon).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.coupon_des_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_coupon_des).text = buyThreadTips
        // A null realCost becomes 0, which then appears as the amount in the confirmation dialog.
        payAmount = realCost ?: 0
        setUsedCouponID(userCouponId)
        couponType = CouponShowView.TYPE_COUPON
    }

    /**
     * 显示普通文案
     */
    private fun showPriceOnly(price: Int?) {
        findViewById<RelativeLayout>(R.id.rl_coupon_style_2).visibility = View.VISIBLE
        // Plain style with no discount rows; it formats the model's price, while payAmount takes
        // the price argument.
        findViewById<TextView>(R.id.tv_price).text = params.activity?.getString(R.string.scheme_price, params.model?.price)
        findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
        findViewById<LinearLayout>(R.id.coupon_des_layout).visibility = View.GONE
        payAmount = price ?: 0
        setUsedCouponID(null)
        couponType = CouponShowView.TYPE_NONE
    }

    private fun onBuyClick() {
        // A logged-out user is sent to login, and a pending-buy event is posted; the button stays
        // enabled on this path.
        if (!AppUtils.isLoggedIn()) {
            LoginActivity.start(params.activity)
            EventBus.getDefault().post(HasPendingBuyEvent(true))
        } else {
            if (params.model != null) {
                // Disabled to block repeat taps. The confirmation dialogs' dismiss listeners turn
                // it back on, or showSelectDiscountsDialog when the prompt is skipped.
                findViewById<TextView>(R.id.confirm_buy).isEnabled = false
                startBuy()
            }
        }
    }

    /**
     * Public entry into the chain after the category notice and login check. It does not disable
     * the button itself.
     */
    fun startBuy() {
        // 如果 firstOrderRefund、refund 都为1就弹框
        if (params.model?.firstOrderRefund == 1 && params.model?.refund == 1) {
            showFirstOrderRefundDialog()
            return
        }
        checkPurchaseLock()
    }

    private fun showFirstOrderRefundDialog() {
        params.activity?.let { activity ->
            AlertDialog.Builder(activity)
                    .setMessage("您是否将首单不中退机会用于此文章？")
                    .setPositiveButton("确定") { _, _ ->
                        checkPurchaseLock()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .setOnDismissListener { findViewById<TextView>(R.id.confirm_buy).isEnabled = true }
                    .create()
                    .show()
        }
    }

    private fun checkPurchaseLock() {
        // 可以购买且 plock 为 2 时先弹提示
        if (params.model?.canPurchase == true && params.model?.plock == 2) {
            showMatchingBuyDialog()
            return
        }
        proceedBuy(true)
    }

    /**
     * 购买前提示
     */
    private fun showMatchingBuyDialog() {
        params.activity?.let { activity ->
            AlertDialog.Builder(activity)
                    .setMessage(params.activity?.getString(R.string.scheme_matching_buy_tip))
                    .setPositiveButton("继续购买") { _, _ ->
                        proceedBuy(true)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .setOnDismissListener { findViewById<TextView>(R.id.confirm_buy).isEnabled = true }
                    .create()
                    .show()
        }
    }

    /**
     * 选择点券提示
     */
    private fun proceedBuy(needShowMsg: Boolean) {
        // Every caller in this class passes true, so the discount confirmation is always reached
        // before a request.
        if (needShowMsg) {
            showSelectDiscountsDialog()
        } else {
            requestBuy()
        }
    }

    private fun showSelectDiscountsDialog() {
        // 如果设定了直接跳过，就直接购买
        if (PrefUtils.getBoolean("SelectDiscounts_" + couponType, false)) {
            findViewById<TextView>(R.id.confirm_buy).isEnabled = true
            requestBuy()
            return
        }

        // Null when there is no activity; the ?. chain below then shows nothing.
        val builder = params.activity?.let { AlertDialog.Builder(it) }

        // Card mode reports remaining and needed points; the other modes show payAmount through
        // the scheme_buy_confirm string.
        val msg = if (couponType == CouponShowView.TYPE_CARD) {
            "您还有剩" + params.model?.userPointCardInfo?.cardInfo?.remainingPoints + "点，是否使用" + params.model?.userPointCardInfo?.pointsCost + "点查看该付费方案？"
        } else {
            params.activity?.getString(R.string.scheme_buy_confirm, payAmount)
        }

        val view = LayoutInflater.from(params.activity).inflate(R.layout.service_dialog_layout, null)
        val textView = view.findViewById<TextView>(R.id.text)
        val checkBox = view.findViewById<CheckBox>(R.id.cb_isShow)
        textView.text = msg

        builder?.setView(view)
                ?.setTitle("")
                ?.setPositiveButton(R.string.confirm) { dialog, which ->
                    PrefUtils.putBoolean("SelectDiscounts_" + couponType, checkBox.isChecked)
                    requestBuy()
                }
                ?.setNegativeButton(R.string.cancel) { dialog, which ->
                    PrefUtils.putBoolean("SelectDiscounts_" + couponType, checkBox.isChecked)
                }
                ?.setOnDismissListener { findViewById<TextView>(R.id.confirm_buy).isEnabled = true }
                ?.create()
                ?.show()
    }

    private fun requestBuy() {
        // This local map shadows the params field, so the field is reached through this.params in
        // this method and its callback.
        val params = HashMap<String, String>()
        params["threadId"] = this.params.threadId.toString()
        val userCouponId = usedCouponId
        // A coupon ID is sent only in coupon mode. A card ID is sent only in card mode when card
        // info exists, and plain mode sends threadId alone.
        if (couponType == CouponShowView.TYPE_COUPON && userCouponId != null) {
            params["couponId"] = userCouponId.toString()
        } else if (couponType == CouponShowView.TYPE_CARD) {
            val userPointCardInfo = this.params.model?.userPointCardInfo?.cardInfo
            if (userPointCardInfo != null) {
                params["userPointCardId"] = userPointCardInfo.userPointCardId.toString()
            }
        }
        this.params.fragment?.showLoading(true)
        ApiClient.getApi().buyThread(params).enqueue(object : ApiCallback<ApiBase>() {
            override fun onSuccess(result: ApiBase) {
                this@SchemeBuyBarView.params.fragment?.showLoading(false)
                ToastManager.show("购买成功")
                EventBus.getDefault().post(UserInfoEvent())
                // usedCouponId is read when the response arrives, not when the request was sent.
                if (usedCouponId != null) {
                    EventBus.getDefault().post(MyCouponEvent())
                }
            }

            override fun onError(code: Int, message: String) {
                // When the activity is no longer valid, all UI work, including hiding the loading
                // state, is skipped.
                if (!AppUtils.isActivityInvalid(this@SchemeBuyBarView.params.activity)) {
                    this@SchemeBuyBarView.params.fragment?.showLoading(false)
                    when (code) {
                        AppConstants.CODE_NETWORK_ERROR -> {
                            ToastManager.show(R.string.default_network_error)
                        }
                        // For insufficient balance, the server message is shown and the recharge
                        // screen is opened.
                        AppConstants.CODE_INSUFFICIENT_BALANCE -> {//余额不足
                            ToastManager.show(message)
                            openRedCurrencyPay()
                        }
                        else -> {
                            ToastManager.show(message)
                        }
                    }
                }
            }

            override fun onFailure(message: String) {}


        })
    }

    /**
     * 充值金币调到充值界面
     */
    private fun openRedCurrencyPay() {
        // The model's redCurrency goes to MyPayActivity as the "red_number" extra, and the
        // fragment starts it with request code 0.
        if (params.model != null) {
            val intent = Intent(params.activity, MyPayActivity::class.java)
            val redCurrency = params.model?.redCurrency
            intent.putExtra("red_number", redCurrency as Serializable?)
            this.params.fragment?.startActivityForResult(intent, 0)
        }
    }



    /**
     * Mutable inputs shared by the whole view: the host screen, the scheme data and the ID of the
     * thread being bought.
     */
    class Params {
        var fragment: SchemeDetailFragment? = null
        var activity: Activity? = null
        var model: SchemeDetailModel? = null
        var threadId: Long = 0
    }

    companion object
}
