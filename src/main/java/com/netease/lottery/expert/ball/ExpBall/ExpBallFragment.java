/*
 * Base fragment for a lazily loaded expert list of one ball type. The controller is built in
 * onCreate and supplies the view, but it first fetches data in onFirstShow rather than when the
 * view is created. The fragment listens on the default EventBus between onCreate and onDestroy and
 * reloads the list on any login event that carries a non-null isLogin.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpBallFragment extends LazyLoadBaseFragment {
    public static String TAG = "ExpBallFragment";
    protected int pageIndex = 0;
    protected int pageSize = 10;
    /**
     * Defaults to 0; it reaches the controller only if set before onCreate or if getBallType is
     * overridden.
     */
    protected int ballType;
    protected ExpBallListController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // ballType is read once here through the overridable getBallType. Later changes
        // do not reach the controller.
        this.controller = new ExpBallListController(this, this.getBallType(),this.activity );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.controller.createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getBallType() {
        return this.ballType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        if (loginEvent.isLogin == null) {
        } else {
            // Unlike the earning-rate page, this refresh runs at once with no delay.
            this.controller.refresh();
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        this.controller.refresh();
    }
}
