/*
 * Shows a bottom popup listing a point card row, the available coupons and a final "use nothing"
 * row, and reports the chosen payment option back to the scheme detail fragment. The constructor
 * turns payCardType, the card state and the coupon count into a starting couponMode and
 * selectedCouponId; -1 marks the point card and -2 marks using nothing. NewCouponAdapter places
 * the card at position 0, the coupons at 1..n and the "unused" row last. Each holder's click
 * handler rewrites the shared couponMode, selectedCoupon and selectedCouponId, then refreshes the
 * whole list so every row redraws its check mark from that state. The finish button hands the
 * state to selectPayMethod; show dims the host window and dismissal restores it, so mContext must
 * be an Activity.
 */
package com.netease.lottery.new_scheme.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.coupon.card.CardDetailFragment
import com.netease.lottery.coupon.pointcardlist.PointCardListFragment
import com.netease.lottery.databinding.ItemCardBinding
import com.netease.lottery.databinding.ItemCouponChooseBinding
import com.netease.lottery.databinding.ItemCouponUnusedBinding
import com.netease.lottery.databinding.LayoutCouponShowBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.SchemeCouponModel
import com.netease.lottery.model.UserPointCardInfo
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.MessageRedirectUtil

/**
 * selectedCouponId is a var because the constructor and every row click overwrite it. Holders
 * compare it against -1 for the card, -2 for "unused", or a coupon's userCouponId.
 */
