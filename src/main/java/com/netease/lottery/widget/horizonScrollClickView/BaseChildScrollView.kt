/*
 * A ConstraintLayout that inflates a given layout resource into itself when constructed.
 * HorizonScrollClickView moves it across its width.
 */
package com.netease.lottery.widget.horizonScrollClickView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class BaseChildScrollView : ConstraintLayout {

    var mContext: Context

    var width: Int? = 0

    var height: Int? = 0

    constructor(context: Context, layoutId: Int) : super(context) {
        mContext = context
        // Inflating with this view as the root attaches the layout's views directly as its
        // children.
        LayoutInflater.from(context).inflate(layoutId, this)
    }


    constructor(context: Context, attrs: AttributeSet?, layoutId: Int) : super(context, attrs) {
        mContext = context
        LayoutInflater.from(context).inflate(layoutId, this)
    }


}
