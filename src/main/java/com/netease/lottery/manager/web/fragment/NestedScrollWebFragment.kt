/*
 * Shows an H5 page in a nested-scrolling web view with its own progress bar and network error
 * view, and stays open for subclasses that add protocols through addProtocol. The
 * DefaultNestedScrollWebView is itself the container and is looked up by id each time it is
 * needed. initViews attaches uiUpdater, whose callbacks drive the progress bar, swap the web view
 * for the error view on failure and swap back on a finished page. loadContent checks connectivity
 * first and, when offline, goes straight to the error path instead of loading.
 */
package com.netease.lottery.manager.web.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import com.netease.cm.core.utils.NetUtil
import com.netease.lottery.R
import com.netease.lottery.manager.web.DefaultNestedScrollWebView
import com.netease.lottery.manager.web.protocol.WebProtocol
import com.netease.lottery.widget.nested.NestedScrollNetworkErrorView
import com.netease.sdk.view.WebViewContainer
import com.netease.sdk.web.webinterface.WebViewHost

open class NestedScrollWebFragment : BaseNEWebFragment() {

    /**
     * Unlike DefaultWebFragment, this returns the view found by id directly as the container; it
     * is null while the fragment has no view.
     */
    override fun getWebViewContainer(): WebViewContainer? =
        view?.findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)

    override fun initPageInfo() {
        super.initPageInfo()
        if (arguments == null) return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_base_nested_scroll_neweb, container, false)
    }

    /**
     * The UI updater is attached before loadContent loads the page, so progress and error
     * callbacks reach this fragment from the first load.
     */
    override fun initViews() {
        super.initViews()
        requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
            .setUIUpdate(uiUpdater)
    }

    override fun registerProtocols() {
        super.registerProtocols()
    }

    /**
     * Gives subclasses a way to register extra handlers, under the same rule that skips null or
     * blank names.
     */
    protected fun addProtocol(protocol: WebProtocol<*>) = registerProtocol(protocol)

    /** The nested-scroll web view of this page (it is the container). */
    val webView: WebViewContainer
        get() = requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)

    override fun loadContent() {
        if (!NetUtil.isNetworkAvailable()) {
            // When offline, the error UI appears through the same callback a real load failure
            // uses, with code 404 and a no-network description; the failure for the URL is then
            // reported to the web view, and nothing is loaded.
            uiUpdater.onReceivedError(404, "无网络", getLoadUrl())
            requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
                .reportFailure(getLoadUrl())
        } else {
            view?.findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
                ?.loadUrl(getLoadUrl())
        }
    }

    /**
     *  webview业务回调
     */
    private val uiUpdater = object : WebViewContainer.UIUpdater {
        override fun setProgress(progress: Int) {
            // The progress value is applied exactly as the container reports it, with no clamping.
            requireView().findViewById<ProgressBar>(R.id.vLoading).progress = progress
        }

        override fun onReceivedError(
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // The error view is set up with two image resources and empty text, and its click
            // listener reloads the page with refresh(true).
            view?.findViewById<NestedScrollNetworkErrorView>(R.id.vError)?.setErrorContent(
                0,
                R.mipmap.network_error,
                R.mipmap.no_data,
                "",
                null,
                View.OnClickListener {
                    requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
                        .refresh(true)
                })
            // The error view is shown and the web view set to GONE, so the web view takes no space
            // until a finished page brings it back.
            requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vError).showError(true)
            requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
                .visibility = View.GONE
        }

        // Left empty, like the other bodiless callbacks below, so those events change nothing in
        // this fragment.
        override fun onPageStarted(host: WebViewHost?, url: String?) {
        }

        override fun setProgressVisibility(visibility: Int) {
            requireView().findViewById<ProgressBar>(R.id.vLoading).visibility = visibility
        }

        override fun setProgressAlpha(alpha: Float) {
            requireView().findViewById<ProgressBar>(R.id.vLoading).alpha = alpha
        }

        override fun onUpdateBackForward(
            visibility: Int,
            isCanGoBack: Boolean
        ) {
        }

        override fun onReceivedTitle(title: String?) {
        }

        override fun onUIShowCustomView(
            view: View?,
            callback: WebChromeClient.CustomViewCallback?
        ) {
        }

        override fun onUIHideCustomView() {
        }

        override fun onReady(host: WebViewHost?) {
        }

        override fun onPageFinished(
            host: WebViewHost?,
            url: String?,
            canGoBack: Boolean
        ) {
            // The error view is cleared and the web view shown again only when canGoBack is true;
            // when it is false, both keep their current visibility.
            if (canGoBack) {
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vError)
                    .visibility = View.GONE
                requireView().findViewById<DefaultNestedScrollWebView>(R.id.vDefaultWebView)
                    .visibility = View.VISIBLE
            }
        }

        override fun onReceivedRightGestureEnable(enable: Boolean) {
        }

    }
}
