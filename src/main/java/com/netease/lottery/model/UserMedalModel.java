/*
 * Holds a user's medal icons as a list of image strings.
 */
package com.netease.lottery.model;

import java.util.List;

public class UserMedalModel extends BaseModel {

    /**
     * 达人勋章列表:[photoBase64Url,photoBase64Url2,photoBase64Url3,photoBase64Url4,photoBase64Url5]
     */
    public List<String> icons;

}
