/*
 * Shows the user's point card and coupon count on one screen, filled from a single server request
 * and rebuilt on each reload. The screen opens through launch into a container activity. Then
 * onViewCreated inflates the layout, and initView hides the content and error views, shows the
 * loading view, wires the clicks and calls loadCouponCenter. A response with code 200 and data is
 * stored in model, which both the rendering methods and onClick read. A failed request offers a
 * retry through initView, and an EventBus event reloads the same way.
 */
package com.netease.lottery.coupon

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.coupon.card.CardDetailFragment
import com.netease.lottery.coupon.card.CardLayout
import com.netease.lottery.coupon.coupon.CouponFragment
import com.netease.lottery.coupon.pointcardlist.PointCardListFragment
import com.netease.lottery.event.updatePointCardEvent
import com.netease.lottery.model.ApiCardCouponCenterModel
import com.netease.lottery.model.CardCouponCenterModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.widget.NetworkErrorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 点卡卡券中心
 * An Fragment that show Card and Coupon.
 */
class CardCouponCenterFragment : LazyLoadBaseFragment(), View.OnClickListener {

    /**
     * Runs after the base setup, so this fixed page name is the one left on pageInfo.
     */
    override fun initPageInfo() {
        super.initPageInfo()
        pageInfo._pt = "卡券中心"
    }

