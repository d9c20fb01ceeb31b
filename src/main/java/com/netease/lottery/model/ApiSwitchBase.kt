/*
 * Pairs nullable config and switch info, either of which may be absent.
 */
package com.netease.lottery.model

data class ApiSwitchBase (
    val configInfo: ConfigInfo?,
    val switchInfo: SwitchInfo?
): ApiBase()
