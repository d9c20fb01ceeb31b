/*
 * Hosts the coupon screen as three tabs over a ViewPager, with the pages supplied by
 * CouponPagerAdapter. The tab strip reads its labels from the adapter. start opens this fragment
 * in FragmentContainerActivity with no arguments.
 */
package com.netease.lottery.coupon.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

/*
 * 优惠券外层框架
 *
 */
public class CouponFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 标题文字
        setTitleRes(R.string.coupon);

        // 内容布局
        View content = View.inflate(getActivity(), R.layout.coupon_fragment, null);
        addContentView(content, true);

        SlidingTabLayout tab = (SlidingTabLayout) content.findViewById(com.netease.Lottomat.R.id.vTabLayout);
        ViewPager viewPager = (ViewPager) content.findViewById(com.netease.Lottomat.R.id.viewpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        CouponPagerAdapter adapter = new CouponPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tab.setViewPager(viewPager);
    }

    public static void start(Activity activity) {
        FragmentContainerActivity.startFromActivity(activity, CouponFragment.class.getName(), null);
    }
}
