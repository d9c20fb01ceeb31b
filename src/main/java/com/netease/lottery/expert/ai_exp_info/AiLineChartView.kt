/*
 * Draws a list of hit rates as a polyline over a vertically shaded area, with 100 at the top and 0
 * at the bottom, and animates it. setTacticStats stores the values and either runs
 * progressAnimator, which raises the line from the bottom, or draws it at full height at once.
 * When that animation ends, loopAnimator repeats forever. If every value is 100, the line and its
 * dots fade out and back in; otherwise a dot and a glowing tail travel along the line. onLayout
 * sizes the chart area and builds the shaders, and detach and attach pause and resume the loop.
 */
package com.netease.lottery.expert.ai_exp_info

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.netease.lottery.model.TacticStatModel

class AiLineChartView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 折线画笔
    private val linePaint = Paint().apply {
        strokeWidth = 3f
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val glowPaint = Paint().apply {
        strokeWidth = 5f
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    // 圆点内层画笔
    private val innerDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 255
    }

    private val middleDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 153
    }

    /**
     * The dot alphas set here are the full levels that all-100 drawing scales each frame; only the
     * all-100 branch draws outerDotPaint.
     */
    private val outerDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#FFFE4144")
        alpha = 120
    }

    // 添加用于绘制曲线的Path
    private val linePath = Path()

    // 添加用于绘制填充区域的Path
    private val fillPath = Path()

    // 曲线进度动画
    private val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // The end listener refers to loopAnimator, which is declared below; this works because the
        // listener only runs after construction.
        duration = 1000
        interpolator = AccelerateInterpolator()
        addUpdateListener { animation ->
            drawProgress = animation.animatedValue as Float
            invalidate()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // This also fires when onDetachedFromWindow calls end(). The loop then covers its
            // 0-to-2 range in 2000 ms for all-100 data, twice as fast as the default.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后启动循环动画
                loopAnimator.duration = if (all100) 2000L else 4000L
                loopAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    var all100: Boolean = false

    // 添加一个带发光效果的粒子动画
    private val loopAnimator = ValueAnimator.ofFloat(0f, 2f).apply {
        duration = 4000L
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->
            pulseProgress = animation.animatedValue as Float
            invalidate()
        }
    }

    /**
     * Scales every value toward 0 during the first animation; at 0.5, a value of 80 is drawn at
     * height 40.
     */
    private var drawProgress = 0f
    private var pulseProgress = 0f
    private var resumeLoop = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeLoop) {
            resumeLoop = false
            loopAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // end() triggers onAnimationEnd, which starts loopAnimator, so the next line records true
        // and a later reattach restarts the loop.
        if (progressAnimator.isStarted) progressAnimator.end()
        resumeLoop = loopAnimator.isStarted
        loopAnimator.cancel()
        super.onDetachedFromWindow()
    }


    private val measure = PathMeasure()
    private val startPos = FloatArray(2)
    private val endPos = FloatArray(2)
    /**
     * The gradient runs along the straight line from the path's first point to its last,
     * transparent at both ends, so the tail glows in its middle.
     */
    private fun createGradient(path: Path): LinearGradient {
        measure.setPath(path, false)
        measure.getPosTan(0f, startPos, null)
        measure.getPosTan(measure.length, endPos, null)

        val gradientColors = intArrayOf(
                Color.parseColor("#00000000"), // 完全透明
                Color.parseColor("#66DADADA"), // 奶白色发光（40%透明度）
                Color.parseColor("#00000000")  // 完全透明
        )

        val positions = floatArrayOf(0f, 0.5f, 1f)

        return LinearGradient(
                startPos[0], startPos[1],
                endPos[0], endPos[1],
                gradientColors, positions,
                Shader.TileMode.CLAMP
        )
    }

    /**
     * onDraw and onLayout read these fixed 5-pixel insets, not the View's padding attributes.
     */
    private var paddingLeft = 5f
    private var paddingTop = 5f
    private var paddingRight = 5f
    private var paddingBottom = 5f
    private var dataPoints = arrayListOf<Float>()
    private var chartWidth = 0f
    private var chartHeight = 0f

    // 添加发光效果相关的属性
    private var gradient: LinearGradient = LinearGradient(
            0f, 0f, 0f, 0f,
            Color.parseColor("#00000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP

    )

    // 添加用于记录流动发光点位置的属性
    private val pathMeasure = PathMeasure()
    private val posTanBuffer = FloatArray(2)

    private val segmentPath = Path()

    /**
     * Null stats give an empty list, which onDraw skips. Without animation, drawProgress jumps to
     * 1 and no loop starts here.
     */
    fun setTacticStats(stats: List<TacticStatModel>?, isAnime: Boolean) {
        val list = arrayListOf<Float>()
        if (stats != null) {
            for (item in stats) {
                list.add(item.matchesHitRate.toFloat())
            }
        }
        this.setDataPoints(list)
        if (isAnime) {
            progressAnimator.start()
        } else {
            drawProgress = 1f
            invalidate()
        }
    }


    /**
     * This is true even for a single point, though onDraw needs at least two to draw.
     */
    fun hasData(): Boolean = dataPoints.isNotEmpty()

    private fun setDataPoints(points: List<Float>) {
        dataPoints.clear()
        dataPoints.addAll(points)
        all100 = points.isNotEmpty() && points.all { it == 100f }
        if (all100) {
            linePaint.color = Color.parseColor("#FFFE4144")
            linePaint.shader = null
        } else {
            // Restores the alphas that all-100 drawing scaled down, so switching away from all-100
            // data leaves no faded line or dots.
            linePaint.shader = gradient
            linePaint.alpha = 255
            middleDotPaint.alpha = 153
            innerDotPaint.alpha = 255
        }
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataPoints.size < 2) return

        // 计算每个点的x坐标间隔
        val pointWidth = chartWidth / (dataPoints.size - 1)

        // 计算y轴的缩放比例
        val yScale = chartHeight / 100

        // Point coordinates are measured from the chart area's top-left corner. With chartWidth
        // 300, four points are spaced 100 apart. With chartHeight 200, yScale is 2, so a value of
        // 60 at full progress lands at y = 80.
        canvas.translate(paddingLeft, paddingTop)
        linePath.reset()
        fillPath.reset()
        // 移动到起点
        fillPath.moveTo(0f, chartHeight)
        // Filling closes fillPath from the bottom-right corner back to its bottom-left start.
        dataPoints.forEachIndexed { index, value ->
            val pointX = index * pointWidth
            val pointY = (100 - value * drawProgress) * yScale

            if (index == 0) {
                linePath.moveTo(pointX, pointY)
            } else {
                linePath.lineTo(pointX, pointY)
            }
            fillPath.lineTo(pointX, pointY)
        }

        // 连接到右下角
        fillPath.lineTo(chartWidth, chartHeight)
        pathMeasure.setPath(linePath, false)

        // 绘制填充区域
        canvas.drawPath(fillPath, fillPaint)

        // 绘制渐变粒子动画
        if (all100) {
            // 基础透明度处理
            val baseAlpha = when {
                // While the line is still growing, it fades in with drawProgress. Afterwards,
                // pulseProgress 0.25 gives 0.75 and 1.5 gives 0.5.
                drawProgress < 1f -> drawProgress
                pulseProgress in 0f..1f -> 1 - pulseProgress
                pulseProgress in 1f..2f -> pulseProgress - 1
                else -> 1f
            }
            linePaint.alpha = (200 * baseAlpha).toInt()  // 保持原始透明度比例
            canvas.drawPath(linePath, linePaint)

            // 绘制连接点，也应用透明度动画
            dataPoints.forEachIndexed { index, value ->
                outerDotPaint.alpha = (120 * baseAlpha).toInt()
                middleDotPaint.alpha = (153 * baseAlpha).toInt()
                innerDotPaint.alpha = (255 * baseAlpha).toInt()

                val pointX = index * pointWidth
                val pointY = (100 - value * drawProgress) * yScale
                // 绘制连接点，使用对应粗细的点
                canvas.drawCircle(pointX, pointY, 3.5f * 2, outerDotPaint)
                canvas.drawCircle(pointX, pointY, 2.5f * 2, middleDotPaint)
                canvas.drawCircle(pointX, pointY, 1.5f * 2, innerDotPaint)
            }
        } else {
            canvas.drawPath(linePath, linePaint)

            if (pulseProgress <= 1f) {
                // This factor scales the dot's radii rather than its alpha. It grows over the
                // first tenth of the run, holds, and shrinks over the last tenth.
                val alpha = if (pulseProgress in 0f..0.1f) {
                    pulseProgress * 10
                } else if (pulseProgress in 0.1f..0.9f) {
                    1f
                } else {
                    10 * (1 - pulseProgress)
                }
                pathMeasure.getPosTan(pathMeasure.length * pulseProgress, posTanBuffer, null)
                canvas.drawCircle(posTanBuffer[0], posTanBuffer[1], 3.5f * 2 * alpha, middleDotPaint)
                canvas.drawCircle(posTanBuffer[0], posTanBuffer[1], 2.5f * 2 * alpha, innerDotPaint)
            }

            if (pulseProgress in 0f..1f) {
                var tailWidth = 200f
                // The tail's head trails the dot by a tenth of the line's length. At pulseProgress
                // 0.2 the head sits at 0.1 and the tail is 100 px long. Below 0.1 the head lies
                // before the start, so getSegment yields an empty path.
                var increasProgress = pulseProgress - 0.1f
                segmentPath.reset()
                when {
                    increasProgress in 0f..0.2f -> {
                        tailWidth *= increasProgress * 5
                    }

                    increasProgress in 0.2f..0.8f -> {
                        tailWidth *= 1f
                    }

                    else -> {
                        tailWidth *= (1 - increasProgress) * 5
                    }
                }
                // getSegment clamps the start at 0, so near the beginning the tail is shorter than
                // tailWidth.
                pathMeasure.getSegment(
                        pathMeasure.length * increasProgress - tailWidth,
                        pathMeasure.length * increasProgress,
                        segmentPath,
                        true
                )
                glowPaint.shader =
                        createGradient(segmentPath)
                canvas.drawPath(segmentPath, glowPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        chartWidth = (width - paddingLeft - paddingRight)
        chartHeight = (height - paddingTop - paddingBottom)
        val gradientColors = intArrayOf(
                Color.parseColor("#00000000"), // 完全透明
                Color.parseColor("#88DADADA"), // 奶白色发光（约53%透明度）
                Color.parseColor("#00000000")  // 完全透明
        )

        val positions = floatArrayOf(0f, 0.5f, 1f) // 设置颜色分布位置

        gradient = LinearGradient(
                0f, 0f, chartWidth, 0f,
                gradientColors, positions,
                Shader.TileMode.CLAMP
        )
        // The shader is reapplied because the gradient object was just replaced; all-100 data
        // keeps the solid line.
        if (all100) {
            linePaint.shader = null
        } else {
            linePaint.shader = gradient
        }

        val colors = intArrayOf(
                Color.parseColor("#FF892C2E"),
                Color.parseColor("#FF1C1C1E")
        )

        val shaderPositions = floatArrayOf(0f, 1f)

        fillPaint.shader = LinearGradient(
                0f, 0f,  // 起点坐标（垂直渐变）
                0f, chartHeight,  // 终点坐标（垂直到图表底部）
                colors,
                shaderPositions,
                Shader.TileMode.CLAMP
        )
    }
}
