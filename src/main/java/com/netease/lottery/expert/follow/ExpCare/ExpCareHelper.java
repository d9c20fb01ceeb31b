package com.netease.lottery.expert.follow.ExpCare;

import com.netease.lottery.event.ExpCountEvent;
import com.netease.lottery.model.ExpAllItemModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports an offline expert that was unfollowed from the followed list: the followed counts are
 * read again (an offline expert can not be followed back from the list).
 */
public class ExpCareHelper {

    public static void report(ExpAllItemModel model) {
        EventBus.getDefault().post(new ExpCountEvent());
    }
}
