/*
 * Copies views from a layout into the activity's package-private fields and later clears them.
 * bind looks up each id with findRequiredView, then castView checks the view's type before the
 * field is assigned, so a missing id or a wrong view type stops binding with an error naming that
 * field. unbind sets each of the twenty fields bound here back to null, so it must follow bind,
 * and the activity must not use those fields afterwards.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

/**
 * Generic over the activity type, so any subclass of ExpInfoScrollingActivity can use it. Fields
 * are written directly, which works because both classes share a package.
 */
public class ExpInfoScrollingActivity$$ViewBinder<T extends ExpInfoScrollingActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Source is what the finder searches for the ids. The order of lookups doesn't matter because
	 * no field depends on another.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each value is assigned to its field before the
		// next lookup overwrites it.
		View view;
		view = (View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'app_bar_layout'");
		target.app_bar_layout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field 'app_bar_layout'");
		// Resource ids come from three R classes: the imported com.netease.Lottomat.R,
		// com.netease.lottery.R written out in full, and com.netease.R for title.
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.content_scrolling, "field 'content_scrolling'");
		// content_scrolling and tool_bar are stored as plain Views, so they skip castView and only
		// need the id to exist.
		target.content_scrolling = view;
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.tool_bar, "field 'tool_bar'");
		target.tool_bar = view;
		view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
		target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
		// The same id is passed to castView, so a failed cast is reported against the view that
		// was found.
		view = (View) finder.findRequiredView(source, com.netease.R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, com.netease.R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.follow_layout, "field 'followViewLayout'");
		target.followViewLayout = (LinearLayout) finder.castView(view, com.netease.lottery.R.id.follow_layout, "field 'followViewLayout'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.follow_text, "field 'followView'");
		target.followView = (TextView) finder.castView(view, com.netease.lottery.R.id.follow_text, "field 'followView'");
		view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.tab_layout, "field 'tab_layout'");
		target.tab_layout = (SlidingTabLayout) finder.castView(view, com.netease.lottery.R.id.tab_layout, "field 'tab_layout'");
		view = (View) finder.findRequiredView(source, R.id.error_view, "field 'error_view'");
		// error_view must be a NetworkErrorView, the widget the activity uses for its loading and
		// error states.
		target.error_view = (NetworkErrorView) finder.castView(view, R.id.error_view, "field 'error_view'");
		view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
		target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.exp_name, "field 'exp_name'");
		target.exp_name = (TextView) finder.castView(view, com.netease.lottery.R.id.exp_name, "field 'exp_name'");
		view = (View) finder.findRequiredView(source, R.id.slogan, "field 'slogan'");
		target.slogan = (TextView) finder.castView(view, R.id.slogan, "field 'slogan'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.follows, "field 'follows'");
		target.follows = (TextView) finder.castView(view, com.netease.lottery.R.id.follows, "field 'follows'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.description, "field 'description'");
		target.description = (TextView) finder.castView(view, com.netease.lottery.R.id.description, "field 'description'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.hit_rate, "field 'hit_rate'");
		target.hit_rate = (TextView) finder.castView(view, com.netease.lottery.R.id.hit_rate, "field 'hit_rate'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.conWin, "field 'conWin'");
		target.conWin = (TextView) finder.castView(view, com.netease.lottery.R.id.conWin, "field 'conWin'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.exp_status_gif, "field 'exp_status_gif'");
		target.exp_status_gif = (ImageView) finder.castView(view, com.netease.lottery.R.id.exp_status_gif, "field 'exp_status_gif'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.exp_status, "field 'exp_status'");
		target.exp_status = (TextView) finder.castView(view, com.netease.lottery.R.id.exp_status, "field 'exp_status'");
		view = (View) finder.findRequiredView(source, com.netease.lottery.R.id.exp_status_layout, "field 'exp_status_layout'");
		target.exp_status_layout = (LinearLayout) finder.castView(view, com.netease.lottery.R.id.exp_status_layout, "field 'exp_status_layout'");
	}

	/**
	 * Clears every field that bind assigned, in the same order, so the activity keeps no
	 * references to the detached layout.
	 */
	@Override
	public void unbind(T target) {
		target.app_bar_layout = null;
		target.content_scrolling = null;
		target.tool_bar = null;
		target.back = null;
		target.title = null;
		target.followViewLayout = null;
		target.followView = null;
		target.viewpager = null;
		target.tab_layout = null;
		target.error_view = null;
		target.avatar = null;
		target.exp_name = null;
		target.slogan = null;
		target.follows = null;
		target.description = null;
		target.hit_rate = null;
		target.conWin = null;
		target.exp_status_gif = null;
		target.exp_status = null;
		target.exp_status_layout = null;
	}
}
