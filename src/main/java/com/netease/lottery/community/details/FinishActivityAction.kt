/*
 * Invoking it finishes the activity behind the context, if one is resolved.
 */
package com.netease.lottery.community.details

import android.content.Context

import com.netease.lottery.util.AppCommonUtil

class FinishActivityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        AppCommonUtil.getActivity(context)?.finish()
    }

}
