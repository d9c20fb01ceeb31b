/*
 * Hosts an EarningRateController whose ball type comes from the BALL_PAGER_KEY argument, and
 * reloads its list when the view is first created and on login, message and follow-state events
 * from the default EventBus. Registration in onCreate is paired with unregistration in onDestroy,
 * so events reach the fragment for its whole lifetime, not only while its view exists.
 */
package com.netease.lottery.expert.ball.EarningRate;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.MyMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarningRateFragment extends BaseFragment {
    private EarningRateController controller;
    private int pagerKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // getArguments must be non-null here; if the key is absent, getInt yields 0, which is
        // passed on as the ball type.
        this.pagerKey = this.getArguments().getInt("BALL_PAGER_KEY");
        this.controller = new EarningRateController(this, this.pagerKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.controller.createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.controller.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        // A null isLogin is ignored; any non-null value refreshes the list after a one-second
        // delay.
        if (loginEvent.isLogin == null) {
        } else {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EarningRateFragment.this.controller.refresh();
                }
            }, 1000L);
        }
    }

    @Subscribe
    public void updateMessageView(MyMessageEvent myMessageEvent) {
        this.controller.refresh();
    }

    // Reload when the follow state was changed outside this page.
    @Subscribe
    public void updateFollowStatus(ExpFollowRefresh expFollowRefresh) {
        if (expFollowRefresh.type != ExpFollowRefresh.PAGE_FOOTBALL_EARNINGRATE || expFollowRefresh.type == ExpFollowRefresh.PAGE_ALL) {
            this.controller.refresh();
        }

    }
}
