/*
 * State factory that returns a new, empty text state holder on each call.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchTextState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
