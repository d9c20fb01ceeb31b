/*
 * Shows a web page in a transparent WebViewContainer, with a transparent network-error view that
 * takes its place when loading fails. loadContent loads loadUrl when the network is up; otherwise
 * it reports an error through the same uiUpdater and loads the container's error page. The
 * uiUpdater set in initViews hides the web view and shows a retry error on failure, and brings the
 * web view back when a page finishes successfully. Retry goes through reload, which falls back to
 * loadContent when the container has no URL yet.
 */
package com.netease.lottery.manager.web.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.netease.Lottomat.R
import com.netease.lottery.databinding.FragmentBaseNewebTransparentBinding
import com.netease.sdk.view.WebViewContainer
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.netease.lottery.util.NetworkUtils
import webcore.WebViewHandle

open class TransparentWebFragment : BaseNEWebFragment() {

    /**
     * Inflated lazily on first access, so onCreateView, webView and the callbacks all share one
     * binding and its views.
     */
    val binding by lazy {
        FragmentBaseNewebTransparentBinding.inflate(layoutInflater)
    }

    override val webView: WebViewContainer
        get() = binding.vDefaultWebView

    open override fun loadContent() {
        if (NetworkUtils.isNetworkAvailable()) {
            binding.vDefaultWebView.loadPage(loadUrl)
        } else {
            // Calls the updater directly so the offline case shows the same retry view as a failed
            // page load.
            uiUpdater.onReceivedError(404, "无网络", loadUrl)
            binding.vDefaultWebView.loadErrorPage(loadUrl)
        }
    }

    override fun initViews() {
        super.initViews()
        // Routes the container's page, error and progress callbacks to uiUpdater, which drives the
        // visibility of both views.
        binding.vDefaultWebView.setUIUpdate(uiUpdater)
        binding.vDefaultWebView.setWebViewTransparent()
        binding.vNetworkError.setBackgroundResource(R.color.transparent)
    }

    private val uiUpdater: WebViewContainer.UIUpdater = object : WebViewContainer.UIUpdater {
        override fun onReady(webContainer: WebViewHandle?) {}
        override fun onPageStarted(webContainer: WebViewHandle?, url: String?) {}
        override fun onPageFinished(webContainer: WebViewHandle?, url: String?, success: Boolean) {
            // Only a successful finish swaps the views back; a failed finish leaves in place the
            // error view that onReceivedError showed.
            if (success) {
                binding.vNetworkError.visibility = View.GONE
                binding.vDefaultWebView.visibility = View.VISIBLE
            }
        }

        override fun onReceivedTitle(title: String?) {}
        override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
            // The retry action calls reload(true), which forces a refresh when a URL is already
            // loaded.
            binding.vNetworkError.showError(0, R.mipmap.network_error, R.mipmap.no_data, "", null
            ) { reload(true) }
            binding.vNetworkError.hasRetry(true)
            binding.vDefaultWebView.visibility = View.GONE
        }

        override fun setProgress(progress: Int) {}
        override fun setProgressAlpha(alpha: Float) {}
        override fun setProgressVisibility(isVisibility: Int) {
            // Mirrors the container's progress visibility as the error view's loading state.
            binding.vNetworkError.loading(isVisibility == View.VISIBLE)
        }

        override fun onUpdateBackForward(curIndex: Int, canGoBack: Boolean) {}
        override fun onReceivedRightGestureEnable(enable: Boolean) {}
        override fun onUIShowCustomView(
            view: View?,
            viewCallback: WebChromeClient.CustomViewCallback?
        ) {
        }

        override fun onUIShowCustomView(
            view: View?,
            viewCallback: IX5WebChromeClient.CustomViewCallback?
        ) {
        }

        override fun onUIHideCustomView() {}
    }



    open fun reload(forceReload: Boolean) {
        binding.vNetworkError.loading(true)
        // With no URL in the container there is nothing to refresh, so the network check and
        // initial load run again instead.
        if (TextUtils.isEmpty(binding.vDefaultWebView.url)) {
            loadContent()
        } else {
            binding.vDefaultWebView.refreshPage(forceReload)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun initPageInfo() {
        super.initPageInfo()
        arguments?.let {
        }
    }
}
