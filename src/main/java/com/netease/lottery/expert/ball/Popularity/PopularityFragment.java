/*
 * Shows the popularity list for the ball type passed in the BALL_PAGER_KEY argument. It reloads
 * the list when login, message or follow events arrive over EventBus, to which it is subscribed
 * from onCreate until onDestroy.
 */
package com.netease.lottery.expert.ball.Popularity;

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

/**
 * 专家-周人气榜
 */
public class PopularityFragment extends BaseFragment {

	private PopularityController adapter;

	//用来区分篮球和足球
	private int pagerKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this); //EventBus
		Bundle args = getArguments();

		//把 key 存起来
		pagerKey = args.getInt("BALL_PAGER_KEY");

		// The controller is built here because onCreateView and the event handlers use it; its
		// list is loaded by refresh only once the view exists.
		adapter = new PopularityController(PopularityFragment.this, pagerKey);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return adapter.createView(inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this); //EventBus
	}

	/**
	 * 监听登录登出事件
	 * 登录状态变化后延迟刷新
	 */
	@Subscribe
	public void loginEvent(final LoginEvent event) {
		if (event.isLogin == null) {
			return;
		}

		// Events whose isLogin is null are ignored above; otherwise the reload waits 1000 ms on a
		// Handler bound to the looper of the thread that delivered the event.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.refresh();
			}
		}, 1000);
	}

	//更新消息阅读状态
	@Subscribe
	public void updateMessageView(MyMessageEvent event) {
	    adapter.refresh();
	}

	@Subscribe
	public void updateFollowStatus(ExpFollowRefresh event) {
		// && binds tighter than ||, so a refresh happens when the event came from neither
		// popularity page, or when its type is PAGE_ALL.
		if (event.type != ExpFollowRefresh.PAGE_FOOTBALL_POPULARITY
				&& event.type != ExpFollowRefresh.PAGE_BASKETBALL_POPULARITY
				|| event.type == ExpFollowRefresh.PAGE_ALL) {
		  adapter.refresh();
		}
	}
}
