/*
 * Hosts the favorites list and keeps it in step with favorite changes made elsewhere. onCreate
 * registers with the default EventBus and builds one MyFavorAdapter for the fragment's lifetime.
 * onViewCreated builds a list view from it and loads the first page. Any SchemeFavorEvent reloads
 * from the start, and registration ends in onDestroy.
 */
package com.netease.lottery.my.MyFavor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.SchemeFavorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFavorFragment extends BaseFragment {
    public static final String TAG = "MyFavorFragment";
    private MyFavorAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so events arrive for the fragment's
        // whole lifetime, even while it has no view.
        EventBus.getDefault().register(this);

        // The adapter is built once per fragment instance, so it outlives view recreation; each
        // onViewCreated asks it for a new view.
        adapter = new MyFavorAdapter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.my_favor);
        View contentView = adapter.createView(LayoutInflater.from(getActivity()), rootLayout);
        addContentView(contentView, true);
        adapter.refresh();
    }

    public static void start(Activity activity) {
        // The fragment is started with a null argument bundle.
        FragmentContainerActivity.startFromActivity(activity, MyFavorFragment.class.getName(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void cancelFavor(SchemeFavorEvent event) {
        adapter.refresh();
    }
}
