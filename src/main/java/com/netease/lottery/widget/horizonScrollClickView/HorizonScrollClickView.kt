/*
 * Scrolls one child view across a horizontal container with an ObjectAnimator on translationX, and
 * reports progress to a ScrollListener. A caller first supplies the child, either as text placed
 * in an inflated layout or as a ready BaseChildScrollView. It may then set the direction and
 * listener before calling startScroll. The child stays invisible until startScroll's posted block
 * sizes and positions it and starts the animation. The running flag, the animator and the child
 * are shared between startScroll, pause, stop, the click toggle and the animator callbacks. The
 * end callback clears the child and the animator, so each finished pass needs a new child before
 * another scroll.
 */
package com.netease.lottery.widget.horizonScrollClickView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R

/**
 * A click on the container toggles between pause and start, and start resumes a paused animation.
 */
class HorizonScrollClickView : LinearLayout, View.OnClickListener {

    constructor(context: Context) : super(context) {
        this.context = context
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        setup()
    }

    /**
     * Both overrides return true unconditionally, so any state that checks focus or selection
     * always sees this view as focused and selected.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun isSelected(): Boolean {
        return true
    }

    // 跑马灯结束后左侧残留的宽度margin值
    private var marginStart = 0f

    // 跑马灯开始的时候右侧需要移动的距离，防止第一个字露出
    private var marginEnd = 0f

    /**
     * In mode 1, startScroll leaves a supplied view at its own size. In mode 0, it may shrink the
     * text layout to the text width.
     */
    private var viewMode = 0       // 0 代表字符串模式   1代表View模式

    /**
     * Set by startScroll and cleared by pause and stop. onClick reads it to choose between pausing
     * and starting.
     */
    private var running = false

    private var childView: BaseChildScrollView? = null

    private var listener: ScrollListener? = null

    private var animator: ObjectAnimator? = null

    private val context: Context

    /**
     * Milliseconds of animation per pixel of travel, so the speed stays the same whatever the
     * distance.
     */
    private val speedFactor = 15


    /**
     * With 0 the child moves from left of the container to its right edge. With any other value it
     * moves the other way.
     */
    private var direction = 0

    private fun setup() {
        setOnClickListener(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    internal fun setChildView(view: BaseChildScrollView) {
        removeAllViews()
        childView = view
        // The child is kept invisible until startScroll has positioned it off-screen, so it never
        // shows at its resting place.
        childView!!.visibility = View.INVISIBLE
        viewMode = 1
        addView(view)
    }

    internal fun setViewText(text: String) {
        removeAllViews()

        childView = BaseChildScrollView(context, R.layout.item_chat_top)
        childView?.let {
            it.findViewById<TextView>(com.netease.Lottomat.R.id.vContent)?.let {
                it.text = text
            }
        }

        childView?.visibility = View.INVISIBLE
        viewMode = 0
        addView(childView)
    }

    internal fun setDirection(direction: Int) {
        this.direction = direction
    }

    internal fun setListenerHorizon(listenerHorizon: ScrollListener) {
        if (null != animator) {
            // Dropping the old animator's listeners means a running pass no longer reports, and
            // its end no longer clears the child or the animator.
            animator!!.removeAllListeners()
        }
        listener = listenerHorizon
    }

    private fun runAnimation(
        view: View,
        startWidth: Float,
        endWidth: Float,
        distance: Float,
        loopCount: Int
    ) {
        var repeat = loopCount
        var currentRepeat = 1
        // Listeners are removed before cancel because cancel triggers onAnimationEnd. Otherwise
        // the old pass would null the child and animator and fire onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(view, "translationX", startWidth, endWidth)
        animator?.interpolator = LinearInterpolator()
        // For example, a distance of 1300 px gives 1300 × 15 = 19500 ms per pass.
        animator?.duration = (distance * speedFactor).toLong()
        animator?.repeatCount = repeat

        if (null != animator) {
            animator!!.removeAllListeners()
        }

        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (null != listener) {
                    listener!!.onStart()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                childView = null
                animator = null
                if (null != listener) {
                    listener!!.onEnd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                // currentRepeat starts at 1. With loopCount 2, the two repeats report onRepeat(2)
                // and onRepeat(3). A negative count such as ValueAnimator.INFINITE makes every
                // repeat call onPause.
                if (currentRepeat <= repeat) {
                    currentRepeat += 1
                    listener?.onRepeat(currentRepeat)
                } else {
                    listener?.onPause()
                }
            }
        })
        animator?.start()
    }

    /**
     * 开始文字或动画，自行控制start与stop
     * start 重新开始  resume继续 pause暂停
     */
    fun startScroll(loopCount: Int) {
        running = true
        // A paused animator is resumed in place rather than rebuilt, which keeps its position and
        // repeat count.
        if (animator != null && animator!!.isPaused) {
            animator?.resume()
            return
        }
        // Posting defers the work until after layout, so the measured widths and this view's width
        // are known.
        this.post {
            // A text child that measured as wide as the container is narrowed to its measured text
            // width, so it travels by its content.
            if (childView != null && childView!!.measuredWidth == this@HorizonScrollClickView.width) {
                if (viewMode == 1) {
                    return@post
                }
                val textView = childView?.findViewById<TextView>(com.netease.Lottomat.R.id.vContent)
                val paint = textView?.paint
                val width =
                    if (textView != null && paint != null) paint.measureText(textView.text.toString())
                        .toInt() else 0
                val layoutParams = childView?.layoutParams
                layoutParams?.width = width
                childView?.layoutParams = layoutParams
            }
            childView?.visibility = View.VISIBLE
            val animWidth = childView?.let {
                // Takes the larger of the measured width and the layout width just assigned.
                Math.max(it.measuredWidth, it.layoutParams.width)
            } ?: 0
            // For example, child 300, container 1000, no margins: start -300, end 1000,
            // distance 1300.
            val startWidth = -animWidth - marginStart
            // Here width is this container's width, because the text width above is scoped to the
            // if block.
            val endWidth = width + marginEnd
            val distance = endWidth - startWidth

            if (direction == 0) {
                childView?.let {
                    runAnimation(it, startWidth, endWidth, distance, loopCount)
                }
            } else {
                childView?.let {
                    runAnimation(it, endWidth, startWidth, distance, loopCount)
                }
            }
        }
    }

    fun start() {
        // A repeat count of 0 means a single pass.
        startScroll(0)
    }

    /**
     * 暂停动画
     */
    fun pause() {
        running = false
        animator?.pause()
    }

    fun stop() {
        running = false
        // Cancelling also ends the animator, so the end callback fires onEnd and clears the child
        // and the animator.
        animator?.cancel()
    }

    override fun onClick(v: View) {
        if (running) {
            pause()
        } else {
            start()
        }
    }
}
