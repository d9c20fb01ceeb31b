/*
 * Suspending singleton, invoked as OnCreateCoroutine(), that calls clearExpired on the hidden-user
 * repository and then on the match-header record repository.
 */
package com.netease.lottery.competition.details

import com.netease.lottery.database.repository.CompetitionHeaderRecordRepository
import com.netease.lottery.database.repository.HideUserRepository

object OnCreateCoroutine {

    suspend operator fun invoke() {
        HideUserRepository.clearExpired()
        CompetitionHeaderRecordRepository.clearExpired()
    }
}
