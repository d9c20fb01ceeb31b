/*
 * Runs short property animations that move Views vertically or horizontally and cross-fade one
 * view into another. Each call builds an AnimatorSet and starts it at once, returning nothing the
 * caller could cancel or chain.
 */
package com.netease.lottery.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtil {

    /**
     * Over 500 ms, outView rises 50 px from its place while fading out, and inView rises from 50
     * px below its place into it while fading in. The translations start from these fixed values,
     * not from the views' current offsets.
     */
    public static void swapViews(View outView, View inView) {
        ObjectAnimator objectAnimatorOut = new ObjectAnimator();
        ObjectAnimator out = ObjectAnimator.ofFloat(outView, "translationY", 0, -50);
        ObjectAnimator outAlpha = ObjectAnimator.ofFloat(outView, "alpha", 1, 0);
        ObjectAnimator objectAnimatorIn = new ObjectAnimator();
        ObjectAnimator in = ObjectAnimator.ofFloat(inView, "translationY", 50, 0);
        ObjectAnimator inAlpha = ObjectAnimator.ofFloat(inView, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outAlpha, inAlpha, out, in);
        set.setDuration(500);
        set.start();
    }

    // 使用ObjectAnimator属性动画类中ofFloat()方法，初始化移动动画的对象及移动属性 = translationY（平移）；后面参数 = 移动的距离
    public static void translateY(View view, float... values) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", values);
        // 初始化AnimatorSet对象，播放动画
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY);
        // At 100 ms this runs five times faster than swapViews and translateX.
        set.setDuration(100);
        set.start();
    }

    /**
     * With one value the view slides from its current translationX to that value; with several it
     * passes through each in turn, e.g. (0, 200) slides from 0 to 200 px over 500 ms.
     */
    public static void translateX(View view, float... values) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", values);
        // 播放动画
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX);//设置动画一起播放
        set.setDuration(500);
        set.start();
    }
}
