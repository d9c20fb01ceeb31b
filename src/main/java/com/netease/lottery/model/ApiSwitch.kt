/*
 * Response model carrying a nullable ApiSwitchBase payload plus whatever ApiBase provides.
 */
package com.netease.lottery.model

data class ApiSwitch (val data: ApiSwitchBase?) : ApiBase()
