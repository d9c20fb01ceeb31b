/*
 * Builds and shows a gift popup that cannot be cancelled, using a DialogModel whose content
 * carries a JSON payload of coupons and point cards. The Factory parses that payload into a
 * BizPojo and constructs the dialog. show preloads the background image and calls the real show
 * only once the image is ready, and reports through notifyCallback if loading fails. onCreate
 * inflates the layout, and bindViews fills the title, the background and one inflated row per
 * point card and coupon in a shared list layout, point cards first. The two buttons either dismiss
 * the dialog or redirect using the model's jump data.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.netease.lottery.R
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.DialogModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.MessageRedirectUtil

/**
 * activity is kept for image loading and redirects. bizPojo arrives already parsed, so the JSON is
 * parsed once, in create.
 */
class BirthdayGiftDialog(
    private val activity: Activity?,
   private val dialogModel: DialogModel?,
    private val bizPojo: BizPojo?
) : PopupDialog(activity, R.style.NormalDialog), View.OnClickListener {

    companion object Factory {
        /**
         * Returns null when the model is null, when its meta or content is missing, or when
         * parsing throws. Otherwise it returns a dialog even if bizPojo comes out null, in which
         * case no rows are added.
         */
        fun create(activity: Activity?, model: DialogModel?): PopupDialog? {
            if (model == null) {
                return null
            }
            try {
                val dialogMeta = model.dialogMeta
                if (dialogMeta?.diaglogContent != null && dialogMeta != null) {
                    // The bizPojo field holds a JSON string, and a malformed string throws an
                    // exception that lands in the catch below.
                    val bizPojo = Gson().fromJson<BizPojo>(dialogMeta?.diaglogContent?.bizPojo, BizPojo::class.java)
                    return BirthdayGiftDialog(
                        activity,
                        model,
                        bizPojo
                    )

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_birthday_gift)
        bindViews()

    }


    private fun bindViews() {
        // Back presses cannot close the dialog, so the close button is the way out that this code
        // provides.
        setCancelable(false)
        findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
        findViewById<TextView>(R.id.look)?.setOnClickListener(this)

        findViewById<TextView>(R.id.title)?.apply {
            text = dialogModel?.dialogMeta?.diaglogContent?.title
        }
        // Uses the same URL and disk cache strategy as the preload in show, so this load can be
        // served from the cache rather than fetched again.
        findViewById<ImageView>(R.id.bg)?.let {
            if (activity != null) {
                ImageLoader.with(activity)
                    .load(dialogModel?.dialogMeta?.dialogImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(it)
            }
        }
        // Point cards are appended before coupons, so they appear at the top of the shared list. A
        // null list skips its whole group.
        bizPojo?.let {
            it.pointCardList?.forEach {
                findViewById<LinearLayout>(R.id.coupon_list_layout).addView(buildPointCardView(findViewById<LinearLayout>(R.id.coupon_list_layout),it))
            }
        }
        bizPojo?.let {
            it.couponList?.forEach {
                findViewById<LinearLayout>(R.id.coupon_list_layout).addView(buildCouponView(findViewById<LinearLayout>(R.id.coupon_list_layout),it))
            }
        }
    }
    /**
     * Inflates with attachToRoot set to false so that the caller's addView does the attaching.
     * Names containing 点 are split around its first occurrence: a name of 50点X shows 50 as the
     * count, 点 as the unit and X as the type. Without that character, the whole name goes into the
     * count field at 18sp.
     */
    private fun buildPointCardView(parent : ViewGroup?,model : BizPojoCardPoint?): View? {
        val layoutView = LayoutInflater.from(parent?.context).inflate(
            R.layout.item_dialog_buyxgiven
            , parent, false
        )
        if (model == null) return null
        val index = model.name.indexOf("点")
        if(index != -1) {
            val score = model.name.subSequence(0,index)
            // Starting at index + 1 skips the character itself; if 点 is the last character, the
            // type text is empty.
            val type = model.name.subSequence(index + 1,model.name.length)
            layoutView.findViewById<TextView>(R.id.coupon_count).text = score
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = "点"
            layoutView.findViewById<TextView>(R.id.coupon_type_text).text = type
        } else {
            layoutView.findViewById<TextView>(R.id.coupon_count).setTextSize(18.0f)
            layoutView.findViewById<TextView>(R.id.coupon_count).text = model.name
        }
        layoutView.findViewById<TextView>(R.id.coupon_source).text = model.title
        layoutView.findViewById<TextView>(R.id.coupon_date).text = model.expireStr
        return layoutView
    }

    private fun buildCouponView(parent : ViewGroup?, model : BizPojoCoupon?): View? {
        val layoutView = LayoutInflater.from(parent?.context).inflate(
            R.layout.item_dialog_buyxgiven
            , parent, false
        )
        if (model == null) return null
        val couponType = model.couponType
        // 26sp is the count size for every coupon except type 5, which overrides it to 20sp below.
        layoutView.findViewById<TextView>(R.id.coupon_count).setTextSize(26.0f)
        // Types 1, 2, 3 and 6 all show moneyOrDiscount formatted by AppCommonUtil, followed by the
        // unit. Type 4 shows a fixed string resource in place of the amount.
        if (couponType == 1) {
            layoutView.findViewById<TextView>(R.id.coupon_count).text =
                AppCommonUtil.formatFloatString(model.moneyOrDiscount)
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else if (couponType == 2) {
            layoutView.findViewById<TextView>(R.id.coupon_count).text =
                AppCommonUtil.formatFloatString(model.moneyOrDiscount)
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else if (couponType == 3) {
            layoutView.findViewById<TextView>(R.id.coupon_count).text =
                AppCommonUtil.formatFloatString(model.moneyOrDiscount)
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else if (couponType == 4) {
            layoutView.findViewById<TextView>(R.id.coupon_count).setText(R.string.free_cash)
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else if (couponType == 5) {// 不中退
            layoutView.findViewById<TextView>(R.id.coupon_count).setTextSize(20.0f)
            layoutView.findViewById<TextView>(R.id.coupon_count).text = "不中退"
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else if (couponType == 6) {
            layoutView.findViewById<TextView>(R.id.coupon_count).text =
                AppCommonUtil.formatFloatString(model.moneyOrDiscount)
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = model.unit
        } else {
            // Unknown types blank both the count and the unit rather than leaving the layout's
            // default text.
            layoutView.findViewById<TextView>(R.id.coupon_count).text = ""
            layoutView.findViewById<TextView>(R.id.coupon_price_text).text = ""
        }
        layoutView.findViewById<TextView>(R.id.coupon_type_text).text = model.couponUseMode


        layoutView.findViewById<TextView>(R.id.coupon_source).text = model.wrapName

        // validEndDateStr is parsed as HTML, so markup in it styles the date. An empty or null
        // value clears the field.
        if (!TextUtils.isEmpty(model.validEndDateStr)) {
            layoutView.findViewById<TextView>(R.id.coupon_date)
                .text = Html.fromHtml(model.validEndDateStr)
        } else {
            layoutView.findViewById<TextView>(R.id.coupon_date).text = ""
        }
        return layoutView
    }

    /**
     * Overrides show so the dialog appears only after the background image finishes preloading.
     * With a null activity nothing is loaded and the dialog is never shown.
     */
    override fun show() {
        if (activity != null) {
            // The dialog is only shown once its background image has loaded
            ImageLoader.with(activity).load(dialogModel?.dialogMeta?.dialogImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the dialog is not shown; control passes to the base class
                        // through notifyCallback instead.
                        notifyCallback()
                        return false
                    }

                    override fun onResourceReady(
                        drawable: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Calls PopupDialog's show directly, because calling this class's show
                        // here would start another preload.
                        super@BirthdayGiftDialog.show()
                        return false
                    }
                }).preload()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.netease.Lottomat.R.id.close -> {
                dismiss()
            }
            com.netease.Lottomat.R.id.look -> {
                // The redirect runs only when jump meta is present, and this branch does not
                // dismiss the dialog.
                dialogModel?.dialogMeta?.jumpMeta?.let {
                    MessageRedirectUtil.redirect(activity, it.jumpTypeId, it.jumpParam)
                }
            }
        }
    }



    /**
     * Target type for Gson parsing of the bizPojo JSON. Either list may be absent from the JSON
     * and stay null.
     */
    class BizPojo : BaseModel() {
        var couponList : List<BizPojoCoupon> ?= null
        var pointCardList : List<BizPojoCardPoint> ?= null
    }

    /**
     * One coupon entry; couponType decides how buildCouponView renders the amount. sortScore and
     * userCouponId are not read in this dialog.
     */
    data class BizPojoCoupon(
        val couponType: Int,
        val couponUseMode: String,
        val moneyOrDiscount: Float,
        val sortScore: Float,
        val unit: String,
        val userCouponId: Int,
        val validEndDateStr: String,
        val wrapName: String
    ) : BaseListModel()

    /**
     * One point card entry; name is split on 点 for display, and userPointCardId is not read here.
     */
    data class BizPojoCardPoint(
        val expireStr: String,
        val name: String,
        val title: String,
        val userPointCardId: Int
    ) : BaseListModel()

}
