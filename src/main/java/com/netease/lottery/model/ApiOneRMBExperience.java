package com.netease.lottery.model;

/**
 * Reply of the one-yuan trial offer; msg is shown to the user.
 */
public class ApiOneRMBExperience extends ApiBase {
    public OneRMBExperience data;

    public static class OneRMBExperience extends BaseModel {
        public String msg;
    }
}
