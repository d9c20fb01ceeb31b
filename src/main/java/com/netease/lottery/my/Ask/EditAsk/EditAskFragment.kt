/*
 * Opens the ask-question web page for one user by handing DefaultWebFragment a URL built from
 * ApiUrls.baseUrl, the caller's link info and an empty string.
 */
package com.netease.lottery.my.Ask.EditAsk

import android.content.Context
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.app.ApiUrls

class EditAskFragment : LazyLoadBaseFragment() {

    companion object {
        fun launch(context: Context?, linkInfo: LinkInfo?, userId: Long?) {
            // userId goes into the route through a string template, so a null id ends the URL with
            // the literal text null.
            DefaultWebFragment.launch(
                context,
                linkInfo,
                "",
                "${ApiUrls.baseUrl}offline/questions.html?navhidden=1#/question/${userId}"
            )
        }
    }
}
