/*
 * Hosts a tabbed match pager with a filter button and relays event-bus messages between the pager
 * and the filter screen. It is registered on the default EventBus from onCreate to onDestroy,
 * caches the latest MatchFilterModel per category and match id in filterModels, and passes the
 * cached model to MatchFilterFragment when the filter button is pressed. Redirect events switch
 * the visible tab and are then forwarded as MessageRedirectPageEvent3. Views are bound in
 * onCreateView, and the page listener added there is removed in onDestroyView.
 */
package com.netease.lottery.competition.main;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.sub.CompetitionSubPagerFragment;
import com.netease.lottery.competition.main_tab2.filter.MatchFilterFragment;
import com.netease.lottery.event.FilterMatchEvent;
import com.netease.lottery.event.FilterVisibilityEvent;
import com.netease.lottery.event.MessageRedirectPageEvent2;
import com.netease.lottery.event.MessageRedirectPageEvent3;
import com.netease.lottery.event.RedirectColumnEvent;
import com.netease.lottery.model.MatchFilterModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class CompetitionMainPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.filter)
    TextView mFilterBtn;
    private CompetitionPagerAdapter pagerAdapter;
    /**
     * Keyed by category followed by match id as one string, e.g. category 1 and match 5 give "15";
     * written by updateMatchData and read by the filter button.
     */
    public HashMap<String, MatchFilterModel> filterModels = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind must run before initView, which uses the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_competition_main_pager, null, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addOnPageChangeListener made in initView, so this fragment stops receiving
        // page callbacks from the destroyed view's pager.
        mViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initView(View view) {
        pagerAdapter = new CompetitionPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby tab fragments are not
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        tab_layout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        mFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int currentPosition = mViewPager.getCurrentItem();
                Bundle bundle = new Bundle();
                int currentCategrory = 0;
                int currentMatchId = 0;
                if (pagerAdapter != null) {
                    // Position 0 keeps category 0 and match id 0; positions 1 and 2 use their own
                    // index as category and ask the sub pager for its current position as match
                    // id. Any other position keeps category 0 but still reads the match id.
                    if (currentPosition != 0) {
                        CompetitionSubPagerFragment subFragment = (CompetitionSubPagerFragment) pagerAdapter.getItem(currentPosition);
                        currentMatchId = subFragment.getCurrentPosition();
                        if (currentPosition == 1) {
                            currentCategrory = 1;
                        } else if (currentPosition == 2) {
                            currentCategrory = 2;
                        }
                    }
                    bundle.putInt("match_category", currentCategrory);
                    bundle.putInt("match_current_id", currentMatchId);
                    // Builds the same key format as updateMatchData, e.g. category 2 and match id
                    // 3 give "23", so the filter last applied to this tab and match reopens.
                    String currentKey = currentCategrory + "" + currentMatchId;
                    MatchFilterModel filterModel = filterModels.get(currentKey);
                    if (filterModel != null) {
                        bundle.putSerializable("match_filter_info", filterModel);
                    }
                    // The filter screen opens only while the host activity exists and is not
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        MatchFilterFragment.start(getActivity(), bundle);
                    }
                }
                refreshPage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Every page selection posts a show event, so the filter button becomes visible again
        // after any page change.
        pagerAdapter.getItem(position);
        boolean hideFilter = false;
        EventBus.getDefault().post(new FilterVisibilityEvent(hideFilter));
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void refreshPage() {
        int position = 1;
        if (mViewPager != null) {
            position = mViewPager.getCurrentItem();
        }
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;

        }
    }

    @Subscribe
    public void onEvent(FilterVisibilityEvent event) {
        if (event != null) {
            if (event.hide) {
                // Hiding uses INVISIBLE rather than GONE, so the button keeps its layout space; a
                // GONE button is left unchanged by both branches.
                if (mFilterBtn.getVisibility() == View.VISIBLE) {
                    mFilterBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mFilterBtn.getVisibility() == View.INVISIBLE) {
                    mFilterBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void updateMatchData(FilterMatchEvent event) {
        // Stores or replaces the filter under its category-plus-matchId key, the same key the
        // filter button looks up.
        filterModels.put(event.category + String.valueOf(event.matchId), event.filterModel);
    }

    @Subscribe
    public void onMessageRedirectPageEvent(MessageRedirectPageEvent2 event2) {
        int i = 0;
        String column = null;
        // Redirect types 7, 9, 11 and 13 open tab 1, types 8, 10 and 12 open tab 2, type 15 opens
        // tab 0, and any other type leaves the current tab unchanged.
        switch (event2.redirectType) {
            case 7:
            case 9:
            case 11:
            case 13:
                mViewPager.setCurrentItem(1);
                break;
            case 8:
            case 10:
            case 12:
                mViewPager.setCurrentItem(2);
                break;
            case 15:
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }

        if (i != 0) {
            EventBus.getDefault().post(new RedirectColumnEvent(column));
        }
        refreshPage();
        // The redirect type is forwarded unchanged as MessageRedirectPageEvent3 after the tab
        // switch, whatever its value.
        MessageRedirectPageEvent3 event3 = new MessageRedirectPageEvent3();
        event3.redirectType = event2.redirectType;
        EventBus.getDefault().post(event3);
    }
}
