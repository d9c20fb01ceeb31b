/*
 * Adds list exposure tracking to LazyLoadBaseFragment through one GalaxyListController per
 * fragment instance. The controller is built in onCreate from a host that answers with this
 * fragment's activity, page info and RecyclerView. It is started with each view and stopped when
 * that view is destroyed. It is paused when the fragment is shown and resumed when the fragment is
 * hidden.
 */
package com.netease.lottery.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.galaxy2.list.GalaxyExposureHelper;
import com.netease.lottery.galaxy2.list.GalaxyListController;

public class ListBaseFragment extends LazyLoadBaseFragment {

    protected GalaxyListController listHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, started with each view and stopped in its onDestroyView.
        listHelper = createListController();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listHelper.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listHelper.stop();
    }

    @Override
    public void onShowLoad() {
        super.onShowLoad();
        listHelper.pause();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        listHelper.resume();
    }

    protected GalaxyListController createListController() {
        return new GalaxyListController(new GalaxyExposureHelper.GalaxyHost() {
            @Override
            public BaseActivity getActivity() {
                // The cast fails if the hosting activity is not a BaseActivity.
                return (BaseActivity) ListBaseFragment.this.getActivity();
            }

            @Override
            public BaseFragment getFragment() {
                return ListBaseFragment.this;
            }

            @Override
            public PageInfo getPageInfo() {
                return ListBaseFragment.this.getPageInfo();
            }

            @Override
            public RecyclerView getRecyclerView() {
                // Evaluated on each call, so a subclass's getRecyclerView override is what the
                // controller gets.
                return ListBaseFragment.this.getRecyclerView();
            }
        });
    }

    //需要在子类中重写的
    public RecyclerView getRecyclerView() {
        return null;
    }


}
