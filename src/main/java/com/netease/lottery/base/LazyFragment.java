/*
 * Runs lazyLoad once, the first time the fragment has both passed onActivityCreated and been told
 * through setUserVisibleHint(true) that it is visible. Whichever of the two comes last triggers
 * the load.
 */
package com.netease.lottery.base;

import android.os.Bundle;

import com.netease.lottery.util.LogUtil;

/**
 * Fragment的懒加载
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * 用户可视状态
     */
    protected boolean userVisible = false;

    /**
     * 是否加载过
     */
    protected boolean loaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("LazyFragment", "setUserVisibleHint: ");
        userVisible = isVisibleToUser;
        tryLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("LazyFragment", "onCreatedActivity11: ");
        initialized = true;
        if (getUserVisibleHint()) {
            LogUtil.log("LazyFragment", "onCreatedActivity22: ");
            tryLoad();
        }
    }

    /**
     * userVisible is set only by setUserVisibleHint, so a fragment that never gets that call does
     * not load. loaded is never reset here, so later visibility changes do nothing.
     */
    public void tryLoad() {
        if (initialized && userVisible && !loaded) {
            lazyLoad();
            loaded = true;
        }
    }

    /**
     * 懒加载方法
     */
    protected abstract void lazyLoad();
}
