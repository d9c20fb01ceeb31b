package com.netease.lottery.model

/**
 * One reason offered when reporting a comment; no code reads its fields yet.
 */
class ReportConfigItem : BaseModel()
