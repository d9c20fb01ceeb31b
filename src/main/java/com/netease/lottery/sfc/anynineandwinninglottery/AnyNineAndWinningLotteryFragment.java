/*
 * Screen that hosts an AnyNinePresenter. The presenter is made in onCreate, and onViewCreated sets
 * the title, adds the view the presenter inflates into rootLayout as content, then asks it to load
 * data.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

public class AnyNineAndWinningLotteryFragment extends BaseFragment {
    private AnyNinePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated uses it.
        presenter = new AnyNinePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.winning_colours_expert_project);
        View content = presenter.createView(LayoutInflater.from(getActivity()), rootLayout);
        addContentView(content, true);
        presenter.loadData();
    }


    /**
     * Opens this fragment inside FragmentContainerActivity by class name, with no arguments.
     */
    public static void start(Activity activity) {
        FragmentContainerActivity.start(activity, AnyNineAndWinningLotteryFragment.class.getName(),null);
    }
}
