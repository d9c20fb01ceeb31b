/*
 * Destroys the WebViewContainer with id vWebView inside the given view when the observed lifecycle
 * reaches ON_DESTROY; if none is found, nothing happens.
 */
package com.netease.lottery.scheme.detail.viewholder.web

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.R
import com.netease.sdk.view.WebViewContainer

class DestroyObserver(private val view: View) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        view.findViewById<WebViewContainer>(R.id.vWebView)?.destroy()
    }
}