    companion object {
        /**
         * Does nothing when activity is null; otherwise linkInfo travels under the LINK_INFO key,
         * and the container activity builds this fragment from its class name with those
         * arguments.
         */
        fun launch(activity: Activity?, linkInfo: LinkInfo?) {
            if (activity == null) return
            val args = Bundle()
            args.putSerializable("LINK_INFO", linkInfo)
            FragmentContainerActivity.startFromActivity(activity, CardCouponCenterFragment::class.java.name, args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy so activateCard can reload the screen;
        // without the matching unregister, EventBus would keep holding this fragment after it is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds the data of the last successful response. It stays null until the first success and
     * keeps its old value when a later request fails.
     */
    private var model: CardCouponCenterModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.card_coupon_center)
        // The help icon opens a fixed web page built from the shared web base URL.
        addIconAction(R.mipmap.icon_wenhao, object : View.OnClickListener {
            override fun onClick(v: View) {
                val url = ApiUrls.WEB_BASE_URL + "vuehtml/pointcardnote"
                BaseBridgeWebFragment.startWebFragment(activity, "卡券说明", url)
            }
        })
        // The content must be added before initView, because initView finds every view through
        // requireView().
        addContentView(View.inflate(activity, R.layout.card_coupon_center_fragment, null), true)
        initView()
    }

    /**
     * Resets the screen to the loading state, sets the listeners again and requests fresh data. It
     * runs on first show, on error retry and on card update events, so repeat calls just replace
     * the same listeners.
     */
    private fun initView() {
        requireView().findViewById<NetworkErrorView>(R.id.error_page).isVisible = false
        requireView().findViewById<LinearLayout>(R.id.main_layout).isVisible = false
        showLoading(true)
        requireView().findViewById<LinearLayout>(R.id.coupon_layout).setOnClickListener(this)
        requireView().findViewById<CardLayout>(R.id.card_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.watch_all_card_layout).setOnClickListener(this)
        loadCouponCenter()
    }

    /**
     * The outer try covers only building and enqueuing the call; the callbacks run later and have
     * their own handling.
     */
    private fun loadCouponCenter() {
        try {
            showLoading(true)
            ApiClient.getService().cardCouponCenterInfo.enqueue(object : ApiCallback<ApiCardCouponCenterModel?>() {
                override fun onSuccess(result: ApiCardCouponCenterModel?) {
                    try {
                        showLoading(false)
                        requireView().findViewById<NetworkErrorView>(R.id.error_page).isVisible = false
                        requireView().findViewById<LinearLayout>(R.id.main_layout).isVisible = true
                        // The main layout is shown even when code isn't 200 or data is null; in
                        // that case model and the card views keep their earlier contents.
                        if (result?.data != null && result.code == 200) {
                            model = result.data
                            // With no pointCardInfo the card section keeps its layout defaults,
                            // but the coupon count is still updated.
                            if (model?.pointCardInfo != null) {
                                showPointCardInfo(model?.pointCardInfo)
                            }
                            showCouponNum()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onErrorMessage(errorMessage: String?) {
                    // Returns early once the fragment is destroyed; the lookups below go through
                    // view?. so a missing view is skipped and does not throw.
                    if (AppCommonUtil.isFragmentDestroyed(this@CardCouponCenterFragment)) return
                    showLoading(false)
                    view?.findViewById<NetworkErrorView>(R.id.error_page)?.isVisible = true
                    view?.findViewById<LinearLayout>(R.id.main_layout)?.isVisible = false

                    // The retry action calls initView, which shows loading again and sends a new
                    // request.
                    view?.findViewById<NetworkErrorView>(R.id.error_page)
                            ?.setErrorContent(
                                    0,
                                    R.mipmap.network_error,
                                    R.mipmap.no_data,
                                    "",
                                    null
                            ) {
                                initView()
                            }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has two modes. With a showPointCard, the card is bound and the empty state hidden. Without
     * one, the empty-state block shows its text, an optional guide link and a description. The
     * entrance text and the red dot are set in both modes.
     */
    private fun showPointCardInfo(pointCardInfo: CardCouponCenterModel.PointCardInfo?) {
        if (pointCardInfo == null) return
        if (pointCardInfo.showPointCard != null) {
            requireView().findViewById<CardLayout>(R.id.card_layout).isVisible = true
            requireView().findViewById<RelativeLayout>(R.id.no_card_state_layout).isVisible = false
            requireView().findViewById<CardLayout>(R.id.card_layout)
                .bindCardInfo(pointCardInfo.showPointCard)
            requireView().findViewById<TextView>(R.id.no_card_state).text = pointCardInfo.noPointCardText
        } else {
            requireView().findViewById<CardLayout>(R.id.card_layout).isVisible = false
            requireView().findViewById<RelativeLayout>(R.id.no_card_state_layout).isVisible = true
            requireView().findViewById<CardLayout>(R.id.card_layout).showExpiredState()
            requireView().findViewById<TextView>(R.id.no_card_state).text = pointCardInfo.noPointCardText
            // A null or empty guide string hides the guide link completely.
            if (!TextUtils.isEmpty(pointCardInfo.noPointCardGuid)) {
                requireView().findViewById<TextView>(R.id.noPointCardGuidTv).isVisible = true
                requireView().findViewById<TextView>(R.id.noPointCardGuidTv).text =
                    pointCardInfo.noPointCardGuid
            } else {
                requireView().findViewById<TextView>(R.id.noPointCardGuidTv).isVisible = false
            }
            requireView().findViewById<TextView>(R.id.no_card_des).text = pointCardInfo.noPointCardTextDesc
            requireView().findViewById<TextView>(R.id.noPointCardGuidTv)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Redirects by the link type from the server, with an empty string as the
                        // extra argument.
                        MessageRedirectUtil.redirect(
                            activity,
                            pointCardInfo.noPointCardGuidLinkType,
                            ""
                        )
                    }
                })
        }
        requireView().findViewById<TextView>(R.id.watch_all_card).text = pointCardInfo.pointCardEntranceText
        // Only the value 1 shows the dot; any other value, including null, hides it with GONE.
        if (pointCardInfo.showPointCardRedDot == 1) {
            requireView().findViewById<View>(R.id.my_sale_dot).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.my_sale_dot).visibility = View.GONE
        }
    }

    /**
     * Shows the coupon count string from the server as it is; a null model or a null field sets
     * the text to null.
     */
    private fun showCouponNum() {
        requireView().findViewById<TextView>(R.id.coupon_layout_content).text =
            model?.couponNumStr
    }

    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.coupon_layout -> {
                    CouponFragment.start(activity)
                }
                R.id.card_layout -> {
                    // A click on the card does nothing unless the last response carried a
                    // showPointCard; the id falls back to 0L only when that card's userPointCardId
                    // is null.
                    model?.pointCardInfo?.showPointCard?.let {
                        CardDetailFragment.startWithLink(
                            activity, pageInfo.createLinkInfo(),
                            model?.pointCardInfo?.showPointCard?.userPointCardId ?: 0L,
                            model?.pointCardInfo?.showPointCard?.shortName
                        )
                    }
                }
                R.id.watch_all_card_layout -> {
                    PointCardListFragment.start(activity, pageInfo.createLinkInfo())
                    // The dot is hidden locally at once, with INVISIBLE, before the server is
                    // told.
                    requireView().findViewById<View>(R.id.my_sale_dot).visibility = View.INVISIBLE
                    reportRedDotRead()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Tells the server the point card red dot has been seen
    private fun reportRedDotRead() {
        // Sends the current user id; PointCardCallback ignores both outcomes, so a failed report
        // is not retried.
        ApiClient.getService().markPointCardRead(AppCommonUtil.getUserIdValue()).enqueue(PointCardCallback())
    }


    /**
     * Returns unchanged when the view or the load layout is absent, so callbacks may call it after
     * the view is gone.
     */
    override fun showLoading(show: Boolean) {
        if (view?.findViewById<LinearLayout>(R.id.load_layout) == null) {
            return
        }

        if (show) {
            requireView().findViewById<LinearLayout>(R.id.load_layout).isVisible = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.load_layout).isVisible = false
        }
    }

    /**
     * Any updatePointCardEvent, whatever it contains, reloads the whole screen; with no thread
     * mode given, it runs on the posting thread.
     */
    @Subscribe
    fun activateCard(event: updatePointCardEvent) {
        initView()
    }
}
