/*
 * Declares an empty ViewModel that holds no state or behaviour.
 */
package com.netease.lottery.competition.main_tab2.follow.page_1

import androidx.lifecycle.ViewModel

class FollowViewPagerViewModel : ViewModel() {

}
