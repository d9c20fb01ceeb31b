package com.netease.lottery.model

/**
 * All three ids are nullable; callers must handle any of them being absent.
 */
data class ConfigInfo(val leagueMatch_cms_doc :String?, //联赛对应的cms doc
                      val nano_basketball_live_param:String?, //篮球nano文本直播cms id
                      val nano_live_param:String?) : ApiBase() //nano文本流cms id
