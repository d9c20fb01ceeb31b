/*
 * Response type with no fields beyond those inherited from ApiBase.
 */
package com.netease.lottery.model;

public class ApiNeteaseGoodInfo extends ApiBase {
}
