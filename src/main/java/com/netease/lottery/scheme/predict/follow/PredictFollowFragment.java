/*
 * Shows a two-page pager of followed posts with a sliding tab strip. onCreateView inflates the
 * layout, binds the views with ButterKnife, then wires the adapter and tabs. From onCreate to
 * onDestroy the fragment listens on the default EventBus. Count events rebuild the tab titles from
 * counts stored in preferences. Login, follow and tab-count events ask RedDotManager to refresh. A
 * redirect of type 5 opens the second page.
 */
package com.netease.lottery.scheme.predict.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.MessageRedirectPageEvent3;
import com.netease.lottery.event.PredictCountEvent;
import com.netease.lottery.event.PredictTabCountEvent;
import com.netease.lottery.galaxy.Analytics;
import com.netease.lottery.galaxy.PageTrackable;
import com.netease.lottery.manager.RedDotManager;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我关注的神贴Fragment
 */
public class PredictFollowFragment extends BaseFragment implements PageTrackable {

    ViewPager viewpager;
    SlidingTabLayout tab_layout;

    private PredictFollowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_pager, container, false);
        // Binding must come before initViewPager, because that method uses viewpager and
        // tab_layout, which are only set here.
        ButterKnife.bind(this, view);
        initViewPager();
        // The red dot is only refreshed here for a logged-in user; logins that happen later are
        // handled by loginEvent.
        if (AppUtils.isLogin()) {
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
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        adapter = new PredictFollowAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        // 保留1个子Fragment的缓存
        viewpager.setOffscreenPageLimit(1);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tab_layout.setViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each switch of page reports analytics for the page now showing.
                trackPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /* 获取专家用户关注的神贴数量 */
    @Subscribe
    public void requestExpertCount(PredictCountEvent event) {
        // A tab title stays empty when the user is logged out or its stored count is 0. For
        // example, a football count of 3 and a basketball count of 0 give {"3", ""}.
        String[] titles = {"", ""};
        if (AppUtils.isLogin()) {
            int footballCount = PrefUtils.getInt("predict_football_count", 0);
            if (footballCount != 0) {
                titles[0] = footballCount + "";
            }
            int basketballCount = PrefUtils.getInt("predict_basketball_count", 0);
            if (basketballCount != 0) {
                titles[1] = basketballCount + "";
            }
        }
        adapter.setTitles(titles);
        // The tab strip keeps its own tab views, so it is told to redraw them with the new titles.
        tab_layout.notifyDataSetChanged();
    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        if (event.isLogin == null) {
            return;
        }
        // A null isLogin is ignored; otherwise both login and logout refresh the red dot.
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void updateFollowStatus(ExpFollowRefresh event) {
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void updateExpertCount(PredictTabCountEvent event) {
        RedDotManager.refreshExpRedDot();
    }

    @Subscribe
    public void onMessageRedirectPageEvent(MessageRedirectPageEvent3 event) {
        if (event.redirectType == 5) {
            // Index 1 is the basketball page, given the adapter's fragment order.
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public String trackPage() {
        // viewpager is null until onCreateView binds it, so calls made before that track nothing.
        // The method returns null in every case.
        if (viewpager != null) {
            switch (viewpager.getCurrentItem()) {
                case 0:
                    Analytics.track("Column", "");
                    break;
                case 1:
                    Analytics.track("Column", "");
                    break;
            }
        }
        return null;
    }

}
