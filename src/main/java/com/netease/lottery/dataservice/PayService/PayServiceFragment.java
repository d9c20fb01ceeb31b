/*
 * Shows the paid-services page. The fragment creates a PayServiceController in onCreate and puts
 * the controller's view into its content area once its own view exists. It asks the controller to
 * refresh on first display and whenever a PayEvent or PayServiceEvent arrives on the default
 * EventBus.
 */
package com.netease.lottery.dataservice.PayService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.PayServiceEvent;

import com.netease.lottery.dataservice.PayService.PayServiceController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayServiceFragment extends BaseFragment {
    private PayServiceController recycleController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
        recycleController = new PayServiceController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initPageInfo() {
        super.initPageInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("付费服务");

        // rootLayout is inherited from BaseFragment and serves as the parent for inflating;
        // addContentView then places the resulting view in the page.
        View recycleView = recycleController.createView(LayoutInflater.from(getActivity()), rootLayout);
        recycleView.setBackgroundColor(Lottery.getContext().getResources().getColor(R.color.color_match_category_bg));
        addContentView(recycleView, true);

        /**刷新界面**/
        recycleController.refresh();
    }


    @Subscribe
    public void onPayEvent(PayEvent event) {
        // Registration happens before the controller is assigned in onCreate, so this null check
        // covers an event delivered in that gap; the same holds for the handler below.
        if (recycleController != null) {
            recycleController.refresh();
        }
    }

    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent event) {
        if (recycleController != null) {
            recycleController.refresh();
        }
    }


}
