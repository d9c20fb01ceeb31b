/*
 * Shows the home page's filter row. The constructor binds its views and sends filter clicks to the
 * fragment. Each bind sizes the top spacer and passes the model's position, category id and text
 * to the filter view.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.homepager.HomePagerAdapter;
import com.netease.lottery.homepager.HomePagerFragment;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview.HomeFilterView;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ChangeItemFilterModel;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.indicator.buildins.UIUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SelectProjectItemViewHolder extends BaseViewHolder<BaseModel> {

    private HomePagerFragment fragment;
    private HomePagerAdapter adapter;
    private Context context;
    private ChangeItemFilterModel filterModel;
    HomeFilterView item_filter_view;

    LinearLayout select_top_view;

    public SelectProjectItemViewHolder(final HomePagerFragment fragment, final HomePagerAdapter adapter, View itemView) {
        super(itemView);
        // This must run before the listener is set below, since item_filter_view stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, SelectProjectItemViewHolder.this.itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.context = itemView.getContext();
        item_filter_view.setOnFilterClickListener(new HomeFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Stops the fragment's refreshing before jumping to the tab index that the filter
                // view reports.
                fragment.stopRefreshing();
                fragment.scrollToTab(position, true);
            }
        });
    }

    @Override
    public void bindData(final BaseModel baseModel) {
        // Other model types are ignored, leaving the row's views as last bound.
        if (!(baseModel instanceof ChangeItemFilterModel)) {
            return;
        }
        filterModel = (ChangeItemFilterModel) baseModel;

        // The top view is the larger of 27dp and the status bar height
        ViewGroup.LayoutParams layoutParams = select_top_view.getLayoutParams();
        if (UIUtil.dip2px(context, 27.0) > SystemUtil.getStatusBarHeight(context)) {
            layoutParams.height = UIUtil.dip2px(context, 27.0);
        } else {
            layoutParams.height = SystemUtil.getStatusBarHeight(context);
        }

        // Reassigning the params makes the view lay out again with the new height; changing the
        // field alone may not trigger that.
        select_top_view.setLayoutParams(layoutParams);
        item_filter_view.setTabTitle(filterModel.filterPostion, filterModel.mLotteryCategoryId, filterModel.text);
    }

}
