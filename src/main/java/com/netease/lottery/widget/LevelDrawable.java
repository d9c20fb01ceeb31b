/*
 * Holds a level-list drawable built from four drawables, and a helper that builds a loading
 * animation for use as a placeholder.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;

import com.netease.lottery.widget.loading.LoadingDrawable;
import com.netease.lottery.widget.loading.render.LoadingRenderer;

public class LevelDrawable extends LevelListDrawable {

	public LevelDrawable(Context context ,Drawable mDrawable1,Drawable mDrawable2,Drawable mDrawable3,Drawable mDrawable4){
		addLevel(0, 1, mDrawable1);
		addLevel(0, 2, mDrawable2);
		addLevel(0, 3, mDrawable3);
		addLevel(0, 4, mDrawable4);
	}
/**
 * 创建等待界面动画
 */
public static Drawable createLoadingDrawable(Context context, int color){
	// The color argument is a color resource id, resolved here; the renderer is built 20 by 20.
	LoadingRenderer banner = new LoadingRenderer.Builder(context).setWidth(20).setHeight(20).setColor(context.getResources().getColor(color)).build();
	LoadingDrawable loadingView = new LoadingDrawable(banner);
	// The animation is started before it is returned, so callers get a drawable that is already
	// running.
	loadingView.start();
	return loadingView;
}
}
