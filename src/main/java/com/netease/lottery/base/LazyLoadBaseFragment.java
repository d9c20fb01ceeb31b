/*
 * Folds the fragment lifecycle, setUserVisibleHint and onHiddenChanged into one visibleState flag,
 * and fires the show and hide callbacks only when that flag changes. Visibility is passed down to
 * child fragments of this type that are added, not hidden and user-visible. A child cannot become
 * visible while its parent of this type is not. Fragments for which isExcluded is true ignore hint
 * and hidden changes and just follow onResume and onPause. onShowLoad and onFragmentHide start and
 * stop page-duration tracking and send a page view through GalaxyEvents, switched by
 * enableLoadData and enableStat.
 */
package com.netease.lottery.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy2.GalaxyEvents;
import com.netease.lottery.homepageafter.free.FreeFragment;
import com.netease.lottery.main.MainActivity;

import java.util.List;
import java.util.Map;

public abstract class LazyLoadBaseFragment extends BaseFragment {
    private Handler mainHandler;
    private boolean firstCreate = true;
    private boolean activityCreated = false;
    private boolean visibleState = false;

    /**
     * True inside MainActivity, anywhere below or as a CompetitionMainFragment, or when this
     * fragment or its direct parent is a FreeFragment.
     */
    protected boolean isExcluded() {
        boolean isMain = getActivity() instanceof MainActivity;
        boolean isExclude = hasCompetitionParent();
        boolean isFreeFragment = this instanceof FreeFragment || getParentFragment() instanceof FreeFragment;
        return isMain || isExclude || isFreeFragment;


    }
    private boolean hasCompetitionParent() {
        Fragment current = this;
        while (current != null) {
            if (current instanceof CompetitionMainFragment) {
                return true;
            }
            current = current.getParentFragment();
        }
        return false;
    }

    /**
     * 异常排除
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isExcluded()) return;
        // Before onActivityCreated, hints are only recorded; onActivityCreated then reads
        // getUserVisibleHint itself.
        if (activityCreated) {
            if (isVisibleToUser && !visibleState) {
                dispatchVisible(true);
            } else if (!isVisibleToUser && visibleState) {
                dispatchVisible(false);
            }
        }
    }

    /**
     * 异常排除
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isExcluded()) {
            return;
        }
        activityCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isExcluded()) return;
        if (hidden) {
            dispatchVisible(false);
        } else {
            dispatchVisible(true);
        }
    }

    /**
     * 异常排除
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isExcluded()) {
            dispatchVisible(true);
            return;
        }
        // A resume before the first show sends nothing; after that, a resume restores the
        // visibility that onPause removed.
        if (!firstCreate && !isHidden() && !visibleState && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isExcluded()) {
            dispatchVisible(false);
            return;
        }
        // Sent only while the hint is set, which matches the condition under which onResume shows
        // the fragment again.
        if (visibleState && getUserVisibleHint()) {
            dispatchVisible(false);
        }
    }

    public void onFirstShow() {
    }

    public void onVisibilityChanged2(boolean visible) {

    }

    // 可见性变化时分发首次显示、加载、隐藏回调，并通知子Fragment
    public void dispatchVisible(boolean visible) {
        // Example: a child whose parent of this type is hidden stays invisible even when its own
        // hint turns true. The parent's later show reaches it through dispatchToChildren.
        if (visible && isParentHidden()) {
            return;
        }

        // Repeated calls with the same value are ignored, so overlapping lifecycle paths fire the
        // callbacks once.
        if (visibleState == visible) {
            return;
        }

        // The flag is set before the isAdded check, so a fragment that is not added is marked
        // visible without any callback.
        visibleState = visible;
        if (visible) {
            if (!isAdded()) {
                return;
            }

            // onVisibilityChanged2 receives true on the first show of a view and false on later
            // shows.
            if (firstCreate) {
                onFirstShow();
                onVisibilityChanged2(true);
                firstCreate = false;
            }else {
                onVisibilityChanged2(false);
            }
            onShowLoad();
            // Children are told to show on a later main-thread message. Hiding reaches them at
            // once, before this fragment's own onFragmentHide.
            postDispatchToChildren();
        } else {
            dispatchToChildren(false);
            onFragmentHide();
        }
    }

    private void postDispatchToChildren() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchToChildren(true);
            }
        });
    }

    /**
     * Created lazily and reused; it is bound to the main looper, so posted work runs on the UI
     * thread.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LazyLoadBaseFragment) {
            return !((LazyLoadBaseFragment) parentFragment).isVisibleState();
        }
        return false;
    }

    public boolean isVisibleState() {
        return visibleState;
    }

    public void dispatchToChildren(boolean visible) {
        if (isExcluded()) return;
        if (!isAdded()) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : childFragments) {
            if (fragment instanceof LazyLoadBaseFragment
                    && fragment.isAdded()
                    && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ((LazyLoadBaseFragment) fragment).dispatchVisible(visible);
            }
        }
    }

    public void onShowLoad() {
        // 开启页面计时
        if (enableLoadData) trackPageShow();
        if (enableStat) GalaxyEvents.sendPageView(getPageInfo());
    }

    public void onFragmentHide() {
        if (enableLoadData) trackPageEvent(null);
    }

    public void trackPageShow() {
        GalaxyEvents.startPageDuration(getPageInfo());
    }


    public void trackPageEvent(Map<String, Object> extendMap) {
        GalaxyEvents.stopPageDuration(getPageInfo(), extendMap);
    }

    @Override
    public void onDestroyView() {
        // Resetting both flags makes a recreated view start over: hint changes wait for
        // onActivityCreated, and the next show counts as the first.
        super.onDestroyView();
        activityCreated = false;
        firstCreate = true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }


    /**
     * Switches the page view that onShowLoad sends.
     */
    protected boolean enableStat = true;
    /**
     * Switches page-duration start in onShowLoad and stop in onFragmentHide.
     */
    protected boolean enableLoadData = true;


}
