/*
 * Declares no fields or methods; it only extends BaseModel.
 */
package com.netease.lottery.model;

public class HomePagerPlaceModel extends BaseModel {
}
