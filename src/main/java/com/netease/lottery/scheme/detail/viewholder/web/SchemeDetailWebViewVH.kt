/*
 * Renders HTML content in a list row through a WebViewContainer that loads a bundled article page
 * and receives the body via a replaceBody script call. Construction loads that page, installs the
 * UI callback and three bridge handlers, and ties the web view's destruction to the fragment's
 * view lifecycle. bindData sizes the view and shows or hides it, then posts the cleaned content to
 * replaceBody. replaceBody escapes the content and runs the script once the page has loaded;
 * before that, the raw body waits in pendingBody and onPageFinished replays it. bodyTexts and
 * imageRequests are cleared each time replaceBody accepts a non-empty body.
 */
package com.netease.lottery.scheme.detail.viewholder.web

import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.LoadImageRequest
import com.netease.lottery.new_scheme.NewSchemeDetailAdapter
import com.netease.lottery.new_scheme.view.ImageListView
import com.netease.lottery.new_scheme.viewholder.webprotocol.LoadImageHandler
import com.netease.lottery.new_scheme.viewholder.webprotocol.NotifyHeightHandler
import com.netease.lottery.new_scheme.viewholder.webprotocol.ShowImageHandler
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.SchemeWebView
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.sdk.view.WebViewContainer
import com.netease.sdk.web.webinterface.WebViewHost

