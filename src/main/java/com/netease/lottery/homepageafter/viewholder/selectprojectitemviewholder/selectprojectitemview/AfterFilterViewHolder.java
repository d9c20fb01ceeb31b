/*
 * Holds one filter row's title view, which ButterKnife fills in the constructor, and writes the
 * entity's league name into it each time the adapter calls bindData.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.model.FilterEntity;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 选单页面顶部筛选内容数据
 */
public class AfterFilterViewHolder extends BaseViewHolder<FilterEntity> {
    TextView title;//名称

    public AfterFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(FilterEntity data) {
        title.setText(data.leagueName);
    }
}
