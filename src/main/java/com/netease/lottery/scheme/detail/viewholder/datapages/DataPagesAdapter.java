/*
 * Supplies ViewPager pages from a list of views built once in the constructor, holding one
 * SchemeMatchInfoView made from the match model, fragment and height. Each page object is the view
 * itself, so isViewFromObject compares by identity.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DataPagesAdapter extends PagerAdapter {
    private MatchModel matchModel;
    private List<View> pageViews;
    private SchemeDetailFragment detailFragment;

    /**
     * Height passed to the page view. It is 0 when the caller had no plays to size for.
     */
    private int height = 0;

    public DataPagesAdapter(SchemeDetailFragment detailFragment, MatchModel matchModel, int height) {
        this.height = height;
        this.detailFragment = detailFragment;
        this.matchModel = matchModel;
        initPages();
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        SchemeMatchInfoView schemeMatchInfoView = new SchemeMatchInfoView(detailFragment.getActivity(), matchModel, detailFragment, height);
        pageViews.add(schemeMatchInfoView);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // The same view object is returned on every instantiateItem, so it is detached from any
        // old parent first. ViewGroup.addView throws IllegalStateException for a child that
        // already has a parent.
        if (view.getParent() != null) {
            ViewGroup pViewGroup = (ViewGroup) view.getParent();
            pViewGroup.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed only from the container; it stays in pageViews for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
