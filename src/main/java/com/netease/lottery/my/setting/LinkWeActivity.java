/*
 * Shows the contact page and routes its three taps: back closes the page, feedback opens the
 * feedback list fragment inside the generic fragment container, and customer service opens the
 * online service chat.
 */
package com.netease.lottery.my.setting;

import android.os.Bundle;
import android.view.View;

import com.netease.lottery.R;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.galaxy.FeedbackListFragment;
import com.netease.lottery.qiyu.QiyuHelper;

/**
 * 联系我们: the ways to reach the team, opened from the settings page: feedback (the feedback list and its
 * conversations) and the online customer service.
 */
public class LinkWeActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkwe_activity);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.customer_service).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; a click from any other view does nothing.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.feedback) {
            // The fragment is named by its class so the container can create it, and it gets an
            // empty Bundle.
            FragmentContainerActivity.startFromContext(this, FeedbackListFragment.class.getName(), new Bundle());
        } else if (id == R.id.customer_service) {
            QiyuHelper.openServiceChat(this);
        }
    }
}
