/*
 * Gives a ViewPager one or two page views, built once in the constructor: the match info page,
 * plus a data page when analysis data is present with a non-zero type. The pager gets the same
 * view objects each time it asks for a page, and each view is also its own page key.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.SchemeDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one match on the legacy scheme page: the match with its plays, then, when the
 * match carries analysis data (head-to-head or handicap history), that data page.
 */
public class DataPagesAdapter extends PagerAdapter {
    /**
     * The list is filled once, so the page count stays at 1 or 2 for the adapter's whole life.
     */
    private final List<View> pageViews = new ArrayList<>();

    public DataPagesAdapter(SchemeDetailFragment fragment, MatchModel matchModel, int height) {
        pageViews.add(new SchemeMatchInfoView(fragment.getActivity(), matchModel, fragment, height));
        // A dataType of 0 counts as no data, which gives a single page.
        if (matchModel.matchAnalyData != null && matchModel.matchAnalyData.dataType != 0) {
            pageViews.add(new SchemeDataView(fragment.getActivity(), matchModel, height));
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A reused view may still belong to a parent, and adding a view that already has a parent
        // throws, so it is removed first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
