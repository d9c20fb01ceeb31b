/*
 * Holds an expert's other plans, their count and a guide tips text.
 */
package com.netease.lottery.model;

import java.util.List;

public class ExpertOtherSchemeModel extends BaseModel {

    public List<ExpPlanModel> otherInsales;
    public int otherInsaleCount;
	public String guideBuyTips;
}
