/*
 * A RecyclerView whose measured height can be capped by a layout attribute, which is read once at
 * inflation.
 */
package com.netease.lottery.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView)
        // Reads index 0 of the styleable. A missing attribute keeps 0, and MATCH_PARENT or
        // WRAP_CONTENT yield negative values; all of these leave the height uncapped.
        maxHeight = typedArray.getLayoutDimension(0,maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec

        // Cap the height at maxHeight when it is set
        if (maxHeight > 0) {
            // Replaces the parent's spec outright, so with maxHeight 300px even an EXACTLY 500
            // spec measures to at most 300.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
