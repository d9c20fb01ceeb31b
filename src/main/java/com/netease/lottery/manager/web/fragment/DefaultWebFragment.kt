/*
 * Shows a URL in a general-purpose H5 page built on a DefaultWebView from the fragment_base_neweb
 * layout. All companion entry points pack linkInfo, title and URL into a Bundle and start this
 * class inside FragmentContainerActivity. The fragment then copies the title into pageInfo and
 * gets the URL through the base class. On top of the shared protocols, it registers two that take
 * the DefaultWebView itself. After starting the load, it strips the web view's chrome when the URL
 * or the arguments ask for a hidden navigation bar.
 */
package com.netease.lottery.manager.web.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.manager.web.protocol.NavHiddenProtocol
import com.netease.lottery.manager.web.protocol.SetTitleProtocol
import com.netease.sdk.h5default.DefaultWebView
import com.netease.sdk.view.WebViewContainer

/**
 * 通用webview
 */
class DefaultWebFragment : com.netease.lottery.manager.web.fragment.BaseNEWebFragment() {

    /**
     * Bundle.getString with a default also returns that default for a key mapped to null, so a
     * null title passed to launch reads back as the default; the value is null only when there are
     * no arguments.
     */
    private val titleProvider: String? by lazy {
        arguments?.getString("web_title", "")
    }

    override fun getWebViewContainer(): WebViewContainer? {
        // The container is the inner container of the DefaultWebView, found by id on each call; it
        // is null before the view exists.
        return view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)?.webVeiwContainer
    }

    override fun initPageInfo() {
        super.initPageInfo()
        if (arguments == null) return
        // The title becomes the page-info _pt field; with no arguments, the base page info is left
        // unchanged.
        pageInfo._pt = getTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_base_neweb, container, false)
    }

    override fun registerProtocols() {
        super.registerProtocols()
        // requireView throws when there is no view, but that cannot happen here, because
        // registerProtocols runs from onViewCreated.
        registerProtocol(NavHiddenProtocol(this, requireView().findViewById(R.id.vDefaultWebView)))
        registerProtocol(SetTitleProtocol(this, requireView().findViewById(R.id.vDefaultWebView)))
    }

    override fun loadContent() {
        view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)
            ?.loadUrl(getLoadUrl(), false)
        // Hiding is decided after the load starts; for a URL whose query has navhidden=1, the web
        // view turns transparent and loses its progress bar, navigation bar and back/close
        // buttons.
        if (isNavHidden()) {
            view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)?.setWebViewTransparent()
            view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)?.hideProgressBar()
            view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)?.hideNaviBar()
            view?.findViewById<DefaultWebView>(R.id.vDefaultWebView)?.hideBackAndCloseView()
        }
    }

    private fun isNavHidden(): Boolean {
        // Any exception thrown while parsing or reading ends the check with false, even when the
        // title-bar argument would have returned true.
        try {
            val uri = Uri.parse(getLoadUrl())
            val value = uri.getQueryParameter("navhidden")
            // Only the exact string 1 counts; navhidden=true or navhidden=0 fall through to the
            // argument check.
            if (value != null && value == "1") {
                return true
            }
            val bundle = arguments
            if (bundle != null) {
                val isTitleBarGone =
                    bundle.getBoolean("web_is_title_bar_gone", false)
                if (isTitleBarGone) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun getTitle(): String? {
        return titleProvider
    }

    companion object {
        /** Opens [url] in a DefaultWebFragment page; linkInfo goes under "LINK_INFO" for the page info. */
        @JvmStatic
        fun launch(context: Context?, linkInfo: LinkInfo?, title: String?, url: String?) {
            // The launch, open, start and openUrl overloads all route here, and those without a
            // linkInfo parameter pass null.
            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", linkInfo)
            bundle.putString("web_title", title)
            // The key must match the one BaseNEWebFragment reads for its URL.
            bundle.putString("web_view_key", url)
            FragmentContainerActivity.startFromContext(context, DefaultWebFragment::class.java.name, bundle)
        }

        @JvmStatic
        fun launch(context: Context?, title: String?, url: String?) = launch(context, null, title, url)

        @JvmStatic
        fun open(context: Context?, linkInfo: LinkInfo?, title: String?, url: String?) = launch(context, linkInfo, title, url)

        @JvmStatic
        fun open(context: Context?, title: String?, url: String?) = launch(context, null, title, url)

        @JvmStatic
        fun start(context: Context?, linkInfo: LinkInfo?, title: String?, url: String?) = launch(context, linkInfo, title, url)

        @JvmStatic
        fun start(context: Context?, title: String?, url: String?) = launch(context, null, title, url)

        @JvmStatic
        fun openUrl(context: Context?, title: String?, url: String?) = launch(context, null, title, url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
