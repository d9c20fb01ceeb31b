package com.netease.lottery.model

/**
 * 即将开始的方案列表数据
 */
data class ApiBeAboutToSchemeList(
    var data: BeAboutToSchemeModelList
) : ApiBase()
