/*
 * Holds one level's icon, id, name and a VIP rights flag.
 */
package com.netease.lottery.model

class UserConfigsBean(var levelIcon: String? = null, var levelId: Int = 0, var levelName: String? = null, var vipRight: Boolean = false) : BaseListModel()
