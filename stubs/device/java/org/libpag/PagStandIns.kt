/*
 * The phone's PAG animation renderer (libpag), for the phone stand-in and the tests: stand-ins for the members the
 * AI expert pages and the chat's gift animation call. The library renders through a native library that does not load
 * on the JVM, and Robolectric cannot instrument its classes to shadow them (their bytecode defeats its frame
 * computation), so these take their place on the test class path (stubs/device is a test source root, ahead of the
 * library's classes). Nothing renders and no file loads (Load answers null, as for a missing file); a view "plays" at
 * once: its listeners hear the start and, unless it repeats forever (repeat count 0), the end. Not part of the app.
 */
package org.libpag

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.view.TextureView

open class PAGComposition

class PAGFile : PAGComposition() {
    companion object {
        @JvmStatic fun Load(path: String?): PAGFile? = null
        @JvmStatic fun Load(assets: AssetManager?, name: String?): PAGFile? = null
    }
}

open class PAGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {
    interface PAGViewListener {
        fun onAnimationStart(view: PAGView?)
        fun onAnimationEnd(view: PAGView?)
        fun onAnimationCancel(view: PAGView?)
        fun onAnimationRepeat(view: PAGView?)
        fun onAnimationUpdate(view: PAGView?)
    }

    private val listeners = mutableListOf<PAGViewListener>()
    private var repeat = 1

    fun addListener(listener: PAGViewListener) { listeners += listener }
    fun setComposition(composition: PAGComposition?) {}
    fun setRepeatCount(count: Int) { repeat = count }
    fun setScaleMode(mode: Int) {}
    fun play() {
        listeners.toList().forEach { it.onAnimationStart(this) }
        if (repeat != 0) listeners.toList().forEach { it.onAnimationEnd(this) }
    }
}
