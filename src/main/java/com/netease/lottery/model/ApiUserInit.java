/*
 * Response body carrying a single UserInitModel.
 */
package com.netease.lottery.model;

public class ApiUserInit extends ApiBase {
	
	public UserInitModel data;
}
