/*
 * Holds a user's odds-change alert settings: four int switches, the chosen company and proportion
 * ids, the trial product, service state and reminder flag, plus the lists of company and
 * proportion choices. toString prints every field in declaration order.
 */
package com.netease.lottery.model;

import java.util.List;

public class GetOddsChanges extends BaseModel {

    public String handicapValue; //初盘差值（客-主）
    public int watchMatchSwitch;
    public int mainSwitch;
    public long companyId;
    public int handicapChangesSwitch;
    public int oddsChangesSwitch;
    public long proportionId;
    public long trialProductId;
    /**
     * Kept as a string; nothing in this class parses the date.
     */
    public String endOfServiceDate; //			string		否	服务截止日期
    public int serviceStatus; //				string		否	服务状态（0：未服务，1：试用中，2：已开通）,
    public int showReminding; //				int			否	是否显示提醒 （0否，1是）
    public List<OddsChangesCompanyModel> oddsChangesCompanyList; //              	list			否	主流公司列表，如果列表为空或size为1，前端默认设置此公司为免费公司；
    public List<OddsChangesProportionModel> oddsChangesProportionList; //         	list			否	变化比例列表


    @Override
    public String toString() {
        // Lists are appended through their own toString, so a list of two companies prints both
        // elements, and a null list prints as the word null.
        return "GetOddsChanges{" +
                "handicapValue='" + handicapValue + '\'' +
                ", watchMatchSwitch=" + watchMatchSwitch +
                ", mainSwitch=" + mainSwitch +
                ", companyId=" + companyId +
                ", handicapChangesSwitch=" + handicapChangesSwitch +
                ", oddsChangesSwitch=" + oddsChangesSwitch +
                ", proportionId=" + proportionId +
                ", trialProductId=" + trialProductId +
                ", endOfServiceDate='" + endOfServiceDate + '\'' +
                ", serviceStatus=" + serviceStatus +
                ", showReminding=" + showReminding +
                ", oddsChangesCompanyList=" + oddsChangesCompanyList +
                ", oddsChangesProportionList=" + oddsChangesProportionList +
                '}';
    }

}
