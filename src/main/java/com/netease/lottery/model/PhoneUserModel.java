/*
 * Phone account state: the masked account, whether the unbind prompt was shown, whether the number
 * can change, and the unbind message. toString prints all four fields.
 */
package com.netease.lottery.model;

public class PhoneUserModel extends BaseModel {
    public String account;//虚化后的账号  也是 手机号
    public boolean unBindPhone;//否	是否提示解绑了手机号 false：未提示过，true提示过
    public boolean resetPhone;//否	手机号是否可以更改 true：可以，false不可以
    public String unBindPhoneMsg;//否	是否提示解绑了手机号

    @Override
    public String toString() {
        return "PhoneUserModel{" +
                "account='" + account + '\'' +
                ", resetPhone=" + resetPhone +
                ", unBindPhone=" + unBindPhone +
                ", unBindPhoneMsg='" + unBindPhoneMsg + '\'' +
                '}';
    }
}
