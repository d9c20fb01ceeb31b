/*
 * Turns a match detail into list rows in a fixed order: a header holding the match info when
 * present, then the handicaps, then a footer with a fixed notice. Each missing part of the body is
 * skipped, so even a null body yields the footer row. Refresh is ignored, so every page built here
 * carries its own header and footer.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiMacauDetail extends ApiListBase<HandicapModel> {

    public MacauStarDetailModel data;

    @Override
    public List<HandicapModel> getListData(boolean refresh) {
        List<HandicapModel> list = new ArrayList<>();
        if (data != null&&data.macauMatchInfo!=null&&data.macauMatchInfo.handicapList!=null) {
            list.addAll(data.macauMatchInfo.handicapList);
        }
        MacauStarHeaderModel headerModel=new MacauStarHeaderModel();
        if(data != null&&data.macauMatchInfo!=null&&data.macauMatchInfo.matchInfo!=null){
            headerModel.macauStarHeadModel=data.macauMatchInfo.matchInfo;
            // The header is inserted after the handicaps are added, so it lands at index 0. For
            // example, 3 handicaps give header, 3 handicaps, footer.
            list.add(0, headerModel);
        }
        MacauStarFooterModel footerModel=new MacauStarFooterModel();
        footerModel.content="观点建议仅供参考，投注需谨慎";
        list.add(footerModel);

        return list;
    }

    /**
     * The header and footer extend HandicapModel so they fit the same typed list as the handicap
     * rows.
     */
    public static class MacauStarHeaderModel extends HandicapModel {
        public MacauStarListModel macauStarHeadModel;
    }
    public static class MacauStarFooterModel extends HandicapModel{
        public String content;
    }
}
