/*
 * Response body carrying a list of CountFollowExpertModel entries.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiCountFollowExpert extends ApiBase {

    public List<CountFollowExpertModel> data;

}
