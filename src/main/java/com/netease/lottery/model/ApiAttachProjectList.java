/*
 * List response whose items are the expertPlan list nested inside an AttachProjectModelV2 body;
 * refresh is ignored.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiAttachProjectList extends ApiListBase<AttachProjectModel> {

    public AttachProjectModelV2 data;

    @Override
    public List<AttachProjectModel> getListData(boolean refresh) {
        return data.expertPlan;
    }
}
