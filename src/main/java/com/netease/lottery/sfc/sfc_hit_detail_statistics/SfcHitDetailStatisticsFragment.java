/*
 * Hosts the hit-detail statistics page for one user. start puts the userId into the arguments
 * under key_user_id and opens this fragment inside FragmentContainerActivity. onCreate reads that
 * id back and builds the controller. onViewCreated then places the list under a header layout and
 * starts the first load.
 */
package com.netease.lottery.sfc.sfc_hit_detail_statistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

public class SfcHitDetailStatisticsFragment extends BaseFragment {

    private long userId;
    private SfcHitDetailStatisticsController adapter;

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "命中详情页";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from the bundle that start writes. If the key is absent, getLong returns 0
        // and the controller is built for user 0.
        userId = getArguments().getLong("key_user_id");
        adapter = new SfcHitDetailStatisticsController(this, userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("命中详情");
        LinearLayout containerView = (LinearLayout) View.inflate(view.getContext(), R.layout.layout_sfc_hit_detail_statistics_header, null);
        // addView appends after the header's existing children, so the list appears below the
        // header views.
        View v = adapter.createView(LayoutInflater.from(getActivity()), containerView);
        containerView.addView(v);
        addContentView(containerView, true);
        // refresh is called only after the list view has been added to the page.
        adapter.refresh();
    }

    public static void start(Activity activity, long userId) {
        Bundle data = new Bundle();
        data.putLong("key_user_id", userId);
        FragmentContainerActivity.startFromActivity(activity, SfcHitDetailStatisticsFragment.class.getName(), data);
    }


}
