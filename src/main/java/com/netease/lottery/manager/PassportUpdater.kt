/*
 * Collects user updates and passes the account to Galaxy.setPassport, with an empty fallback when
 * either is null.
 */
package com.netease.lottery.manager

import com.netease.galaxy.Galaxy
import com.netease.lottery.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal object PassportUpdater : FlowCollector<UserModel?> {
    override suspend fun emit(value: UserModel?) {
        Galaxy.setPassport(value?.account ?: "")
    }
}
