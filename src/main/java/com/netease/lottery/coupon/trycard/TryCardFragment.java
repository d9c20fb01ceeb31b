/*
 * Shows the trial-card screen inside the shared container activity. start opens that container
 * with this class name and no extra arguments. onViewCreated then sets the title, adds the
 * inflated trycard layout as content, and links a ViewPager filled by TryCardAdapter to a sliding
 * tab strip.
 */
package com.netease.lottery.coupon.trycard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.Lottomat.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

/**
 * 说明：试用卡
 */
public class TryCardFragment extends BaseFragment {

    public static void start(Activity activity) {
        FragmentContainerActivity.start(activity, TryCardFragment.class.getName(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("试用卡");

        View tryCardView = View.inflate(getActivity(), R.layout.trycard_fragment, null);
        addContentView(tryCardView, true);

        SlidingTabLayout vTabLayout = tryCardView.findViewById(R.id.vTabLayout);
        ViewPager vViewpager = tryCardView.findViewById(R.id.vViewpager);
        // The child fragment manager ties the pages' lifetime to this fragment rather than to the
        // activity.
        TryCardAdapter tryCardAdapter = new TryCardAdapter(getChildFragmentManager());
        vViewpager.setAdapter(tryCardAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate them.
        vViewpager.setOffscreenPageLimit(2);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
        vTabLayout.setViewPager(vViewpager);
    }
}
