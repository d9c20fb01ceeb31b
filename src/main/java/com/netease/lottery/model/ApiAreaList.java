/*
 * Response body holding a list of areas, each with a code, a full name and a short name.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiAreaList extends ApiBase {

    public List<AreaModel> data;

    public static class AreaModel extends BaseModel {
        public String code;
        public String name;
        public String shortName;
    }
}
