/*
 * Binds a match row that contains a ViewPager of match data pages. Each bind sizes the pager from
 * the number of play entries, builds a fresh DataPagesAdapter with that height and reopens the
 * page last selected. A page-change listener, added once per holder, keeps that selection in
 * currentPage across later binds. Data that is not a MatchModel is ignored.
 */
package com.netease.lottery.new_scheme.viewholder.datapages;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class SchemeDetailDataPagesViewHolder extends BaseViewHolder<BaseListModel> {

    public SchemeDetailDataPagesViewHolder(View itemView, NewSchemeDetailFragment fragment) {
        super(itemView);
        context = itemView.getContext();
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
    }

    private int currentPage = 0;
    private boolean pageListenerAdded;

    ViewPager dataPages;

    private Context context;
    private MatchModel match;
    private NewSchemeDetailFragment fragment;
    private DataPagesAdapter pagesAdapter;

    @Override
    public void bindData(BaseListModel data) {
        // Rows of any other model type leave the holder as it was, including its previous match.
        if (!(data instanceof MatchModel)) {
            return;
        }
        match = (MatchModel) data;

        initDataPages();
    }

    private void initDataPages() {
        // Height is 162dp plus 51dp per play entry, converted to pixels; three entries give 162 +
        // 153 = 315dp. With no entries the pager keeps its current layout params and the adapter
        // is given 0.
        int pageHeight = 0;
        if (match.playVoList != null && !match.playVoList.isEmpty()) {
            pageHeight = SystemUtil.dpToPx(fragment.getActivity(), 162 +
                    match.playVoList.size() * 51);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);

            dataPages.setLayoutParams(linearParams);
        }
        pagesAdapter = new DataPagesAdapter(fragment, match, pageHeight);
        dataPages.setAdapter(pagesAdapter);
        // Setting a new adapter resets the pager, so the remembered page is restored afterwards.
        dataPages.setCurrentItem(currentPage);

        // The pager lives as long as the holder while bindData runs on every bind, so the flag
        // keeps listeners from piling up.
        if (!pageListenerAdded) {
        pageListenerAdded = true;
        dataPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                currentPage = index;
            }
        });
        }
    }

}
