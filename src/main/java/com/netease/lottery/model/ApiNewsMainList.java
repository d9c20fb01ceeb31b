/*
 * List response that returns its news items as they are, null included; refresh is ignored.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiNewsMainList extends ApiListBase<NewsMainModel> {

    public List<NewsMainModel> data;

    @Override
    public List<NewsMainModel> getListData(boolean refresh){
         return data != null ? data : null;
    }
}
