/*
 * Carries an expert plan with link type, free count and list position.
 */
package com.netease.lottery.model

data class ThreadAdvertisingVo(var selectExpertPlan: SelectProjectModel? = null,
                               var linkType: Int? = null,
                               var freeThreadNum: Int? = null,
                               var position: Int? = null
) : BaseListModel() {

    /**
     * Returns the string "null" when selectExpertPlan is null.
     */
    override fun getId(): String {
        return selectExpertPlan?.threadId.toString()
    }
}
