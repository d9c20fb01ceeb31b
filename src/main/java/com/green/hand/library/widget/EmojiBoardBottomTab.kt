/*
 * A two-tab bar that inflates its own layout into itself and wires both tabs to setPosition.
 * setPosition reports the chosen index to an optional listener and then swaps the background
 * colors so only that tab looks highlighted. Every constructor does the same inflate-then-wire
 * pair, so the bar behaves the same whether built in code or from XML. The tabs start with
 * whatever colors the layout gives them until setPosition is first called.
 */
package com.green.hand.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import kotlinx.android.synthetic.main.view_emojiboardbottontab.view.*

class EmojiBoardBottomTab : LinearLayout{

    // Stays null until setOnClickTabListener is called, so earlier clicks only recolor the tabs.
    private var listener:TabSelectListener?=null
    constructor(context: Context):super(context){
        LayoutInflater.from(context).inflate(R.layout.view_emojiboardbottontab, this, true)
        setupTabClicks()
    }
    constructor(context: Context, attr:AttributeSet):super(context,attr){
        LayoutInflater.from(context).inflate(R.layout.view_emojiboardbottontab, this, true)
        setupTabClicks()
    }
    constructor(context: Context, attr:AttributeSet, defStyleAttr:Int):super(context,attr,defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.view_emojiboardbottontab, this, true)
        setupTabClicks()
    }

    fun setupTabClicks(){
        vTab1.setOnClickListener {
            setPosition(0)
        }
        vTab2.setOnClickListener {
            setPosition(1)
        }
    }

    // Only 0 and 1 are handled and any other value does nothing; the listener is told before the
    // colors change.
    fun setPosition(position:Int){
        when(position){
            0->{
                listener?.onTabSelected(0)
                vTab1.setBackgroundColor(ContextCompat.getColor(context,R.color._ffffff))
                vTab2.setBackgroundColor(ContextCompat.getColor(context,R.color._F5F5F5))
            }
            1->{
                listener?.onTabSelected(1)
                vTab2.setBackgroundColor(ContextCompat.getColor(context,R.color._ffffff))
                vTab1.setBackgroundColor(ContextCompat.getColor(context,R.color._F5F5F5))
            }
        }
    }

    fun setOnClickTabListener(listener: TabSelectListener){
        this.listener=listener
    }

    interface TabSelectListener{
        fun onTabSelected(position:Int)
    }
}
