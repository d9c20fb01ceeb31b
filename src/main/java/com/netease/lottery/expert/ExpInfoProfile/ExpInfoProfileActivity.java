package com.netease.lottery.expert.ExpInfoProfile;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.event.FollowEvent;
import com.netease.lottery.network.api.FollowApi;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.TitleToolBar;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

/**
 * The expert profile as the older list pages name it (its views are bound by
 * ExpInfoProfileActivity$$ViewBinder, its header is ExpPersonHeadView). Its entry points open the
 * expert profile page of today, ExpInfoProfileFragment.
 */
public class ExpInfoProfileActivity extends BaseActivity {
    RecyclerView mlistView;
    TitleToolBar toolbar;
    TwinklingRefreshLayout refreshLayout;
    TextView nameView;
    ImageView follow;
    ImageView share;
    ImageView back;
    NetworkErrorView errorView;

    private long expertId;
    private boolean followed;

    public static void start(Context context, long expertId) {
        ExpInfoProfileFragment.open(context, expertId, null);
    }

    public static void launch(Activity activity, Long expertId) {
        ExpInfoProfileFragment.open(activity, expertId, null);
    }

    /** Follows the expert, or unfollows a followed one; the header shows the result. */
    public void toggleFollow() {
        FollowApi.INSTANCE.promptFollowExpert(this, followed, expertId, new FollowApi.FollowListener() {
            @Override
            public void onResult(FollowEvent followEvent) {
                followed = followEvent.getHasFollow();
            }
        });
    }
}
