/*
 * Callbacks that HorizonScrollClickView fires as a scroll starts, repeats or ends.
 */
package com.netease.lottery.widget.horizonScrollClickView

interface ScrollListener {
    // 跑马灯开始时回调
    fun onStart()

    // 跑马灯每循环一次都会回调一次
    fun onRepeat(index: Int)

    // 无限循环跑马灯关闭时触发
    fun onPause()

    // 有限循环跑马灯结束时触发
    fun onEnd()
}
