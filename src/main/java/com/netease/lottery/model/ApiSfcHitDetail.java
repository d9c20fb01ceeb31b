/*
 * Builds the rows for a hit detail from the nested expertWinningColoursDetailInfoVo: an optional
 * expert summary row first, then the expert plans. A missing body or nested object gives an empty
 * list, and refresh is ignored.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiSfcHitDetail extends ApiListBase<BaseModel> {

    public ExpPlanListModel data;

    @Override
    public List<BaseModel> getListData(boolean refresh) {
        List<BaseModel> list = new ArrayList<>();

        if (data != null && data.expertWinningColoursDetailInfoVo != null) {

            SfcHitDetailModel expertWinningColoursDetailInfoVo = data.expertWinningColoursDetailInfoVo;

            // The summary row is added only if at least one of its four figures is positive. For
            // example, all four at 0 leaves only the plans. A single positive returnMoney keeps
            // the summary.
            if (expertWinningColoursDetailInfoVo.expertDetail != null && (expertWinningColoursDetailInfoVo.expertDetail.optionalNineNum > 0
                    || expertWinningColoursDetailInfoVo.expertDetail.winningColoursNum > 0
                    || expertWinningColoursDetailInfoVo.expertDetail.returnMoney > 0
                    || expertWinningColoursDetailInfoVo.expertDetail.returnMultiply > 0)) {
                list.add(expertWinningColoursDetailInfoVo.expertDetail);
            }

            // An empty or null plan list adds nothing, so the result may be just the summary or
            // empty.
            if (expertWinningColoursDetailInfoVo != null && expertWinningColoursDetailInfoVo.expertPlanList != null
                    && !expertWinningColoursDetailInfoVo.expertPlanList.isEmpty()) {
                list.addAll(expertWinningColoursDetailInfoVo.expertPlanList);
            }
        }
        return list;
    }
}
