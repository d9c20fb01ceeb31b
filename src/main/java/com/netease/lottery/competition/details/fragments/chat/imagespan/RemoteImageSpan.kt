/*
 * Shows an image inside chat text: either a bundled resource, or a placeholder resource until
 * Glide delivers a bitmap from a URL. For remote images, getDrawable starts the load while loaded
 * is false. The callback applyBitmap scales the bitmap to iconSize dp wide, swaps it into the
 * superclass's drawable fields by reflection, sets loaded and reassigns the TextView text so the
 * span is drawn again. draw centers whatever drawable getDrawable returns on the text line.
 */
package com.netease.lottery.competition.details.fragments.chat.imagespan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.lottery.R
import com.netease.lottery.app.GlideApp

class RemoteImageSpan : ImageSpan {
    companion object {
        /**
         * Scales uniformly so the width becomes size pixels and the height keeps the aspect ratio,
         * with filtering on; for example a 100x50 bitmap with size 54 gives factor 0.54 and a
         * 54x27 result.
         */
        fun scale(bmp: Bitmap, size: Int): Bitmap {
            val width = bmp.width
            val height = bmp.height
            val scale = size.toFloat() / width
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true)
        }
    }

    /**
     * Stays false for URL spans until applyBitmap succeeds, and while it is false each getDrawable
     * call starts another Glide request.
     */
    private var loaded: Boolean = false
    private var circleCrop: Boolean = false
    private lateinit var context: Context
    private var url: String? =null
    private var iconSize: Float = 18F//单位dp
    private var textView: TextView? = null

    constructor(mContext: Context, imgUrl: String, mTextView: TextView, isHeadIcon: Boolean = false, adjustScaleSize: Float = 18F) : super(
            mContext,
            R.mipmap.icon_chat_default_50
    ) {
        this.context = mContext
        this.url = imgUrl
        this.textView = mTextView
        this.circleCrop = isHeadIcon
        this.iconSize = adjustScaleSize
        this.loaded = false
    }

    /**
     * Resource-based span: it is marked loaded, so getDrawable never starts a network load and
     * returns the superclass's resource drawable.
     */
    constructor(context: Context, resourceId: Int, circleCrop: Boolean) : super(context, resourceId) {
        this.context = context
        this.circleCrop = circleCrop
        this.loaded = true
    }

    override fun getDrawable(): Drawable? {
        if (!loaded) {
            if (circleCrop) {
                // Head icons are cropped to a circle before scaling, and both branches hand the
                // bitmap to applyBitmap.
                GlideApp.with(context).asBitmap().load(url).transform(CircleCrop())
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                applyBitmap(resource)
                            }
                        })
            } else {
                GlideApp.with(context).asBitmap().load(url)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                applyBitmap(resource)
                            }
                        })
            }
        }
        return super.getDrawable()
    }

    fun applyBitmap(resource: Bitmap) {
        val resources = context.resources
        val scaledSize = dpToPx(context, iconSize)
        val bitmap: Bitmap = scale(resource, scaledSize)
        val drawable = BitmapDrawable(resources, bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        try {
            // Replace the placeholder drawable and clear the cached reference so the span redraws
            val mDrawableField = ImageSpan::class.java.getDeclaredField("mDrawable")
            mDrawableField.isAccessible = true
            mDrawableField[this] = drawable
            val mDrawableRefField = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
            mDrawableRefField.isAccessible = true
            mDrawableRefField[this] = null
            // Set only after both fields are written; if either field is missing, the exception is
            // printed and loaded stays false, so later getDrawable calls load again.
            loaded = true

            // Reassigning the same text makes the TextView lay out its spans again, so the new
            // drawable size is measured and drawn.
            textView?.text = textView?.text
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds 0.5 before truncating, to round to the nearest pixel: 18 dp at density 3.0 gives 54.5,
     * truncated to 54.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        try {
            val fm = paint.fontMetricsInt
            val drawable = drawable
            if (drawable != null && fm != null) {
                // drawable居中绘制
                val transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2
                canvas.save()
                canvas.translate(x, transY.toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
