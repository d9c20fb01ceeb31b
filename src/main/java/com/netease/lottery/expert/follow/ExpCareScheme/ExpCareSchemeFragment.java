/*
 * Shows the schemes posted by followed experts, handing view creation and reloading to an
 * ExpCareSchemeController built in onCreate. The fragment listens on the default EventBus for its
 * whole lifetime. It reloads the controller's data when a follow change or a login event arrives,
 * and again from lazyLoad.
 */
package com.netease.lottery.expert.follow.ExpCareScheme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.LazyFragment;
import com.netease.lottery.event.CareSchemeRefreshEvent;
import com.netease.lottery.event.ExpertFollowEvent;
import com.netease.lottery.event.LoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 已关注 的专家 都提交的 方案
 */
public class ExpCareSchemeFragment extends LazyFragment {

    /**
     * Built in onCreate, which the fragment lifecycle runs before onCreateView, so createView
     * always finds it set.
     */
    private ExpCareSchemeController careSchemeController;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; the two calls bracket the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this);
        careSchemeController = new ExpCareSchemeController(this, true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return careSchemeController.createView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any follow change reloads the list; the event's contents are not read.
     */
    @Subscribe
    public void onRefreshEvent(ExpertFollowEvent event){
        careSchemeController.refresh();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Refreshes only when the event's isLogin field is set; otherwise the list is left as is.
        if (loginEvent.isLogin != null) {
            careSchemeController.refresh();
        }
    }

    /**
     * Posts a CareSchemeRefreshEvent on the default bus for other subscribers. This fragment has
     * no handler for that type, so the post does not refresh it.
     */
    public void postRefreshEvent() {
        EventBus.getDefault().post(new CareSchemeRefreshEvent());
    }

    /**
     * Loads data through the same refresh call that the event handlers use.
     */
    @Override
    protected void lazyLoad() {
        careSchemeController.refresh();
    }

}
