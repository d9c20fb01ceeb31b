/*
 * List row with an unread count, an admin nickname and an avatar; getId stays null.
 */
package com.netease.lottery.model;

public class CssInfo extends BaseListModel {

	public int notReadNum;
	public String adminNickname;
	public String avatar;

}
