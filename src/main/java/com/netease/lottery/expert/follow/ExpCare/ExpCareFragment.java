/*
 * Hosts the followed-experts list. It creates an ExpCareController in onCreate, lets it build the
 * view, and triggers refreshes on visibility changes and on login events received over EventBus.
 * The controller calls back into postExpCount at each refresh start, and refreshItem forwards a
 * single item to the controller's report path.
 */
package com.netease.lottery.expert.follow.ExpCare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.event.ExpCountEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.util.AppCommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpCareFragment extends LazyLoadBaseFragment {

    public static String TAG = "ExpCareFragment";

    protected ExpCareController controller;
    protected int expType;
    protected int pageIndex = 0;
    protected int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach the fragment for
        // its whole life.
        EventBus.getDefault().register(this);
        // getExpType is read here, so the ball type must be set or overridden before onCreate
        // runs.
        controller = new ExpCareController(this, getExpType(), activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return controller.createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getExpType() {
        return expType;
    }

    @Override
    public void onVisibilityChanged2(boolean hidden) {
        super.onVisibilityChanged2(hidden);
        // A refresh happens when hidden is true or when the user is logged in.
        if (hidden || AppCommonUtil.isLoggedIn()) {
            controller.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void loginEvent(LoginEvent event) {
        // Events with a null isLogin are ignored; any other value refreshes the list.
        if (event.isLogin == null) return;
        controller.refresh();
    }

    public void postExpCount() {
        EventBus.getDefault().post(new ExpCountEvent());
    }

    public void refreshItem(ExpAllItemModel model) {
        if (controller != null && model != null) {
            controller.reportItem(model);
        }
    }
}
