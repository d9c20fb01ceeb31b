/*
 * Hosts an H5 page in a fragment and bridges it to native features through named protocol
 * handlers. onViewCreated drives the setup: subclass view hooks first, then registerProtocols,
 * which registers each WebProtocol on the container from the abstract getWebViewContainer, then
 * the abstract loadContent. The fragment's resume, pause and view destruction are passed on to the
 * same container, which is fetched anew on every call rather than stored. Subclasses can extend
 * registerProtocols, calling super to keep the shared set, and read the launch URL through
 * getLoadUrl.
 */
package com.netease.lottery.manager.web.fragment

import android.os.Bundle
import android.view.View
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.manager.web.protocol.CancelAccountProtocol
import com.netease.lottery.manager.web.protocol.CloseAndToBalanceProtocol
import com.netease.lottery.manager.web.protocol.CloseWebViewProtocol
import com.netease.lottery.manager.web.protocol.EventBusProtocol
import com.netease.lottery.manager.web.protocol.FollowExpertProtocol
import com.netease.lottery.manager.web.protocol.GalaxyEventOldProtocol
import com.netease.lottery.manager.web.protocol.GalaxyEventProtocol
import com.netease.lottery.manager.web.protocol.GestureProtocol
import com.netease.lottery.manager.web.protocol.GetUserInfoProtocol
import com.netease.lottery.manager.web.protocol.LocalDataGetProtocol
import com.netease.lottery.manager.web.protocol.LocalDataSetProtocol
import com.netease.lottery.manager.web.protocol.LiveRemindSurpriseMatchProtocol
import com.netease.lottery.manager.web.protocol.LoginProtocol
import com.netease.lottery.manager.web.protocol.OpenNativeActivityProtocol
import com.netease.lottery.manager.web.protocol.PageInfoProtocol
import com.netease.lottery.manager.web.protocol.PayEventProtocol
import com.netease.lottery.manager.web.protocol.PurchaseThreadProtocol
import com.netease.lottery.manager.web.protocol.SetHomeBetTimeProtocol
import com.netease.lottery.manager.web.protocol.ShareProtocol
import com.netease.lottery.manager.web.protocol.SoundPlayingProtocol
import com.netease.lottery.manager.web.protocol.UpdateAppVersionProtocol
import com.netease.lottery.manager.web.protocol.UpdateUserInfoProtocol
import com.netease.lottery.manager.web.protocol.WebProtocol
import com.netease.sdk.handler.SchemeMethod
import com.netease.sdk.view.WebViewContainer

/**
 * Subclasses supply the web container and load the page in loadContent; the URL comes from the
 * "web_view_key" argument.
 */
abstract class BaseNEWebFragment : LazyLoadBaseFragment() {

    /**
     * Read from the arguments once, on first access, and cached after that; null when there are no
     * arguments or no such key.
     */
    private val urlProvider: String? by lazy {
        arguments?.getString("web_view_key")
    }

    /**
     * Each lifecycle forward and each registration calls this again; a null result makes every
     * caller here skip its container call without error.
     */
    abstract fun getWebViewContainer(): WebViewContainer?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: initViews runs first, then protocols are registered, and loadContent
        // loads the page last, so handlers exist before the page can call them.
        super.onViewCreated(view, savedInstanceState)

        initViews()

        registerProtocols()

        loadContent()
    }

    override fun onResume() {
        super.onResume()
        getWebViewContainer()?.resume()
    }

    override fun onPause() {
        super.onPause()
        getWebViewContainer()?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment view is still attached while onDestroyView runs, so a container found
        // through the view can still be destroyed here.
        getWebViewContainer()?.destroy()
    }

    open fun initViews() {}

    /**
     * Gives the container the first chance at a back press; when it reports the press as handled,
     * this returns true without asking the base class.
     */
    override fun isFullScreen(): Boolean =
        if (getWebViewContainer()?.handleBackPressed() == true) true else super.isFullScreen()

    /**
     * 注册协议
     */
    protected fun registerProtocol(protocol: WebProtocol<*>) {
        // Protocols with a null or blank name are dropped, because the name is the key the handler
        // is registered under.
        if (protocol.getName().isNullOrBlank()) return
        // Every handler goes into the "common" group; the cast throws ClassCastException for a
        // WebProtocol that is not also a SchemeMethod, and nothing is registered while there is no
        // container.
        getWebViewContainer()?.registerCallbackHandler(
            protocol.getName(),
            "common",
            protocol as SchemeMethod<*>
        )
    }

    /**
     * 注册协议
     */
    open fun registerProtocols() {
        // pageInfo is read at registration time, so this protocol gets the link info that pageInfo
        // holds when onViewCreated runs.
        registerProtocol(OpenNativeActivityProtocol(activity,pageInfo.createLinkInfo()))
        registerProtocol(GetUserInfoProtocol())
        registerProtocol(UpdateUserInfoProtocol())
        registerProtocol(CancelAccountProtocol(activity))
        registerProtocol(CloseAndToBalanceProtocol(activity))
        registerProtocol(GestureProtocol(activity))
        //关闭WebView
        registerProtocol(CloseWebViewProtocol(activity))
        //分享协议
        registerProtocol(ShareProtocol(activity))
        //登录协议
        registerProtocol(LoginProtocol(this))
        //关注专家
        registerProtocol(FollowExpertProtocol(this))
        //购买当前帖子协议
        registerProtocol(PurchaseThreadProtocol())
        registerProtocol(LiveRemindSurpriseMatchProtocol())
        //检查更新
        registerProtocol(UpdateAppVersionProtocol(activity))
        //充值事件
        registerProtocol(PayEventProtocol(this, getWebViewContainer()))
        //本地数据储存
        registerProtocol(LocalDataSetProtocol())
        registerProtocol(LocalDataGetProtocol())
        registerProtocol(GalaxyEventProtocol())
        registerProtocol(GalaxyEventOldProtocol())
        registerProtocol(PageInfoProtocol(this))
        registerProtocol(SoundPlayingProtocol(this))
        registerProtocol(SetHomeBetTimeProtocol())
        EventBusProtocol(this, getWebViewContainer())
    }

    /**
     * Returns the cached "web_view_key" argument, or null when it was not supplied.
     */
    protected fun getLoadUrl(): String? {
        return urlProvider
    }

    abstract fun loadContent()

    companion object

}