class SchemeDetailWebViewVH(
    mFragment: BaseFragment,
    mAdapter: ImageListView,
    itemView: View
) : BaseViewHolder<BaseListModel>(itemView) {
    companion object {
        @JvmStatic
        fun create(
            fragment: BaseFragment,
            adapter: ImageListView,
            parent: ViewGroup
        ): SchemeDetailWebViewVH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_scheme_webview, parent, false)
            return SchemeDetailWebViewVH(fragment, adapter, v)
        }
    }

    /**
     * These are public, so the handlers built with this holder in init can reach them.
     */
    val bodyTexts = SparseArray<String>()
    val imageRequests = SparseArray<LoadImageRequest>()

    /**
     * This is the last bound model, compared by identity in bindData so that rebinding the same
     * instance does not reload the body.
     */
    private var contentModel: ApiSchemeDetail.SchemeWebViewContentModel? = null
    /**
     * It is set after a successful load of the article page and never cleared here, so later
     * bodies go straight to executeScript.
     */
    private var pageLoaded = false
    // Body received before the page finished loading; injected in onPageFinished
    private var pendingBody: String? = null

    private val mUIUpdater = object : WebViewContainer.UIUpdater {
        override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        }

        override fun onPageStarted(host: WebViewHost?, url: String?) {
        }

        override fun onPageFinished(host: WebViewHost?, url: String?, success: Boolean) {
            // Only a successful load of the bundled article page counts; other URLs or failed
            // loads leave pageLoaded false and keep any body queued.
            if(success && "file:///android_asset/web/article.html" == url){
                pageLoaded = true
                if(pendingBody!=null){
                    // The queued body is still unescaped, so replaceBody escapes it exactly once
                    // here.
                    itemView.post {
                        // pendingBody is read when the posted block runs, so the body queued most
                        // recently by then is the one injected.
                        replaceBody(pendingBody)
                    }
                }
            }
        }

        override fun setProgress(progress: Int) {
        }

        override fun setProgressAlpha(alpha: Float) {
        }

        override fun setProgressVisibility(visibility: Int) {
        }

        override fun onUpdateBackForward(type: Int, enabled: Boolean) {
        }

        override fun onReceivedTitle(title: String?) {
        }

        override fun onUIHideCustomView() {
        }

        override fun onUIShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        }

        override fun onReady(host: WebViewHost?) {
        }

        override fun onReceivedRightGestureEnable(enabled: Boolean) {
        }
    }

    /**
     * It is added to the fragment's view lifecycle in init, so the web view is destroyed together
     * with the fragment's view.
     */
    private val mObserver = DestroyObserver(itemView)

    init {
        itemView.findViewById<WebViewContainer>(R.id.vWebView)
            .setUIUpdate(mUIUpdater)
        itemView.findViewById<WebViewContainer>(R.id.vWebView)
            .loadUrl("file:///android_asset/web/article.html")

        // Each handler is registered under its own name in the common group; LoadImageHandler and
        // ShowImageHandler also receive this holder, and ShowImageHandler also receives the
        // ImageListView.
        val notifyHeightHandler = NotifyHeightHandler(itemView.findViewById(R.id.vWebView))
        itemView.findViewById<WebViewContainer>(R.id.vWebView).registerCallbackHandler(notifyHeightHandler.getName(), "common", notifyHeightHandler)
        val loadImageHandler = LoadImageHandler(this, itemView.findViewById(R.id.vWebView))
        itemView.findViewById<WebViewContainer>(R.id.vWebView).registerCallbackHandler(loadImageHandler.getName(), "common", loadImageHandler)

        val showImageHandler = ShowImageHandler(this, mAdapter)
        itemView.findViewById<WebViewContainer>(R.id.vWebView).registerCallbackHandler(
            showImageHandler.getName(),
            "common",
            showImageHandler
            )

        mFragment.viewLifecycleOwner.lifecycle.addObserver(mObserver)
    }

    override fun bindData(model: BaseListModel?) {
        // Models of any other type are ignored, and the content already in the page stays in
        // place.
        if (model !is ApiSchemeDetail.SchemeWebViewContentModel) {
            return
        }
        if (model === this.contentModel) {
            return
        }
        this.contentModel = model

        val param: ViewGroup.LayoutParams = itemView.findViewById<WebViewContainer>(R.id.vWebView).layoutParams
        // The height is reset to 130 dp on every new model, so a height left by the previous body
        // does not carry over.
        param.height = SystemUtil.dpToPx(itemView.context, 130f)

        itemView.findViewById<WebViewContainer>(R.id.vWebView).layoutParams = param

        // Null or empty content hides the view and skips injection, so whatever body the page
        // already holds stays there, hidden.
        if (contentModel?.content.isNullOrEmpty()) {
            itemView.findViewById<WebViewContainer>(R.id.vWebView).visibility = View.GONE
            return
        }

        itemView.findViewById<WebViewContainer>(R.id.vWebView).visibility = View.VISIBLE
        itemView.findViewById<WebViewContainer>(R.id.vWebView).post {
            // Unicode line and paragraph separators and the byte-order mark are stripped before
            // escaping; replaceBody ignores the result if it is null or empty.
            replaceBody(contentModel?.content?.replace("[\\u2028\\u2029\\uFEFF]".toRegex(), ""))
        }
    }

    private fun replaceBody(body: String?) {
        itemView.findViewById<WebViewContainer>(R.id.vWebView) ?: return
        if (body.isNullOrEmpty()) return
        Log.e(SchemeWebView.TAG, "replaceBody")
        bodyTexts.clear()
        imageRequests.clear()

        // The body is passed inside a single-quoted JS string literal
        var escapedBody = body.replace("\\", "\\\\")
        // For a body a'b followed by a line break and c, this step and the next two give a‘bc, so
        // the script becomes replaceBody('a‘bc'); backslashes were doubled first so they stay
        // literal.
        escapedBody = escapedBody.replace("'", "‘")
        escapedBody = escapedBody.replace("\n", "")
        escapedBody = escapedBody.replace("\r", "")
        // Before the page is ready, the raw body is queued instead and replaces any earlier queued
        // body; clearing pendingBody after injection keeps a later onPageFinished from replaying
        // it.
        if (pageLoaded) {
            pendingBody = null
            itemView.findViewById<WebViewContainer>(R.id.vWebView).executeScript("replaceBody('$escapedBody')")
        } else
            pendingBody = body
    }
}
