/*
 * Hosts the activity-square list screen. Once the base fragment's view exists, it sets the title,
 * builds an ActivitySquareAdapter bound to this fragment and adds the adapter's list view as
 * content. It then starts the first load. The static start opens the screen inside
 * FragmentContainerActivity.
 */
package com.netease.lottery.my.ActivitySqueare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

public class ActivitySquareFragment extends BaseFragment implements View.OnClickListener {

    private ActivitySquareAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("活动广场");

        // The adapter is built here rather than in onCreate, so each new fragment view gets a
        // fresh adapter and list view.
        initRecyclerView();
    }

    public void initRecyclerView() {
        //初始化适配器
        adapter = new ActivitySquareAdapter(this);
        //创建view
        View contentView = adapter.createView(LayoutInflater.from(getActivity()), rootLayout);
        // The view must exist and be attached before refresh below, so the loaded page has
        // somewhere to be shown.
        addContentView(contentView, true);
        //刷新数据
        adapter.refresh();
    }

    /**
     * 页面跳转
     *
     * @param context
     */
    public static void start(Context context) {
        // A null context opens nothing, silently.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The bundle is empty, so the fragment starts with no arguments.
        FragmentContainerActivity.startFromContext(context, ActivitySquareFragment.class.getName(), bundle);
    }

    @Override
    public void onClick(View view) {

    }
}
