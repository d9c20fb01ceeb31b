/*
 * Response body carrying a list of DialogModel entries.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiDialogList extends ApiBase{

    public List<DialogModel> data;
}
