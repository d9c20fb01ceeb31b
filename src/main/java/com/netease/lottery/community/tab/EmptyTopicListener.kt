/*
 * A topic callback that ignores its argument and does nothing.
 */
package com.netease.lottery.community.tab

import com.netease.lottery.model.TopicListModel

object EmptyTopicListener : (TopicListModel) -> Unit {
    override fun invoke(it: TopicListModel) {

    }
}
