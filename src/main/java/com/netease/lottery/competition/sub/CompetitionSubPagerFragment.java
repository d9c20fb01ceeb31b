/*
 * Hosts tabbed match lists: a ViewPager fed by CompetitionPagerAdapter for the matchCategory
 * argument, with a SlidingTabLayout bound to it. The fragment is registered on EventBus from
 * onCreate to onDestroy, so a MessageRedirectPageEvent3 can switch tabs. Every page selection
 * posts a FilterVisibilityEvent with false.
 */
package com.netease.lottery.competition.sub;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.FilterVisibilityEvent;
import com.netease.lottery.event.MessageRedirectPageEvent3;
import com.netease.lottery.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompetitionSubPagerFragment extends BaseFragment {
    public final static String logTag = CompetitionSubPagerFragment.class.getSimpleName();
    @Bind(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    protected CompetitionPagerAdapter pagerAdapter;
    protected int matchCategory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same argument key the list fragments read; it is passed on to the pager adapter.
        matchCategory = getArguments().getInt("match_category");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container for layout params, but not attached, because the fragment
        // manager adds the returned view.
        View ret = inflater.inflate(R.layout.fragment_competition_sub_pager, container, false);
        ButterKnife.bind(this, ret);
        setupViewPager();
        return ret;
    }

    protected void setupViewPager() {
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        pagerAdapter = new CompetitionPagerAdapter(getChildFragmentManager(), matchCategory, getActivity());
        viewpager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive, which covers tabs 0 to 3 used
        // by the redirect handler.
        viewpager.setOffscreenPageLimit(3);
        // The tab strip reads its pages from the ViewPager's adapter, so it is bound after
        // setAdapter.
        tab_layout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Always false, so every tab change asks subscribers to hide the filter.
                boolean show = false;
                EventBus.getDefault().post(new FilterVisibilityEvent(show));
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(logTag, "onResume: competitionSubPager");
    }

    /**
     * Returns 0 before the view is created or after it is unbound.
     */
    public int getCurrentPosition() {
        return viewpager != null ? viewpager.getCurrentItem() : 0;
    }

    @Subscribe
    public void onMessageRedirectPageEvent(MessageRedirectPageEvent3 event) {
        switch(event.redirectType) {
            case 7:
            case 8:
                viewpager.setCurrentItem(0);
                break;
            case 9:
            case 10:
                viewpager.setCurrentItem(1);
                break;
            case 11:
            case 12:
                viewpager.setCurrentItem(2);
                break;
            case 13:
                viewpager.setCurrentItem(3);
                break;
        }
    }


}
