package com.netease.lottery.model

//比分设置
data class LiveRemindModel(
    var ssRemindRangeType: Int = 0,        //足球自选提醒范围类型
    var surpriseMatch: Int = 0,              //惊天冷门
    var remindMatch: Int = 0,                //战先推荐
    var ssGoalSound: Int = 1,                //足球进球时响铃
    var ssGoalVibration: Int = 0,            //足球进球时震动
    var ssHomeSoundType: Int = 0,            //足球主队进球声音类型
    var ssGuestSoundType: Int = 0,           //客队进球声音类型
    var ssRedCardSound: Int = 0,             //红牌响铃
    var ssRedCardVibration: Int = 0,         //红牌震动
    var ssIsPushFollow: Int = 0,             //足球是否推送跟买通知
    var ssMatchBeforeFiveMinutes: Int = 0,   //赛前五分钟通知
    var ssMatchInSeventyFiveMinutes: Int = 0,  //比赛75分钟通知
    var bbRemindRangeType: Int = 0,        //篮球自选提醒范围类型
    var bbGoalSound: Int = 1,                //篮球主客队得分时响铃
    var bbGoalVibration: Int = 0            //篮球主客队得分进球时震动
) : BaseModel()
