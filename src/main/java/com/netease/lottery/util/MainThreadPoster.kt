/*
 * Sets a LiveData value from any thread. On the main thread it assigns the value directly. From
 * any other thread it wraps the LiveData and the value in a runnable, which a main-looper Handler
 * runs later to make the assignment. A null LiveData is ignored.
 */
package com.netease.lottery.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object MainThreadPoster {

    /*主线程Handler，首次使用时创建*/
    private var mainHandler: Handler? = null

    /** The poster itself, for callers written against an instance. */
    @JvmStatic
    fun getInstance(): MainThreadPoster = this

    /*设置LiveData的value*/
    fun <T> setValue(data: MutableLiveData<T>?, value: T) {
        //要转换的liveData不能为空
        if (data == null) {
            return
        }
        // Comparing against the main looper's thread decides between an immediate assignment and a
        // queued one, because LiveData.setValue must run on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            //如果当前为主线程就直接修改liveData的值
            data.value = value
        } else {
            postValue(data, value)
        }
    }

    private fun <T> postValue(data: MutableLiveData<T>, value: T) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler?.post(SetValueRunnable.create(data, value))
    }

    private class SetValueRunnable<T> private constructor(
        private val liveData: MutableLiveData<T>,
        private val value: T
    ) : Runnable {
        override fun run() {
            liveData.value = value
        }

        companion object {
            fun <T> create(liveData: MutableLiveData<T>, value: T): SetValueRunnable<T> {
                return SetValueRunnable(liveData, value)
            }
        }
    }
}
