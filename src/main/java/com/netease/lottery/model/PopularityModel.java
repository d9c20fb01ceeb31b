package com.netease.lottery.model;

import java.util.List;

/**
 * 详情 人气数据
 */
public class PopularityModel extends BaseModel {

    public boolean hasFollowed;//对该专家是否关注过,关注过：true；未关注过：false;
    /**
     * A float here, while bAllRate is a string; format them differently.
     */
    public float hitRate;//周胜率
    public int newlyFollowerNum;//新增粉丝数
    public int maxWin;//最大连中(近一百场)
    public String popularity;//人气
    public long userId;//用户id
    public String avatar;//用户头像
    public String nickname;//用户昵称
    public String slogan;//截取后的个性签名
    public List<ExpGoodAtMatchModel> leagueMatchStats;//擅长赛事名称集合
    public String bAllRate;//模型准确率
}
