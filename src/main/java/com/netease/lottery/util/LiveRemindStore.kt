package com.netease.lottery.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object LiveRemindStore {
    /** Stores [value] in [data]: at once on the main thread, posted from any other. */
    @JvmStatic
    fun <T> updateValue(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.value = value
        } else {
            data.postValue(value)
        }
    }
}
