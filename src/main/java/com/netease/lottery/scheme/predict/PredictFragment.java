/*
 * Hosts the prediction section as a three-page ViewPager with sliding tabs. onCreateView inflates
 * the layout, binds the views and builds the pager. Each page selection goes through
 * refreshCurrentPage, which passes a refresh on to the first page or logs an analytics event for
 * the other two.
 */
package com.netease.lottery.scheme.predict;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.MainColumnChangeEvent;
import com.netease.lottery.galaxy.Analytics;
import com.netease.lottery.galaxy.PageTrackable;

import org.greenrobot.eventbus.EventBus;

public class PredictFragment extends BaseFragment implements PageTrackable {
    public static String TAG = "PredictFragment";

    private PredictPaperAdapter adapter;

    private View rootView;

    private boolean needsRefresh = true;

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Bind(R.id.tab_layout)
    SlidingTabLayout tab_layout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, because the fragment system
        // adds it.
        rootView = inflater.inflate(R.layout.layout_predict_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initViewPager();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void initViewPager() {
        adapter = new PredictPaperAdapter(getChildFragmentManager());
        // The adapter must be set before setViewPager, because the tab layout reads titles and
        // count from it.
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive once created.
        viewPager.setOffscreenPageLimit(2);
        tab_layout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String refreshCurrentPage() {
        if (viewPager != null && adapter != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    // Page 0 passes the refresh on only if its fragment implements PageTrackable.
                    BaseFragment baseFragment = adapter.getFragment(viewPager.getCurrentItem());
                    if (baseFragment instanceof PageTrackable) {
                        ((PageTrackable) baseFragment).refreshCurrentPage();
                    }
                    break;
                case 1:
                    Analytics.trackEvent("Column", "预测-足球");
                    break;
                case 2:
                    Analytics.trackEvent("Column", "预测-篮球");
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty("")) {
                EventBus.getDefault().post(new MainColumnChangeEvent(""));
            }

        }
        // The return value is always null.
        return null;
    }
}
