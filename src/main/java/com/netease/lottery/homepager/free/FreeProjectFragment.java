/*
 * Shows the free-recommendation screen. onCreate builds the presenter before any view exists;
 * onViewCreated sets the title, inserts the presenter's view into contentContainer and then asks
 * the presenter to load data. launch opens the fragment inside FragmentContainerActivity by class
 * name.
 */
package com.netease.lottery.homepager.free;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

/**
 * 免费推荐
 */
public class FreeProjectFragment extends BaseFragment {

    private FreeProjectPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FreeProjectPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(R.string.free_area);
        addContentView(presenter.createView(LayoutInflater.from(getActivity()), contentContainer), true);
        presenter.loadData();
    }

    public static void launch(Activity activity) {
        // Null extras, so the fragment is started with no arguments and reads nothing from a
        // bundle.
        FragmentContainerActivity.startFragment(activity, FreeProjectFragment.class.getName(), null);
    }
}