class NewCouponShowView(
    val mContext: Context,
    val schemeDetailFragment: NewSchemeDetailFragment,
    val coupons: List<SchemeCouponModel?>?,
    var selectedCouponId: Long?,
    val pointCardInfo: UserPointCardInfo?,
    mCouponTotalCount: Int,
    payCardType: Int
) :
    PopupWindow() {

    companion object {
        val TAG = NewCouponShowView::class.java.simpleName
        /**
         * Delay in milliseconds between dimming the window flag in show and actually displaying
         * the popup.
         */
        val showDelay = 200
    }

    /**
     * The binding is inflated lazily with mContext's inflater service. It is first touched in
     * init, when contentView is assigned, so it exists before initPopup runs.
     */
    private val binding: LayoutCouponShowBinding by lazy {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        LayoutCouponShowBinding.inflate(inflater)
    }

    //1:使用点卡 2:使用代金券 0:不使用代金券和点卡
    private var couponMode = 0
    /**
     * Only a coupon row click assigns a non-null value here. Finishing in mode 2 without tapping a
     * coupon therefore passes null to selectPayMethod.
     */
    private var selectedCoupon: SchemeCouponModel? = null
    private var adapter: NewCouponAdapter? = null
    /**
     * This inflater is used by the adapter to create rows and comes from the fragment's activity,
     * not from mContext.
     */
    private lateinit var inflater: LayoutInflater
    private var contentView: View? = null

    init {
        // Example: payCardType 1 with cardInfo.statusId 1 and isEnough 1 starts in mode 1 with id
        // -1, so the card row is checked. Any other card state falls back to mode 2 and keeps the
        // incoming selectedCouponId.
        if (payCardType == 1) {
            if (pointCardInfo != null && pointCardInfo.cardInfo !== null && pointCardInfo.cardInfo!!.statusId == 1 && pointCardInfo.isEnough == 1) {
                couponMode = 1
                selectedCoupon = null
                selectedCouponId = -1L
            } else {
                couponMode = 2
            }
        } else if (payCardType == 2) {
            couponMode = 2
        } else if (payCardType == 0) {
            couponMode = 0
            selectedCoupon = null
            selectedCouponId = -2L
        } else if (payCardType == 6) {
            couponMode = 6
            selectedCoupon = null
            selectedCouponId = -2L
        } else if (payCardType == 3) {
            selectedCoupon = null
            selectedCouponId = -2L
            couponMode = 0
        } else if (payCardType == 4) {
            couponMode = 4
            selectedCoupon = null
            selectedCouponId = -1L
        } else {
            // For any other payCardType, the card is preselected only when the coupon total is 0
            // and the card is usable. Otherwise the coupon mode applies.
            if (mCouponTotalCount == 0) {
                if (pointCardInfo != null && pointCardInfo.cardInfo != null && pointCardInfo.cardInfo!!.statusId == 1 && pointCardInfo.isEnough == 1) {
                    couponMode = 1
                    selectedCoupon = null
                    selectedCouponId = -1L
                } else {
                    couponMode = 2
                }
            } else {
                couponMode = 2
            }
        }
        // initPopup must run after contentView and inflater are set, because it installs listeners
        // on contentView and the adapter inflates rows with inflater.
        inflater = LayoutInflater.from(schemeDetailFragment.activity)
        contentView = binding.root
        initPopup()
    }


    fun initPopup() {
        setContentView(contentView)
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Example: three coupons select the taller dimension height_3; zero to two coupons use the
        // shorter one.
        val showCouponHeight = if (coupons != null && coupons.size > 2) {
            R.dimen.dimen_show_coupon_height_3
        } else {
            R.dimen.dimen_show_coupon_height
        }
        mContext.resources?.let { height = it.getDimensionPixelOffset(showCouponHeight) }

        isFocusable = true
        animationStyle = R.style.mypopwindow_anim_style
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ad_btn_bg_20))

        // Every dismissal, whether from the finish button, a back press, a tap above the list or
        // opening another page, goes through here and restores full window opacity.
        setOnDismissListener {
            resetWindowAlpha()
        }
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        contentView?.setOnTouchListener { v, event ->
            val couponParent = contentView?.findViewById<View>(R.id.rl_coupon_parent)
            var top = 0
            if (couponParent != null) {
                top = couponParent.top
            }

            /* 如果点击了popupwindow的外部，popupwindow也会消失 */
            val y = event.y.toInt()
            // The tap counts as "outside" only on ACTION_UP above the top of rl_coupon_parent,
            // measured in contentView coordinates. The listener returns true, so contentView
            // consumes every touch it receives.
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            v.performClick()
            true
        }
        // Back closes the popup but returns false, so the key event is still reported as
        // unhandled.
        contentView?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            false
        }
        contentView?.isFocusable = true
        contentView?.isFocusableInTouchMode = true

        binding.listView.layoutManager = LinearLayoutManager(mContext)
        adapter = NewCouponAdapter()
        binding.listView.adapter = adapter
        // The current couponMode, selectedCoupon and card info are sent to the fragment exactly as
        // the last click left them, then the popup closes.
        binding.btFinish.setOnClickListener {
            schemeDetailFragment.selectPayMethod(selectedCoupon, pointCardInfo, couponMode)
            dismiss()
        }
    }

    /**
     * Precondition: mContext must be an Activity, otherwise the cast throws. The dim flag is added
     * right away, but alpha 0.3 and the popup itself appear only after showDelay (200 ms).
     */
    fun show(view: View) {
        (mContext as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Handler() binds to the calling thread's Looper, so show must be called from a thread
        // that has one, such as the main thread.
        Handler().postDelayed({
            LogUtil.log(TAG, "run: showView")
            (mContext as Activity).window?.run {
                attributes = attributes.apply {
                    alpha = 0.3f
                }
            }
            // If the window token is no longer valid when the delayed show runs, the
            // BadTokenException is swallowed. The dim flag and 0.3 alpha then stay on the window,
            // because no dismiss follows.
            try {
                showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } catch (e: WindowManager.BadTokenException) {
            }
        }, showDelay.toLong())
    }

    /**
     * 设置背景为不透明
     */
    private fun resetWindowAlpha() {
        (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (mContext as Activity).window?.run {
            // Assigning attributes back is what makes the window apply the changed alpha; changing
            // the returned object alone is not enough.
            attributes = attributes.apply {
                alpha = 1.0f
            }
        }
    }


    /**
     * 点卡的
     */
    inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Copy of the card info taken from the last bindCard call. onClick reads this copy, not
         * the outer pointCardInfo.
         */
        private var pointCardInfo: UserPointCardInfo? = null
        private val binding = ItemCardBinding.bind(itemView)

        init {
            binding.watchAllCard.setOnClickListener(this)
            binding.cardContent.setOnClickListener(this)
            binding.cardContentNoCardLayout.setOnClickListener(this)
        }

        /**
         * The stats event is recorded on every click in this row, before the target view is
         * examined.
         */
        override fun onClick(v: View) {
            GalaxyStats.recordEvent("Contentpage", "使用优惠-点卡")
            val activity = schemeDetailFragment.activity
            when (v.id) {
                com.netease.Lottomat.R.id.watch_all_card -> {
                    val linkInfo = schemeDetailFragment.pageInfo?.createLinkInfo()
                    PointCardListFragment.start(activity, linkInfo)
                    dismiss()
                }
                R.id.card_content -> {
                    // An active card with enough balance (status 1, isEnough 1) becomes the
                    // selection in mode 1. The popup stays open and the list refreshes so the
                    // check moves to this row.
                    if (pointCardInfo != null && pointCardInfo?.cardInfo != null && pointCardInfo?.cardInfo!!.statusId == 1 && pointCardInfo?.isEnough == 1) {
                        couponMode = 1
                        selectedCoupon = null
                        selectedCouponId = -1L
                        adapter?.notifyDataSetChanged()
                        return
                    } else if (pointCardInfo != null && pointCardInfo?.cardInfo != null && pointCardInfo?.cardInfo!!.statusId == 1 && pointCardInfo?.isEnough == 0) {
                        couponMode = 4
                        selectedCoupon = null
                        selectedCouponId = -1L
                        adapter?.notifyDataSetChanged()
                        return
                    } else if (pointCardInfo != null && pointCardInfo?.cardInfo != null && (pointCardInfo?.cardInfo!!.statusId == 2 || pointCardInfo?.cardInfo!!.statusId == 5)) {
                        pointCardInfo?.cardInfo?.let { cardInfo ->
                            CardDetailFragment.startWithLink(activity, schemeDetailFragment.pageInfo?.createLinkInfo(), cardInfo.userPointCardId, pointCardInfo?.cardInfo?.shortName)
                        }
                        dismiss()
                    }
                }
                R.id.card_content_no_card_layout -> {
                    // Tapping the no-card area only closes the popup, and only when the user has
                    // no card info but hasLotteryCard is 1.
                    if (pointCardInfo?.cardInfo == null && pointCardInfo != null && pointCardInfo?.hasLotteryCard == 1) {
                        dismiss()
                    }
                }
            }
        }

        /**
         * Returns early when pointCardInfo is null, leaving whatever a recycled row last showed.
         * The coupon count label reads, for example, "(3)" for three coupons.
         */
        fun bindCard(pointCardInfo: UserPointCardInfo?, coupons: List<SchemeCouponModel?>?) {
            if (pointCardInfo == null) {
                return
            }
            this.pointCardInfo = pointCardInfo
            if (coupons != null && coupons.isNotEmpty()) {
                binding.couponLayout.visibility = View.VISIBLE
                binding.couponSize.text = "(" + coupons.size + ")"
            } else {
                binding.couponLayout.visibility = View.GONE
                binding.couponSize.text = ""
            }
            // Without cardInfo the no-card text and guide are shown. The guide stays hidden when
            // noPointCardGuid is empty.
            if (pointCardInfo.cardInfo == null) {
                binding.cardContentNoCardLayout.visibility = View.VISIBLE
                binding.cardContentNoCard.visibility = View.VISIBLE
                binding.cardContent.visibility = View.GONE
                binding.watchAllCard.visibility = View.GONE
                binding.cardContentNoCard.text = pointCardInfo.noPointCardText
                binding.noPointCardGuidTv.text = pointCardInfo.noPointCardGuid
                if (!TextUtils.isEmpty(pointCardInfo.noPointCardGuid)) {
                    binding.noPointCardGuidTv.visibility = View.VISIBLE
                    binding.noPointCardGuidTv.text = pointCardInfo.noPointCardGuid
                } else {
                    binding.noPointCardGuidTv.visibility = View.GONE
                }
                // The guide click redirects by noPointCardGuidLinkType with an empty second
                // argument.
                binding.noPointCardGuidTv.setOnClickListener {
                    MessageRedirectUtil.redirect(
                        schemeDetailFragment.activity, pointCardInfo.noPointCardGuidLinkType, ""
                    )
                }
            } else {
                binding.cardContentNoCardLayout.visibility = View.GONE
                binding.cardContentNoCard.visibility = View.GONE
                binding.cardContent.visibility = View.VISIBLE
                bindCardDetails()
            }
        }

        /**
         *有卡
         */
        fun bindCardDetails() {
            // Reads the holder's stored pointCardInfo, so bindCard must have set it first. Any
            // exception while filling the views is printed and the row is left partly bound.
            try {
                val cardInfo = pointCardInfo?.cardInfo
                binding.cardName.text = cardInfo?.shortName
                binding.cardStatus.text = cardInfo?.status
                binding.cardDescription.text = cardInfo?.description
                binding.cardExpire.text = cardInfo?.expireStr
                binding.cardDiscountPrice.text = if (cardInfo != null) AppCommonUtil.formatFloatString(cardInfo.discountPrice) else ""
                binding.cardCurrency.text = cardInfo?.currency
                if (TextUtils.isEmpty(cardInfo?.cardVipLevelDesc)) {
                    binding.cardVipLevelDesc.visibility = View.GONE
                } else {
                    binding.cardVipLevelDesc.text = cardInfo?.cardVipLevelDesc
                    binding.cardVipLevelDesc.visibility = View.VISIBLE
                }

                binding.cardOriginalPrice.text = if (cardInfo != null) AppCommonUtil.formatFloatString(cardInfo.originalPrice) + cardInfo.currency else ""
                // The OR keeps the view's existing paint flags and adds the strike-through to the
                // original price.
                binding.cardOriginalPrice.paintFlags = binding.cardOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.cardContent.visibility = View.VISIBLE
                // Status 1 hides "watch all" and applies the highlighted colours only when
                // isEnough is 1. Status 2 and 5 show "watch all" with the unused status
                // background. Any other status hides the card content entirely.
                when (cardInfo?.statusId) {
                    1 -> {
                        binding.watchAllCard.visibility = View.GONE
                        if (pointCardInfo != null && pointCardInfo?.isEnough == 1) {//够数量使用
                            binding.cardNoEnough.visibility = View.GONE
                            binding.cardContent.setBackgroundResource(R.mipmap.scheme_pointcard_bg)
                            binding.cardStatus.setBackgroundResource(R.drawable.card_stutas_bg_using)
                            binding.cardName.setTextColor(Color.WHITE)
                            binding.cardStatus.setTextColor(Color.WHITE)
                            binding.cardDescription.setTextColor(-0x462301)
                            binding.cardExpire.setTextColor(-0x462301)
                            binding.cardVipLevelDesc.setTextColor(Color.WHITE)
                            binding.cardDiscountPrice.setTextColor(Color.WHITE)
                            binding.cardCurrency.setTextColor(Color.WHITE)
                            binding.cardOriginalPrice.setTextColor(-0x462301)
                        }
                    }
                    2, 5 -> {
                        binding.watchAllCard.visibility = View.VISIBLE
                        binding.cardContent.setBackgroundResource(R.mipmap.scheme_pointcard_bg)
                        binding.cardStatus.setBackgroundResource(R.drawable.card_stutas_bg_unuse)
                    }
                    else -> {
                        binding.cardContent.visibility = View.GONE
                    }
                }
                // The check is visible only when the card is the selection (id -1). A null id or
                // any coupon or "unused" id leaves it invisible.
                if (selectedCouponId != null) {
                    binding.ivCouponChoosed.visibility = if (-1L == selectedCouponId) View.VISIBLE else View.INVISIBLE
                } else {
                    binding.ivCouponChoosed.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * 代金券
     */
    inner class CouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var coupon: SchemeCouponModel? = null
        private val binding = ItemCouponChooseBinding.bind(itemView)

        /**
         * Clicks that arrive before bindCoupon has stored a coupon are ignored. Otherwise this
         * coupon becomes the selection in mode 2, and the full refresh clears the checks on the
         * card and unused rows.
         */
        init {
            itemView.setOnClickListener {
                if (coupon == null) {
                    return@setOnClickListener
                }
                selectedCoupon = coupon
                selectedCouponId = coupon?.userCouponId
                couponMode = 2
                adapter?.notifyDataSetChanged()
            }
        }

        fun bindCoupon(coupon: SchemeCouponModel?) {
            if (coupon == null) {
                return
            }
            this.coupon = coupon
            val couponType = coupon.couponType
            // The size is reset on every bind because type 5 shrinks it to 16 and views are
            // recycled between coupon types.
            binding.couponCount.textSize = 22f
            // Types 1, 2, 3 and 6 show moneyOrDiscount, type 4 shows a fixed string resource, type
            // 5 picks its label from failReturnType, and unknown types blank both fields.
            when (couponType) {
                1 -> {
                    binding.couponCount.text = coupon.moneyOrDiscount.toString()
                    binding.couponPriceText.text = coupon.unit
                }
                2 -> {
                    binding.couponCount.text = coupon.moneyOrDiscount.toString()
                    binding.couponPriceText.text = coupon.unit
                }
                3 -> {
                    binding.couponCount.text = coupon.moneyOrDiscount.toString()
                    binding.couponPriceText.text = coupon.unit
                }
                4 -> {
                    binding.couponCount.setText(R.string.free_cash)
                    binding.couponPriceText.text = coupon.unit
                }
                5 -> {
                    binding.couponCount.textSize = 16f
                    binding.couponCount.text = if (coupon.failReturnType == 0) "不中退" else "至尊不中退"
                    binding.couponPriceText.text = coupon.unit
                }
                6 -> {
                    binding.couponCount.text = coupon.moneyOrDiscount.toString()
                    binding.couponPriceText.text = coupon.unit
                }
                else -> {
                    binding.couponCount.text = ""
                    binding.couponPriceText.text = ""
                }
            }
            //优惠券类型
            binding.couponTypeText.text = coupon.couponUseMode
            //优惠券来源
            binding.couponSource.text = coupon.wrapName
            // validEndDateStr is rendered as HTML markup; an empty or null value clears the date.
            if (!TextUtils.isEmpty(coupon.validEndDateStr)) {
                binding.couponDate.text = Html.fromHtml(coupon.validEndDateStr)
            } else {
                binding.couponDate.text = ""
            }
            // A coupon is checked only when its userCouponId equals selectedCouponId, so the
            // sentinels -1 and -2 never match a coupon.
            if (selectedCouponId != null) {
                binding.ivCouponChoosed.visibility = if (coupon.userCouponId == selectedCouponId) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            } else {
                binding.ivCouponChoosed.visibility = View.INVISIBLE
            }

        }

    }

    /**
     * 不使用卡卷
     */
    private inner class UnusedCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCouponUnusedBinding.bind(itemView)

        init {
            // The image switches to selected immediately, and the refresh that follows redraws it
            // through updateSelection with couponMode already 0.
            itemView.setOnClickListener {
                binding.chooseImg.setImageResource(R.mipmap.oval_red_select)
                selectedCoupon = null
                selectedCouponId = -2L
                couponMode = 0
                GalaxyStats.recordEvent(
                    "Contentpage",
                    "不使用优惠券"
                )
                adapter?.notifyDataSetChanged()
            }
        }

        /**
         * The row shows as selected only in mode 0. Every other mode, 6 included, shows the
         * unselected image.
         */
        fun updateSelection() {
            if (couponMode == 0) {
                this.binding.chooseImg.setImageResource(R.mipmap.oval_red_select)
            } else {
                if (couponMode == 6) {
                    this.binding.chooseImg.setImageResource(R.mipmap.oval_red_unselect)
                } else {
                    this.binding.chooseImg.setImageResource(R.mipmap.oval_red_unselect)
                }
            }
        }
    }

    inner class NewCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View types match getItemViewType: 0 is the card row, 1 is the "unused" row and 2 is a
         * coupon. Any other value also falls back to the "unused" layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val view: View = inflater.inflate(R.layout.item_card, parent, false)
                    CardHolder(view)
                }
                1 -> {
                    val view: View = inflater.inflate(R.layout.item_coupon_unused, parent, false)
                    UnusedCouponHolder(view)
                }
                2 -> {
                    val view: View = inflater.inflate(R.layout.item_coupon_choose, parent, false)
                    CouponHolder(view)
                }
                else -> {
                    val view: View = inflater.inflate(R.layout.item_coupon_unused, parent, false)
                    UnusedCouponHolder(view)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CouponHolder) {
                // The card occupies position 0, so coupon rows are shifted by one; position 1
                // reads coupons[0].
                val coupon = coupons?.get(position - 1)
                holder.bindCoupon(coupon)
            } else if (holder is CardHolder) {
                holder.bindCard(pointCardInfo, coupons)
            } else if (holder is UnusedCouponHolder) {
                holder.updateSelection()
            }
        }

        /**
         * Position 0 is checked first, and itemCount is at least 2, so the card and "unused" rows
         * never collide. Example: with 3 coupons the count is 5, position 4 is "unused" and
         * positions 1–3 are coupons.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> {
                    0
                }
                itemCount - 1 -> {
                    1
                }
                else -> {
                    2
                }
            }
        }

        /**
         * Two fixed rows, the card and "unused", are always present, plus one row per coupon. An
         * empty or null list therefore yields exactly 2.
         */
        override fun getItemCount(): Int {
            return if (coupons != null && coupons.isNotEmpty()) {
                coupons.size + 2
            } else {
                2
            }
        }
    }

}
