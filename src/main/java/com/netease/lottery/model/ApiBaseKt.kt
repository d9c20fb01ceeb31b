package com.netease.lottery.model

/** The name the coroutine callers use for ApiBaseKotlin. */
typealias ApiBaseKt<T> = ApiBaseKotlin<T>
