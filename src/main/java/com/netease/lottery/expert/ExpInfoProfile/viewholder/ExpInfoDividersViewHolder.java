/*
 * Shows the text of a DividersModel row in its divider_text view and keeps the last bound model in
 * dividersModel.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.DividersModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class ExpInfoDividersViewHolder extends BaseViewHolder<BaseModel> {
    DividersModel dividersModel;

    TextView dividerText;

    public ExpInfoDividersViewHolder(View view) {
        super(view);
        dividerText = (TextView) view.findViewById(R.id.divider_text);
    }

    @Override
    public void bindData(BaseModel data) {
        if (data == null) {
            return;
        }
        // A null model or any other model type returns early, so a recycled holder keeps the text
        // it showed before.
        if (!(data instanceof DividersModel)) {
            return;
        }

        dividersModel = (DividersModel) data;
        dividerText.setText(dividersModel.DividersText);
    }
}
