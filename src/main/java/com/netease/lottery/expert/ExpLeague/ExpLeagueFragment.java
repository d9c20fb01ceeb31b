/*
 * Screen for one expert's record in one league. start packs the two ids and a title into a Bundle;
 * onCreate reads them back and builds ExpLeagueController; onViewCreated adds the controller's
 * list and triggers the first load. The controller reads the ids through getLeagueId and
 * getLeagueMatchId. The fragment stays registered on the default EventBus from onCreate to
 * onDestroy, so the LeagueNameEvent posted by the header row can replace the title.
 */
package com.netease.lottery.expert.ExpLeague;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.LeagueNameEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpLeagueFragment extends BaseFragment {

    private long leagueId;
    private long leagueMatchId;                     //联赛Id
    private String expName;                         //专家名字
    private ExpLeagueController adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view is built and the list loads, so the header's event,
        // posted while binding, arrives after the subscription exists.
        EventBus.getDefault().register(this);
        leagueId = getArguments().getLong("expLeagueId");
        leagueMatchId = getArguments().getLong("expLeagueMatchId");
        expName = getArguments().getString("expName", "");
        adapter = new ExpLeagueController(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first title is the passed name, which is empty when the screen is opened from the
        // league totals list, until onReceiveNameEvent overwrites it.
        setTitle(expName);
        View adapterView = adapter.createView(LayoutInflater.from(getActivity()), rootLayout);
        addContentView(adapterView, true);
        adapter.refresh();
    }

    public long getLeagueId() {
        return leagueId;
    }

    public long getLeagueMatchId() {
        return leagueMatchId;
    }

    public static void start(Context context, long leagdueExpId, long leagueMatchId, String expName) {
        // Zero ids are rejected here, so screens opened through start always carry non-zero ids
        // for the controller's requests and cache key.
        if (context == null || leagdueExpId == 0 || leagueMatchId == 0) {
            return;
        }

        if (expName == null) {
            expName = "";
        }
        Bundle bundle = new Bundle();
        bundle.putLong("expLeagueId", leagdueExpId);
        bundle.putLong("expLeagueMatchId", leagueMatchId);
        bundle.putString("expName", expName);
        FragmentContainerActivity.startFromContext(context, ExpLeagueFragment.class.getName(), bundle);
    }

    @Subscribe
    public void onReceiveNameEvent(LeagueNameEvent event) {
        // Empty names are ignored, so a header without a nickname does not blank the current
        // title.
        if (TextUtils.isEmpty(event.leagueName)) {
            return;
        }
        if (titleView != null) {
            titleView.setText(event.leagueName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
