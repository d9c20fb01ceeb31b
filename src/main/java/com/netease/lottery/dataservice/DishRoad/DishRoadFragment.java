/*
 * Hosts the 盘路榜 list page. onCreate builds a DishRoadPresenter tied to this fragment, and
 * onCreateView has that presenter inflate and start the view before returning it. initPageInfo
 * tags the page info with the same title.
 */
package com.netease.lottery.dataservice.DishRoad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.LazyLoadBaseFragment;

public class DishRoadFragment extends LazyLoadBaseFragment {

    private DishRoadPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DishRoadPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists here only because onCreate runs before onCreateView.
        View view = presenter.createView(LayoutInflater.from(getActivity()), container);
        presenter.start();
        return view;
    }

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "盘路榜";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
