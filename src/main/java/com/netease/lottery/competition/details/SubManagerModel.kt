/*
 * Identifies one subscription by queue name and channel id. Equality ignores count, so list
 * lookups find a model whatever its tick count.
 */
package com.netease.lottery.competition.details

class SubManagerModel(val mqName: String, val channelId: String, var count: Int = 0) {
    override fun equals(other: Any?): Boolean {
        if (other is SubManagerModel) {
            return this.mqName.equals(other.mqName) && this.channelId.equals(other.channelId)
        }
        return false
    }

    // 保证equals返回true的两个对象hashcode相同
    override fun hashCode(): Int {
        // A constant fits equals but puts every model in one hash bucket.
        return 1
    }

    override fun toString(): String {
        return "SubManagerModel(mqName=$mqName, channelId=$channelId, count=$count)"
    }


}
