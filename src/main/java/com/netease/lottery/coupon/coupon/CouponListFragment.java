/*
 * Shows one coupon tab and hands the list work to CouponListController, which is built for the
 * type read from the arguments. The tab reloads when its view is created and whenever a
 * MyCouponEvent arrives on the EventBus.
 */
package com.netease.lottery.coupon.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.MyCouponEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 优惠券内层条目实现
 *
 */
public class CouponListFragment extends BaseFragment {
    private int type;
    private CouponListController helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CouponPagerAdapter sets this to 2 or 3.
        type = getArguments().getInt("type");
        helper = new CouponListController(this, type);

        // Registered in onCreate and unregistered in onDestroy, so events reach this fragment for
        // its whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = helper.createView(inflater, container);
        // Each newly created view starts with a fresh load.
        helper.refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateCouponView(MyCouponEvent event) {
        helper.refresh();
    }
}
