/*
 * Recycler row holder for a section header that shows a title plus an optional description,
 * looking up its two text views directly by id.
 */
package com.netease.lottery.new_scheme.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.CategoryTitleSchemeModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class CategoryTitleViewHolder extends BaseViewHolder<BaseListModel> {

	private CategoryTitleSchemeModel schemeModel;

	private Context context;

	private TextView titleText;
	private TextView dividerText;

	public CategoryTitleViewHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();

		titleText = itemView.findViewById(R.id.section_title);
		dividerText = itemView.findViewById(R.id.divider_text);
	}

	/**
	 * Models of other types leave the row untouched. The description view is hidden when des is
	 * null or empty and shown with its text otherwise, so a recycled row never keeps a stale
	 * description.
	 */
	@Override
	public void bindData(BaseListModel model) {
		if(!(model instanceof CategoryTitleSchemeModel)) {
			return;
		}
		schemeModel = (CategoryTitleSchemeModel)model;
		titleText.setText(schemeModel.categoryTitleText);
		if (TextUtils.isEmpty(schemeModel.des)) {
			dividerText.setVisibility(View.GONE);
		} else {
			dividerText.setVisibility(View.VISIBLE);
			dividerText.setText(schemeModel.des);
		}
	}
}
