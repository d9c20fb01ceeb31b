/*
 * Shows the top of the selection page: a spacer as tall as the status bar, above a filter strip
 * whose tab title comes from a ChangeItemFilterModel. The constructor binds the views and sends
 * filter taps to the fragment's scrollToFilter. Each bindData call then resizes the spacer and
 * sets the title for the given model.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.homepageafter.AfterHomePagerAdapter;
import com.netease.lottery.homepageafter.AfterHomePagerFragment;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview.AfterHomeFilterView;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.ChangeItemFilterModel;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 选单页面顶部view
 */
public class AfterSelectProjectItemViewHolder extends BaseViewHolder<BaseModel> {
    /**
     * Both fields are filled by the ViewBinder during ButterKnife.bind, so they stay null until
     * the constructor's bind call has run.
     */
    AfterHomeFilterView item_filter_view;
    LinearLayout select_top_view;
    //数据
    private ChangeItemFilterModel filterModel;
    //上下文
    private Context context;
    //fragment
    private AfterHomePagerFragment fragment;
    //adapter
    private AfterHomePagerAdapter pagerAdapter;

    public AfterSelectProjectItemViewHolder(final AfterHomePagerFragment fragment, AfterHomePagerAdapter adapter, View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        this.pagerAdapter = adapter;
        this.context = view.getContext();

        // This must come after ButterKnife.bind, because item_filter_view is null before it; the
        // tapped filter type is passed on to scrollToFilter together with true.
        item_filter_view.setOnFilterClickListener(new AfterHomeFilterView.FilterClickListener() {
            @Override
            public void onFilterSelected(int type) {
                fragment.scrollToFilter(type, true);
            }
        });
    }

    @Override
    public void bindData(BaseModel model) {
        // Any other model type is ignored, so the holder keeps showing whatever it last bound.
        if (!(model instanceof ChangeItemFilterModel)) {
            return;
        }
        this.filterModel = (ChangeItemFilterModel) model;

        //顶部占位高度设为状态栏高度
        ViewGroup.LayoutParams layoutParams = select_top_view.getLayoutParams();
        // The height is read again on each bind, so the spacer follows the current status bar
        // height.
        int statusBarHeight = SystemUtil.getStatusBarHeight(context);
        layoutParams.height = statusBarHeight;
        select_top_view.setLayoutParams(layoutParams);
        //设置标题
        item_filter_view.setTabTitle(filterModel.filterPostion, filterModel.text);
    }

}
