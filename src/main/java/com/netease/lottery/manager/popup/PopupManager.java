package com.netease.lottery.manager.popup;

import android.app.Activity;

import com.netease.lottery.base.PageInfo;

/**
 * The pop-up queue as the My page holds it: the same queue as {@link PopupController}.
 */
public class PopupManager extends PopupController {

    public PopupManager(Activity activity, PageInfo pageInfo) {
        super(activity, pageInfo);
    }
}
