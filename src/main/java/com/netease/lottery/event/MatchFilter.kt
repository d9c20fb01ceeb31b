/*
 * A serializable event that holds a filter's category, day, type and league list, and can join the
 * league ids into one string.
 */
package com.netease.lottery.event

import com.netease.lottery.model.LeagueMatchModel

class MatchFilter : BaseEvent, java.io.Serializable {

    var mCategory: Int = 0

    var mDay: String? = null

    var jcType: Int = 0

    var list: List<LeagueMatchModel>? = null

    constructor(category: Int, day: String?, type: Int, leagueList: List<LeagueMatchModel>?) {
        mCategory = category
        mDay = day
        jcType = type
        list = leagueList
    }

    /**
     * Appends each leagueId plus a comma and then drops the last character, so ids 3 and 7 give
     * "3,7" and a null or empty list gives "".
     */
    fun getLeagueMatchIds(): String {
        var ids = ""
        if (list != null) {
            for (item in list!!) {
                ids += item.leagueId + ","
            }
        }
        return ids.dropLast(1)
    }

    interface IMatchFilterEvent {
        val matchFilterEvent: MatchFilter?
    }

    companion object {
        const val JCTYPE = "match_filter_jctype_"
    }
}
