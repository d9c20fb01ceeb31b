/*
 * Handles the red dot read report's response, ignoring both its success and its error.
 */
package com.netease.lottery.coupon

import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback

class PointCardCallback : ApiCallback<ApiBase>() {
    override fun onSuccess(result: ApiBase) {

    }

    override fun onErrorMessage(errorMessage: String?) {

    }
}
