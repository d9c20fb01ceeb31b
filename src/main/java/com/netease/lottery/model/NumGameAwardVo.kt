/*
 * Only sales has no default and is non-null, so every construction must pass a PoolMoney for it.
 */
package com.netease.lottery.model

data class NumGameAwardVo(
    var items: List<PrizeInfoItemModel>? = null,
    var poolMoney: PoolMoney? = null,
    var sales: PoolMoney
) : BaseListModel()
