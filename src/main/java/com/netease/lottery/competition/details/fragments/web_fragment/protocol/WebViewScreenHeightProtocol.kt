/*
 * Gives a web page the screen size and the height from the WebView's top down to the screen
 * bottom. The page can ask for it through "getWebViewScreenHeight", which returns the cached
 * height; that height stays 0 until the first event. The handler is subscribed to EventBus between
 * the create and destroy of the fragment's view lifecycle. Each SwitchOptions event recomputes the
 * height and pushes "setWebViewScreenHeight" only when something changed or the event is enabled.
 */
package com.netease.lottery.competition.details.fragments.web_fragment.protocol

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.SwitchOptions
import com.netease.lottery.manager.web.protocol.ProtocolHandler
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.DensityUtil
import com.netease.sdk.view.WebViewContainer
import com.netease.lottery.manager.web.protocol.JsCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebViewScreenHeightProtocol(
    private val mFragment: BaseFragment,
    private val mWebView: WebViewContainer
) : ProtocolHandler<Any> {
    /**
     * 上一次计算获得的可用高度
     */
    private var availableHeight = 0
    /**
     * 上一次计算时WebView的高度
     */
    private var lastWebViewHeight = 0

    private val mObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            EventBus.getDefault().register(this@WebViewScreenHeightProtocol)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            EventBus.getDefault().unregister(this@WebViewScreenHeightProtocol)
        }
    }

    init {
        // Ties EventBus registration to the fragment's view lifecycle, so the subscription ends
        // when the view is destroyed.
        mFragment.viewLifecycleOwner.lifecycle.addObserver(mObserver)
    }

    override fun getParamClass() = Any::class.java

    override fun getKey() = "getWebViewScreenHeight"

    override fun handle(param: Any?, callback: JsCallback?) {
        val model = WebViewScreenHeightModel(
            DensityUtil.getScreenWidth(mFragment.activity),
            DensityUtil.getScreenHeight(mFragment.activity),
            availableHeight
        )
        callback?.onResult(model)
    }

    @Subscribe
    fun updateWebViewScreenHeight(event: SwitchOptions?) {
        val coordinate = IntArray(2)
        mWebView.visibility
        mWebView.getLocationOnScreen(coordinate)
        // For example, a screen height of 2000 with the WebView top at y=600 leaves 1400 for the
        // page.
        val availableWebViewHeight = DensityUtil.getScreenHeight(mFragment.activity) - coordinate[1]
        // Skips the push when neither the available height nor the WebView's own height changed,
        // unless a non-null enabled event forces a resend.
        if (availableHeight == availableWebViewHeight
            && mWebView.height == lastWebViewHeight
            && !(event != null && event.enabled)
        ) {
            return
        }
        // Caches both values, so the next event compares against them and handle returns this
        // height.
        availableHeight = availableWebViewHeight
        lastWebViewHeight = mWebView.height

        val model = WebViewScreenHeightModel(
            DensityUtil.getScreenWidth(mFragment.activity),
            DensityUtil.getScreenHeight(mFragment.activity),
            availableHeight
        )
        mWebView.sendMessage("setWebViewScreenHeight", model)
    }

    data class WebViewScreenHeightModel(
        val screenWidth: Int? = null,
        val screenHeight: Int? = null,
        val webViewVisibilityHeight: Int? = null
    ) : BaseModel()
}
