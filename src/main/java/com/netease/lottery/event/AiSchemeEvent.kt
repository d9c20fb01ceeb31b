/*
 * An immutable event pairing an expId with a competitionId. Unlike the other events shown, it does
 * not extend BaseEvent.
 */
package com.netease.lottery.event

data class AiSchemeEvent(
    val expId: Long,
    val competitionId: Long
)
