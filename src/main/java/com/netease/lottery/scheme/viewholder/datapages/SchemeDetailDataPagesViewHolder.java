/*
 * Recycler row holder that shows a match's data pages in a ViewPager, with a dot indicator.
 * bindData accepts only MatchModel items and rebuilds the pager on each call. It sizes the pager
 * from the number of play entries, installs a fresh DataPagesAdapter and restores the last
 * selected page. It then wires the pager and the dots so each one drives the other. currentPage
 * survives rebinds of the same holder.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.widget.DotIndicatorLayout;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 赛事信息对象 独立出来
 */
public class SchemeDetailDataPagesViewHolder extends RecycleViewHolder<BaseModel> {
    @Bind(R.id.data_pages)
    ViewPager dataPages;
    @Bind(R.id.id_dot_indicator)
    DotIndicatorLayout id_dot_indicator;
    private Context context;
    /**
     * Index of the last selected page. The page listener updates it and the next bind reapplies
     * it.
     */
    private int currentPage = 0;
    private MatchModel matchModel;
    private DataPagesAdapter pagerAdapter;
    private SchemeDetailFragment fragment;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SchemeDetailDataPagesViewHolder(View itemView, SchemeDetailFragment fragment) {
        super(itemView);

        context = itemView.getContext();
        this.fragment=fragment;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final BaseModel item) {
        // Items of any other model type are ignored, leaving the previous content in place.
        if (item instanceof MatchModel) {
            matchModel = (MatchModel) item;
            bindDataPages();
        }
    }

    private void bindDataPages() {
        //玩法数据
        int playHeight = 0;
        if (matchModel.playVoList != null && !matchModel.playVoList.isEmpty()) {
            // The height in dp is 51 per play entry plus 220 (44 × 5). Three entries give 153 +
            // 220 = 373 dp before conversion to pixels. With no entries, playHeight stays 0, the
            // pager keeps its current layout params, and the adapter receives 0.
            playHeight = matchModel.playVoList.size() * 51;

            //设置viewpage基础高度
            playHeight = DensityUtil.dp2px(fragment.getActivity(), 44 * 5 + playHeight);
            ViewGroup.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playHeight);
            dataPages.setLayoutParams(para);
        }

        pagerAdapter = new DataPagesAdapter(fragment, matchModel, playHeight);
        dataPages.setAdapter(pagerAdapter);

        dataPages.setCurrentItem(currentPage);
        // The previous listener is removed first, so repeated binds don't stack listeners that
        // each update the dots.
        if (pageChangeListener != null) {
            dataPages.removeOnPageChangeListener(pageChangeListener);
        }
        dataPages.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                //更改显示页
                id_dot_indicator.setSelectedIndexSelfStyle(position,R.drawable.shape_huise_dot_scheme_page,R.drawable.shape_red_dot_scheme_page);
                currentPage = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //点击指示器切换
        id_dot_indicator.setOnItemViewClickListener(new DotIndicatorLayout.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a dot moves the pager. The pager then fires onPageSelected, which
                // recolours the dots and records currentPage.
                dataPages.setCurrentItem(position);
            }
        });

        //小点
        if (matchModel.matchAnalyData != null) {
            // Any nonzero dataType shows exactly two dots in the grey and red shapes, with
            // currentPage highlighted. When analysis data is null, the dots are left as they were.
            if (matchModel.matchAnalyData.dataType != 0) {
                id_dot_indicator.setDotNumberSelfStyle(2,R.drawable.shape_huise_dot_scheme_page);
                id_dot_indicator.setSelectedIndexSelfStyle(currentPage,R.drawable.shape_huise_dot_scheme_page,R.drawable.shape_red_dot_scheme_page);
            } else {
                //正常显示
                // dataType 0 gives one page (DataPagesAdapter); a single page shows no dots.
                id_dot_indicator.setDotNumber(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() : 0);
            }
        }

    }
}
