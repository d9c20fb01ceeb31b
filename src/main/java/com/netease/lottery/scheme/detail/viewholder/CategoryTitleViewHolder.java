/*
 * Shows a section title and an optional description for a scheme list. bindData returns at once
 * for any model that is not a CategoryTitleSchemeModel. The description view is hidden when des is
 * null or empty and shown with its text otherwise, so a reused holder never keeps an old
 * description visible.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.CategoryTitleSchemeModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class CategoryTitleViewHolder extends BaseViewHolder<BaseModel> {

    private Context context;
    private CategoryTitleSchemeModel categoryModel;
    private TextView titleView;
    private TextView dividerView;

    public CategoryTitleViewHolder(View view) {
        super(view);
        context = view.getContext();
        titleView = view.findViewById(R.id.section_title);
        dividerView = view.findViewById(R.id.divider_text);
    }

    @Override
    public void bindData(BaseModel model) {
        if (!(model instanceof CategoryTitleSchemeModel)) {
            return;
        }
        categoryModel = (CategoryTitleSchemeModel) model;

        titleView.setText(categoryModel.categoryTitleText);
        if (TextUtils.isEmpty(categoryModel.des)) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            dividerView.setText(categoryModel.des);
        }
    }

}
