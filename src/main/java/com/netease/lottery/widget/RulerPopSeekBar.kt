/*
 * A SeekBar that draws a row of value labels and inner tick bars under the track, plus a bitmap
 * bubble over the thumb that shows the progress offset by the first tick value. setRulerList sets
 * the values, the tick count and max, and progress always runs from 0 to last value minus first.
 * Drawing order is track and thumb, then bubble, then ruler. Each ruler pass records label x
 * positions, and onTouchEvent uses them to snap progress to a tapped label. The constructor reads
 * the bubble image and the text style, then widens the padding to make room for them.
 */
package com.netease.lottery.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.netease.Lottomat.R
import com.netease.lottery.R.styleable
import com.netease.lottery.util.LogUtil
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 有刻度、弹窗样式seekbar
 *
 * - 可设置刻度值及间隔
 * - 自定义设置气泡图及文字样式
 *
 */

class RulerPopSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * 刻度值数量
     */
    private var tickCount: Int = 0

    /**
     * 气泡图
     */
    private var thumbImage: Bitmap? = null

    /**
     * 气泡图宽
     */
    private var imageWidth = 0f

    /**
     * 气泡图高
     */
    private var imageHeight = 0f

    /**
     * Width of the current bubble text in paint, measured again on every draw.
     */
    private var textWidth = 0f
    private var progressBounds: Rect? = null

    private var fontMetrics: Paint.FontMetrics? = null
    private var textX = 0f
    private var textY = 0f
    /**
     * First tick value; progress plus this value gives the number shown in the bubble.
     */
    private var minValue = 0
    /**
     * Raw x at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    var dx = 0f

    private val rulerPaint = Paint()
    private val textPaint = Paint()

    /**
     * 刻度值，包括起止和中间刻度点
     */
    private var tickValues: List<Int> = arrayListOf()

    /**
     * 刻度线宽度
     */
    private var rulerWidth = 2

    /**
     * 刻度线颜色
     */
    private var rulerColor: Int = Color.BLACK

    /**
     * 气泡图是否显示在线条上
     */
    private var showTopOfThumb: Boolean = true

    private var valueText = ""
    /**
     * Left x of each label from the last ruler draw; the index matches tickValues.
     */
    private val tickPositions = mutableListOf<Float>()
    /**
     * A tap within 50 px either side of a label's x counts as a hit.
     */
    private val touchTolerance = 50f

    private var textSize = 0f
    private var textColor = 0
    private var imageResId = 0
    var paint: Paint

    /**
     * 气泡文字的对齐方式
     */
    private val textGravity = 4352

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, styleable.RulerPopSeekBar, defStyleAttr, 0
        )
        val n = a.indexCount
        // Only attributes actually set in XML are visited; the others keep their zero defaults.
        for (i in 0 until n) {
            val index = a.getIndex(i)
            when (index) {
                styleable.RulerPopSeekBar_rpsb_imageResId -> {
                    imageResId = a.getResourceId(index, R.mipmap.ic_launcher)
                }

                styleable.RulerPopSeekBar_rpsb_textColor -> {
                    textColor = a.getColor(index, Color.BLACK)
                }

                styleable.RulerPopSeekBar_rpsb_textSize -> {
                    textSize = a.getDimension(index, 15f)
                }
            }
        }
        a.recycle()
        // Must run before setPadding, which sizes the padding from the bitmap. For a 60x40 image
        // and textSize 15, padding is 30, 50, 30, 22.
        getImgWH()
        paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.color = textColor
        setPadding(
            ceil(imageWidth).toInt() / 2,
            ceil(imageHeight).toInt() + 10,
            ceil(imageWidth).toInt() / 2,
            (textSize * 1.5).toInt()
        )
        initPaints()
    }

    /**
     * 绘制刻度线和刻度文字
     */
    private fun drawRuler(canvas: Canvas) {
        if (width <= 0 || tickCount <= 0) return
        val rulerSpacing: Double = (width - paddingLeft - paddingRight - tickCount * rulerWidth).toDouble() /
                ((tickValues.lastOrNull() ?: 0) - (tickValues.firstOrNull() ?: 0))
        val vStartPaddingValue: Int = tickValues.firstOrNull() ?: 0
        // Offset that centres a bar of minimumHeight within the content height.
        val vStartPadding: Int = (height - paddingTop - paddingBottom) / 2 - minimumHeight / 2
        val vMax = vStartPadding + paddingTop + minimumHeight // 绘制刻度高度
        val thumbBounds = thumb?.bounds //特别是第1次和最后1次不绘制

        // Only the inner values 1 to tickCount get bars; the first and last values get labels
        // only. With 634 px spread over a range of 100, the value 50 sits at paddingLeft + 317.
        for (i in 1..tickCount) {
            val tickLeft = (paddingLeft + ((tickValues.getOrNull(i) ?: 0) - vStartPaddingValue) * rulerSpacing).toDouble()
            val tickRight = tickLeft + rulerWidth
            // When the bubble sits on top, every bar is drawn; otherwise a bar lying wholly inside
            // the thumb bounds is skipped.
            if (showTopOfThumb || //滑块部分不绘制（气泡图显示在头顶）
                thumbBounds == null ||
                !(tickLeft - paddingLeft > thumbBounds.left && tickRight - paddingLeft < thumbBounds.right)
            ) {
                canvas.drawRect(
                    tickLeft.toFloat(),
                    (vStartPadding + paddingTop).toFloat(),
                    tickRight.toFloat(),
                    vMax.toFloat(),
                    rulerPaint
                )
            }
        }
        //绘制文字
        tickPositions.clear()
        // fontMetrics.top is negative, so the label tops line up with the bottom of the content
        // area.
        val textY = height - paddingBottom - textPaint.fontMetrics.top
        // Covers every value, including both ends. The first label is left-aligned, the last is
        // right-aligned so it ends at its position, and the rest are centred. Unlike the bars,
        // label x adds i * rulerWidth.
        for (i in 0..(tickCount + 1)) {
            val textX = when (i) {
                0 -> {
                    (paddingLeft - rulerWidth / 2 + 0).toFloat()
                }

                tickCount + 1 -> {
                    val text = tickValues.getOrNull(i).toString()
                    (rulerSpacing * ((tickValues.getOrNull(i) ?: 0) - vStartPaddingValue) + i * rulerWidth - rulerWidth / 2 + paddingLeft - textPaint.measureText(
                        text
                    )).toFloat()
                }

                else -> {
                    val text = tickValues.getOrNull(i).toString()
                    (rulerSpacing * ((tickValues.getOrNull(i) ?: 0) - vStartPaddingValue) + i * rulerWidth - rulerWidth / 2 + paddingLeft - textPaint.measureText(
                        text
                    ) / 2).toFloat()
                }
            }
            // If this fails, labels are neither drawn nor recorded, so taps cannot snap to them.
            if (showTopOfThumb || thumbBounds == null) {
                tickPositions.add(textX)
                canvas.drawText(tickValues.getOrNull(i).toString(), textX, textY, textPaint)
            }
        }
    }

    /**
     * 绘制气泡图和绘制气泡图中的文字
     */
    private fun drawValueText(canvas: Canvas) {
        // Runs first so valueText, textWidth and textY match the current progress.
        updateTextMetrics()
        progressBounds = progressDrawable.bounds
        progressBounds?.let {
            var dX = 0f
            var dY = 0f
            // coerceAtLeast(1) avoids dividing by zero before a list is set. Integer maths: track
            // 640, progress 50, max 100 gives 320. Because the left padding is half the image
            // width, the bitmap's centre lines up with the thumb.
            dX = (it.width() * progress / max.coerceAtLeast(1)).toFloat()
            dY = (it.top - 10).toFloat()
            // Centres the text across the bitmap: bubble left plus half the leftover width.
            val textX =
                it.width() * progress / max.coerceAtLeast(1) + (imageWidth - textWidth) / 2

            thumbImage?.let { image ->
                canvas.drawBitmap(image, dX, dY, paint)
            }
            // The baseline adds 4% of the image height to the offset within the image.
            canvas.drawText(
                valueText,
                textX,
                (textY + dY + imageHeight * 0.08 / 2).toFloat(),
                paint
            )
        }
    }

    private fun initPaints() {
        rulerPaint.color = rulerColor
        rulerPaint.isAntiAlias = true
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.color = Color.parseColor("#999999")
    }

    private fun updateTextMetrics() {
        fontMetrics = paint.fontMetrics
        // For example, progress 30 with minValue 20 gives "50积分".
        valueText = "${progress + minValue}积分"

        LogUtil.e("seekbar", "progress: $progress")

        textWidth = paint.measureText(valueText)
        fontMetrics?.let {
            val margin: Int = 10
            // Each branch pairs a horizontal anchor with one vertical rule: centred minus margin,
            // top (-ascent), or bottom (imageHeight - bottom). For height 40, ascent -14 and
            // descent 4, the centred rule gives 20 - 4 + 9 - 10 = 15.
            when (textGravity) {
                257 -> {
                    textX = textWidth / 2
                    textY =
                        imageHeight / 2 - it.descent + (it.descent - it.ascent) / 2 - margin
                }

                65537 -> {
                    textX = textWidth / 2
                    textY = -it.ascent
                }

                1048577 -> {
                    textX = textWidth / 2
                    textY = imageHeight - it.bottom
                }

                272 -> {
                    textX = imageWidth - textWidth / 2
                    textY =
                        imageHeight / 2 - it.descent + (it.descent - it.ascent) / 2 - margin
                }

                65552 -> {
                    textX = imageWidth - textWidth / 2
                    textY = -it.ascent
                }

                1048592 -> {
                    textX = imageWidth - textWidth / 2
                    textY = imageHeight - it.bottom
                }

                4352 -> {
                    textX = imageWidth / 2
                    textY =
                        imageHeight / 2 - it.descent + (it.descent - it.ascent) / 2 - margin
                }

                69632 -> {
                    textX = imageWidth / 2
                    textY = -it.ascent
                }

                1052672 -> {
                    textX = imageWidth / 2
                    textY = imageHeight - it.bottom
                }
            }
        }
    }

    private fun getImgWH() {
        // If no bitmap decodes, both sizes stay 0 and the padding leaves no room for a bubble.
        thumbImage = BitmapFactory.decodeResource(resources, imageResId)
        imageWidth = thumbImage?.width?.toFloat() ?: 0f
        imageHeight = thumbImage?.height?.toFloat() ?: 0f
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bubble and ruler are drawn after super, so they appear over the track and thumb.
        drawValueText(canvas)
        drawRuler(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 重绘
        invalidate()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dx = event.rawX
            }

            MotionEvent.ACTION_UP -> {
                // Under 10 px of travel counts as a tap. The first label within tolerance sets
                // progress to its value minus the first value, and the event is consumed without
                // reaching super. Drags and misses fall through to normal seeking.
                if (abs(event.rawX - dx) < 10) {
                    tickPositions.forEachIndexed { index, position ->
                        if (position - touchTolerance <= event.x && event.x <= position + touchTolerance) {
                            val tickValue = tickValues.getOrNull(index)
                            tickValue?.let {
                                progress = it - (tickValues.firstOrNull() ?: 0)
                            }
                            return true
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * 设置刻度线的颜色
     *
     * @param rulerColor 要设置的颜色
     */
    fun setRulerColor(rulerColor: Int) {
        this.rulerColor = rulerColor
        // The paint is updated as well because initPaints only ran once, in init.
        rulerPaint.color = rulerColor
        requestLayout()
    }

    /**
     * 设置刻度线的刻度值列表
     *
     * @param list 刻度值列表(顺序,最小值~最大值)
     */
    fun setRulerList(list: List<Int>) {
        tickValues = list
        // For [20, 40, 60, 80]: tickCount 2, minValue 20, max 60. Fewer than three values gives
        // tickCount of zero or less, so drawRuler returns early.
        tickCount = list.size - 2
        minValue = tickValues.getOrNull(0) ?: 0
        max = (tickValues.lastOrNull() ?: 0) - minValue
        requestLayout()
    }

    /**
     * 设置刻度线的宽度
     *
     * @param rulerWidth 刻度线宽度(px)
     */
    fun setRulerWidth(rulerWidth: Int) {
        // Changes both the bar spacing and the label offsets in drawRuler.
        this.rulerWidth = rulerWidth
        requestLayout()
    }

    /**
     * 设置气泡图是展示在滑块上还是进度条下面
     *
     * @param showTopOfThumb true 气泡图显示在头部  false 气泡图显示在底部
     */
    fun setShowTopOfThumb(showTopOfThumb: Boolean) {
        // Decides whether bars under the thumb and all labels, together with their tap targets,
        // are drawn.
        this.showTopOfThumb = showTopOfThumb
        requestLayout()
    }

    companion object {
        const val MARK_GAP: Int = 8
    }
}
