/*
 * Renders comma-separated number strings as a row of separate TextView balls, with red entries
 * first and blue entries after. initAttrs reads colors, backgrounds, spacing, padding, text size
 * and optional initial numbers from XML attributes. The constructor then renders those numbers,
 * and setNumbers can be called again at any time to rebuild every child with the stored styling.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.util.FontManager

/**
 * 自定义控件，支持根据XML中配置的红蓝色进行个数显示
 */
class RedAndBlueLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the XML-configured values; each keeps its default here when the attribute is
     * absent.
     */
    private var redStr: String? = null
    private var blueStr: String? = null
    private var redBgRes: Int = R.drawable.num_lottery_red_bg_1
    private var redTextColor: Int = 0xFFFFFF
    private var blueBgRes: Int = R.drawable.num_lottery_blue_bg_1
    private var blueTextColor: Int = 0xFFFFFF
    /**
     * The default is used as a raw pixel count, and an XML dimension is converted to pixels by
     * getDimensionPixelSize.
     */
    private var itemMargin: Int = 15
    private var itemPadding: Int = 0
    /**
     * The size is applied in pixels through COMPLEX_UNIT_PX in addNumberView.
     */
    private var textSize: Int = 12

    init {
        // initAttrs must run first, because setNumbers reads the styling fields and the redStr and
        // blueStr values it fills.
        initAttrs(context, attrs)
        setNumbers(redStr, blueStr)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedAndBlueLayout)
        redStr = typedArray.getString(R.styleable.RedAndBlueLayout_rab_redNumbers)
        redBgRes = typedArray.getResourceId(R.styleable.RedAndBlueLayout_rab_redBackground, redBgRes)
        // If the attribute is missing, the text colors fall back to R.color.white, so the field
        // initializers never reach the views.
        redTextColor = typedArray.getColor(R.styleable.RedAndBlueLayout_rab_redTextColor, ContextCompat.getColor(context, R.color.white))
        blueStr = typedArray.getString(R.styleable.RedAndBlueLayout_rab_blueNumbers)
        blueBgRes = typedArray.getResourceId(R.styleable.RedAndBlueLayout_rab_blueBackground, blueBgRes)
        blueTextColor = typedArray.getColor(R.styleable.RedAndBlueLayout_rab_blueTextColor, ContextCompat.getColor(context, R.color.white))
        itemMargin = typedArray.getDimensionPixelSize(R.styleable.RedAndBlueLayout_rab_spacing, itemMargin)
        itemPadding = typedArray.getDimensionPixelSize(R.styleable.RedAndBlueLayout_rab_itemPadding, itemPadding)
        textSize = typedArray.getDimensionPixelSize(R.styleable.RedAndBlueLayout_rab_numberTextSize, textSize)
        // Releases the TypedArray; it must not be read after this call.
        typedArray.recycle()
    }

    fun setNumbers(red: String?, blue: String?) {
        // Clearing first makes repeated calls replace the balls instead of appending to them.
        this.removeAllViews()
        // For example, red "01,05" and blue "12" give three views in the order 01, 05, 12, and a
        // null string adds no views for that color.
        red?.split(",")?.let { redStrings ->
            for (text in redStrings) {
                addNumberView(text, true)
            }
        }
        blue?.split(",")?.let { blueStrings ->
            for (text in blueStrings) {
                addNumberView(text, false)
            }
        }
    }

    private fun addNumberView(text: String, isRed: Boolean) {
        // Drops empty pieces, such as those from "", "01,,05" or a trailing comma.
        if (text.isEmpty()) return
        this.addView(TextView(context).also { tv ->
            tv.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only a right margin is set, so spacing follows every ball, including the last
                // one.
                setMargins(0, 0, itemMargin, 0)
            }
            tv.text = text
            tv.setTextColor(if (isRed) redTextColor else blueTextColor)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            tv.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
            // Each ball gets its own drawable instance from getDrawable, chosen by color.
            tv.background = ContextCompat.getDrawable(context, if (isRed) redBgRes else blueBgRes)
            tv.gravity = Gravity.CENTER
            tv.maxLines = 1
            tv.typeface = FontManager.getTypeface()
        })
    }

}
