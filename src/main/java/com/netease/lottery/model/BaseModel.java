/*
 * Common root of the model classes; it only makes them Serializable.
 */
package com.netease.lottery.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public BaseModel() {
    }
}
