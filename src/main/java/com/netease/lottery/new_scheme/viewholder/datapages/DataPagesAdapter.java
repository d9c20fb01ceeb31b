/*
 * Supplies a ViewPager with a list of page views built once in the constructor; here the list
 * holds one NewSchemeMatchInfoView for the given match, created with the height passed in. Pages
 * are plain views kept in the list rather than recreated, so instantiateItem must detach a view
 * from any old parent before adding it, and isViewFromObject matches pages by identity.
 */
package com.netease.lottery.new_scheme.viewholder.datapages;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.netease.lottery.model.MatchModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DataPagesAdapter extends PagerAdapter {

    private NewSchemeDetailFragment fragment;
    private List<View> views;
    private MatchModel match;
    private int height;

    public DataPagesAdapter(NewSchemeDetailFragment fragment, MatchModel match, int height) {
        this.height = height;
        this.fragment = fragment;
        this.match = match;
        // createPages reads fragment, match and height, so all three fields must be assigned
        // before this call.
        createPages();

    }

    private void createPages() {
        views = new ArrayList<>();
        NewSchemeMatchInfoView view = new NewSchemeMatchInfoView(fragment.getActivity(), match, fragment, height);
        views.add(view);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same view object is handed out on every instantiation, and adding a view that still
        // has a parent throws IllegalStateException, so it is detached first.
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

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so reference equality is
        // enough.
        return view == o;
    }

}
