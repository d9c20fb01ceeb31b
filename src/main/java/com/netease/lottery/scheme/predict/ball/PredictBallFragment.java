/*
 * A fragment that loads lazily and hands view creation and data loading to a PredictBallPresenter
 * built in onCreate. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy. It reloads through the presenter both on its lazy load and whenever a LoginEvent
 * arrives with a non-null isLogin.
 */
package com.netease.lottery.scheme.predict.ball;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.LazyFragment;
import com.netease.lottery.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PredictBallFragment extends LazyFragment {
    public static String TAG = "PredictBallFragment";

    protected int pageIndex = 0;
    protected int pageSize = 10;
    protected int type;
    protected PredictBallPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenter must exist before onCreateView, which asks it for the view. getType is
        // protected, so a subclass can supply its own value here; otherwise the field type stays
        // at its default of 0.
        presenter = new PredictBallPresenter(this, getType(), getPageInfo());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return presenter.createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getType() {
        return type;
    }

    /**
     * 子类实现 获取数据的接口
     */
    @Override
    protected void lazyLoad() {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        // A null isLogin carries no login state, so no reload is done.
        if (event.isLogin == null) {
            return;
        }
        // 重新加载数据
        presenter.refresh();
    }
}
