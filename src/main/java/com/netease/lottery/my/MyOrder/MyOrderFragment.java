/*
 * Order list screen whose content comes from MyOrderController. The controller is made in onCreate
 * with this fragment; onViewCreated sets the title and background, adds the controller's view to
 * rootLayout, then asks it to refresh. The static start opens a web page titled "我的订单" instead of
 * this fragment.
 */
package com.netease.lottery.my.MyOrder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.BaseFragment;

/**
 * 我的 - 我的订单
 */
public class MyOrderFragment extends BaseFragment {
    public final static String TAG = "MyOrderFragment";
    private MyOrderController presenter;

    public static void start(Activity activity) {
        BaseBridgeWebFragment.startWebFragment(activity, "我的订单", ApiUrls.webBaseUrl + "offline/order.html");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onViewCreated builds and refreshes the content.
        presenter = new MyOrderController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.my_order);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.color_stroke));
        // The controller inflates its view with rootLayout as the parent before refresh is called
        // on it.
        addContentView(presenter.createView(LayoutInflater.from(activity), rootLayout), true);
        presenter.refresh();
    }
}
