/*
 * Shows a match's data pages inside a list row. bindData accepts only a MatchModel, sizes the
 * ViewPager from its number of plays, and installs a fresh DataPagesAdapter each time. The
 * selected page index is kept across rebinds by a page-change listener and restored after the new
 * adapter is set.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.util.ScreenUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SchemeDetailDataPagesViewHolder extends BaseViewHolder<BaseModel> {

    private MatchModel matchModel;

    ViewPager dataPages;

    /**
     * Page index restored on each rebind. It starts at 0 and is updated by the listener.
     */
    private int selectedPage = 0;

    /**
     * Kept so that the previous listener can be removed before a new one is added; otherwise
     * listeners would pile up on the pager with each rebind.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private DataPagesAdapter pagesAdapter;

    private Context context;

    private SchemeDetailFragment detailFragment;


    public SchemeDetailDataPagesViewHolder(View itemView, SchemeDetailFragment detailFragment) {
        super(itemView);
        context = itemView.getContext();
        this.detailFragment = detailFragment;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(BaseModel item) {

        // Other model types leave the pager and its adapter unchanged.
        if (!(item instanceof MatchModel)) {
            return;
        }

        this.matchModel = (MatchModel) item;
        updatePages();
    }

    private void updatePages() {


        int height = 0;
        // The pager's layout params are replaced only when there are plays. Otherwise the pager
        // keeps its current params and the adapter receives a height of 0.
        if (matchModel.playVoList != null && !matchModel.playVoList.isEmpty()) {
            // Allows 51 dp per play plus 162 dp before conversion. For example, 3 plays give
            // 51*3+162 = 315 dp, which ScreenUtil.dp2px then converts.
            height = 51 * matchModel.playVoList.size() + 162;
            height = ScreenUtil.dp2px(detailFragment.getActivity(), height);
            LinearLayout.LayoutParams  layoutParams= new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,height);
            dataPages.setLayoutParams(layoutParams);
        }

        pagesAdapter = new DataPagesAdapter(detailFragment, matchModel, height);
        dataPages.setAdapter(pagesAdapter);
        // The index is applied after the new adapter is set, so it refers to the new adapter's
        // pages.
        dataPages.setCurrentItem(selectedPage);
        dataPages.removeOnPageChangeListener(pageChangeListener);
        dataPages.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
