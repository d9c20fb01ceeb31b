/*
 * Holds the user's profile, red currency balance, coupon counts, nickname prompt texts, and nested
 * grade, phone, medal and style information.
 */
package com.netease.lottery.model;

public class UserModel extends BaseModel {
    /**
     * A fixed serial version id keeps instances serialized earlier readable as long as the fields
     * stay compatible; changing it makes those stored forms fail to load.
     */
    private static final long serialVersionUID = -6622533334440468942L;

    public String account; // 用户唯一标识ID,与userId相同,该字段公有云用,云信用userId
    public String areaCode; // 国家地区码
    public int gender; // 1-男性;2-女性;0-无性别
    public String nickname; // 用户昵称
    public String phone; // 手机号
    public float redCurrency; // 红币余额
    public String avatar; // 用户头像
    public long userId; // 用户id
    public int unUserCount; // 未使用的抵扣券个数
    public int willExpiredCount; // 即将到期个数
    public boolean isNewUser; // 是否是新用户
    public boolean balanceAlert; // 账户升级红币提醒
    public String upNicknameTips; // 修改昵称提示文案
    public String upNicknameConfirm; // 变更昵称二次确认提示文案
    public String upNicknameChatConfirm; // 变更昵称是群主提示
    public String orderStatCount; // 订单未查看数量
    public UserGradeInfoModel userGradeInfo; //用户新的成长等级信息
    public String auditNickname;
    public PhoneUserModel phoneUser;

    public CssInfo cssInfo;
    public String birthdayStr;
    public UserMedalModel userMedal; //达人勋章
    public int ticketCount; // 未读卡券数，我的页卡券入口角标

    @Override
    public String toString() {
        // Prints only part of the fields: the nickname prompts, grade, medal, birthday, css info,
        // audit nickname, order count and ticket count are left out.
        return "UserModel{" +
                "account='" + account + '\'' +
                ", avatar='" + avatar + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", gender=" + gender +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", redCurrency=" + redCurrency +
                ", userId=" + userId +
                ", unUserCount=" + unUserCount +
                ", willExpiredCount=" + willExpiredCount +
                ", isNewUser=" + isNewUser +
                ", balanceAlert=" + balanceAlert +
                ", phoneUser=" + phoneUser +
                '}';
    }
}
