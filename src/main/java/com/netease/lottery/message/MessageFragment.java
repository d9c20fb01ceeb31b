/*
 * Shows the message centre inside the shared container activity, with MessageAdapter building the
 * list view and serving both title actions. onViewCreated creates the adapter before the actions
 * that call it, then adds its view to the content area and asks it for the first data.
 */
package com.netease.lottery.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

/**
 * Message centre: the paged message list of MessageAdapter, with "read all" and "clear all" actions.
 */
public class MessageFragment extends BaseFragment {

    private MessageAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("消息中心");
        // The adapter must exist before the actions and the content view below use it.
        adapter = new MessageAdapter(this);
        addTextAction("全部已读", v -> adapter.showMarkAllReadDialog());
        addTextAction("清空", v -> adapter.showClearAllDialog());
        View contentView = adapter.createView(LayoutInflater.from(getActivity()), rootLayout);
        addContentView(contentView, true);
        // The first load starts only after the list view is attached.
        adapter.refresh();
    }

    public static void start(Context context) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        FragmentContainerActivity.startFromContext(context, MessageFragment.class.getName(), new Bundle());
    }
}
