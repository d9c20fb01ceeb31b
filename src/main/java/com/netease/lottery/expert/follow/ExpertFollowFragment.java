/*
 * Hosts the followed-experts screen as a two-page ViewPager2, with tab 0 for football and 1 for
 * basketball, and keeps its CommonTabLayout in step with the pager. The fragment listens on
 * EventBus from onCreate to onDestroy: login, follow and count events ask RedDotManager to
 * refresh. An ExpRedDotEvent rebuilds the tab titles from stored counts and re-applies the red
 * dots from stored flags. Two flags mirror which dots the tab bar shows, so selecting a page or
 * reading the first expert clears that page's dot once. Redirect events, from EventBus or from the
 * activity's LiveData, switch to the basketball page.
 */
package com.netease.lottery.expert.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpCountEvent;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.ExpRedDotEvent;
import com.netease.lottery.event.ExpertFirstReadRedDotEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.MainColumnChangeEvent;
import com.netease.lottery.event.MessageRedirectPageEvent1;
import com.netease.lottery.event.MessageRedirectPageEvent3;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.galaxy.Identifiable;
import com.netease.lottery.main.MainActivity;
import com.netease.lottery.manager.RedDotManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专家-关注
 */
public class ExpertFollowFragment extends BaseFragment implements Identifiable {

    ViewPager2 viewpager;

    CommonTabLayout tab_layout;

    private ExpertFollowAdapter pagerAdapter;

    //Lambda 方式调用 onRedirectEvent
    private final Observer<MessageRedirectPageEvent1> redirectObserver = event -> onRedirectEvent(event);

    //记录足球、篮球红点显示状态
    private boolean footballDotShown = false;

    /**
     * Each dot flag is true only while refreshRedDot has shown that tab's dot and nothing has
     * cleared it since. Every clearing path checks the flag first, so clearCategoryDot runs once
     * per shown dot.
     */
    private boolean basketballDotShown = false;

