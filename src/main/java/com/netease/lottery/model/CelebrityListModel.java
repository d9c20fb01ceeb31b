/*
 * Three-level data for a ranking page: the page holds named lists, and each list holds experts
 * with avatar, nickname, rate text and follow flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class CelebrityListModel extends BaseModel  {

	public String title;
	public String dateFormat;
	public List<CelebrityListItemListModel> celebrityListElement;

	public static class CelebrityListItemListModel extends BaseModel {
		public String listName;
		public int listType;
		public String iconUrl;
		public List<CelebrityExpertModle> celebrityListExpert;
	}

	public static class CelebrityExpertModle extends BaseModel {
		public int userId;
		public String avatar;
		public String nickname;
		public String bAllRate;
		public boolean hasFollowed;
	}
}
