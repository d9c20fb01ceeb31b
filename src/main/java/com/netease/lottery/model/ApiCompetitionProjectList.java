package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of a match's schemes as the old scheme list pages read it: the schemes as one list.
 */
public class ApiCompetitionProjectList extends ApiBase {
    public List<CompetitionProjectModel> data;
}