    //记录当前的tab  0:足球，1:篮球
    private int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_pager, container, false);
        // The fields must be bound before initViewPager and the red-dot handlers touch viewpager
        // and tab_layout.
        ButterKnife.bind(this, view);
        initViewPager();
        observeRedirect();
        if (AppCommonUtil.isLoggedIn()) {
            RedDotManager.refreshExpRedDot();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViewPager() {
        pagerAdapter = new ExpertFollowAdapter(this);
        viewpager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps the unselected page created as well.
        viewpager.setOffscreenPageLimit(1);
        tab_layout.setTabData(pagerAdapter.getTabEntities());
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                //这里设置时候，Viewpager再调用 onPageSelected
                viewpager.setCurrentItem(position);
            }
        });

        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Selecting a page keeps the tab bar in step, records the column through
                // getColumnName, and clears that page's dot. The category passed to RedDotManager
                // is the page index plus one, so page 0 clears 1 and page 1 clears 2.
                tab_layout.setCurrentTab(position);
                getColumnName();
                //记录当前的tab  0:足球，1:篮球
                currentTab = position;

                if (position == 0 && footballDotShown) {
                    //如果显示了足球的红点，则清除该红点
                    tab_layout.hideMsg(0);
                    footballDotShown = false;
                    RedDotManager.clearCategoryDot(1);//足球
                } else if (position == 1 && basketballDotShown) {
                    //如果显示了籃球的红点，则清除该红点
                    tab_layout.hideMsg(1);
                    basketballDotShown = false;
                    RedDotManager.clearCategoryDot(2);//篮球
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    private void observeRedirect() {
        // Only MainActivity exposes the redirect LiveData; under any other activity no redirect is
        // observed. Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getMessageRedirectLiveData().observe(getViewLifecycleOwner(), redirectObserver);
        }
    }

    @Subscribe
    public void readRedDot(ExpertFirstReadRedDotEvent event) {
        // Events can arrive from onCreate on, before onCreateView has bound the views, so the
        // handler returns until both exist.
        if (viewpager == null || tab_layout == null) {
            return;
        }

        //如果当前是足球并且有足球的红点，则清除红点
        if (viewpager.getCurrentItem() == 0) {
            if (footballDotShown) {
                // 清除足球的红点
                tab_layout.hideMsg(0);
                footballDotShown = false;
                RedDotManager.clearCategoryDot(1);//足球
            }
        } else if (viewpager.getCurrentItem() == 1) {
            if (basketballDotShown) {
                // 清除籃球的红点
                tab_layout.hideMsg(1);
                basketballDotShown = false;
                RedDotManager.clearCategoryDot(2);//篮球
            }
        }
    }

    @Subscribe
    public void requestExpertCount(ExpRedDotEvent event) {
        // Titles start plain. For a logged-in user, each one gains its stored count in brackets
        // when that count is non-zero: a football count of 3 gives 足球专家(3), while 0 leaves 足球专家.
        String[] titles = {"足球专家", "篮球专家"};
        if (AppCommonUtil.isLoggedIn()) {
            int footballCount = PrefUtil.getInt("exp_football_count", 0);
            if (0 != footballCount) {
                titles[0] = "足球专家" + "(" + footballCount + ")";
            }

            int basketballCount = PrefUtil.getInt("exp_basketball_count", 0);
            if (0 != basketballCount) {
                titles[1] = "篮球专家" + "(" + basketballCount + ")";
            }
        }
        // The tab data is replaced and the bar redrawn before the dots are re-applied from the
        // stored flags.
        pagerAdapter.setTitles(Arrays.asList(titles));
        tab_layout.setTabData(pagerAdapter.getTabEntities());
        tab_layout.notifyDataSetChanged();
        refreshRedDot();
    }

    public void refreshRedDot() {
        // 未登录时隐藏红点
        if (!AppCommonUtil.isLoggedIn()) {
            tab_layout.hideMsg(0);
            tab_layout.hideMsg(1);
            footballDotShown = false;
            basketballDotShown = false;
            return;
        }

        boolean expFootballDot = PrefUtil.getBoolean("exp_football_dot", false);
        // setMsgMargin sets this tab's dot offsets to 0, 0, and the flag records that the dot is
        // showing so it can be cleared once.
        if (expFootballDot) {
            tab_layout.showDot(0);
            tab_layout.setMsgMargin(0, 0, 0);
            footballDotShown = true;
        } else {
            tab_layout.hideMsg(0);
            footballDotShown = false;
        }

        boolean expBasketballDot = PrefUtil.getBoolean("exp_basketball_dot", false);
        if (expBasketballDot) {
            tab_layout.showDot(1);
            tab_layout.setMsgMargin(1, 0, 0);
            basketballDotShown = true;
        } else {
            tab_layout.hideMsg(1);
            basketballDotShown = false;
        }
    }

    /**
     * 监听登录登出事件
     * 登录状态变化后刷新红点
     */
    @Subscribe
    public void loginEvent(final LoginEvent event) {
        if (event.isLogin == null) {
            return;
        }

        // A null isLogin is ignored. Any other login change, like the follow and count events
        // below, asks RedDotManager to refresh the expert dots.
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void updateFollowStatus(ExpFollowRefresh event) {
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void updateExpertCount(ExpCountEvent event) {
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void onMessageRedirectPageEvent(MessageRedirectPageEvent3 event) {
        //切换到篮球专家
        if (event.redirectType == 5) {
            // Redirect type 5 moves to page 1, basketball; when the page actually changes,
            // onPageSelected runs and clears that page's dot.
            viewpager.setCurrentItem(1);
        }
    }


    private void onRedirectEvent(MessageRedirectPageEvent1 event) {
        //切换到篮球专家
        if (5 == event.redirectType) {
            viewpager.setCurrentItem(1);
        }
    }

    public String getColumnName() {
        // The column is recorded only for pages 0 and 1, and MainColumnChangeEvent is posted only
        // when a name was set. The method returns null on every path, so callers get the name only
        // through that event.
        if (viewpager != null) {
            String name = "";
            switch (viewpager.getCurrentItem()) {
                case 0:
                    name = "专家-关注-足球专家";
                    GalaxyStats.recordEvent("Column", name);
                    break;
                case 1:
                    name = "专家-关注-篮球专家";
                    GalaxyStats.recordEvent("Column", name);
                    break;
            }
            if (!TextUtils.isEmpty(name)) {
                EventBus.getDefault().post(new MainColumnChangeEvent(name));
            }
        }
        return null;
    }
}
