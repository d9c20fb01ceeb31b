/*
 * Hosts a two-page match-analysis pager with two plain TextView labels standing in for a tab
 * layout. The match id and the starting tab code are read from the arguments in onCreate. After
 * inflation, onViewCreated binds the views and only then builds the adapter, so the views and
 * matchId are ready before initViewPager runs. Taps on a label move the pager, and the pager's
 * page-change callback recolours the labels, so swipes and taps keep the highlight in step.
 */
package com.netease.lottery.competition.details.fragments.match_data.match_model;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.widget.indicator.ViewPager2Helper;

public class MatchModelFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Raw "index" argument: only 22 selects the second tab, and any other value, including a
     * missing key that reads as 0, opens the first.
     */
    private int tabIndex;
    private long matchId;

    @Bind(R.id.vTab0)
    TextView vTab0;
    @Bind(R.id.vTab1)
    TextView vTab1;
    @Bind(R.id.vViewpager)
    ViewPager2 mViewPager;

    private MatchModelAdapter adapter;

    private void initViewPager() {
        adapter = new MatchModelAdapter(MatchModelFragment.this,matchId);
        mViewPager.setAdapter(adapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }
        });

        ViewPager2Helper.INSTANCE.increaseTouchSlop(mViewPager);

        // Labels come from the adapter, so the text shown on the tabs follows its title array.
        vTab0.setText(adapter.getPageTitle(0));
        vTab1.setText(adapter.getPageTitle(1));

        vTab0.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        vTab1.setOnClickListener(v -> mViewPager.setCurrentItem(1));

        // For example, index 22 gives selectTab(1), showing the second page with vTab1
        // highlighted, while index 0 or 5 shows the first page.
        if(tabIndex == 22) {
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    private void selectTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
        // Colours are applied right away instead of waiting on the page-change callback, so the
        // highlight is correct even if no callback follows.
        updateTabColors(tabIndex);
    }

    /**
     * The selected label gets tab_select_color and the other a fixed colour; an index other than 0
     * or 1 leaves both unchanged.
     */
    private void updateTabColors(int tabIndex) {
        switch (tabIndex) {
            case 0:
                vTab0.setTextColor(ContextCompat.getColor(vTab0.getContext(),R.color.tab_select_color));
                vTab1.setTextColor(Color.parseColor("#FF999999"));
                break;
            case 1:
                vTab0.setTextColor(Color.parseColor("#FF999999"));
                vTab1.setTextColor(ContextCompat.getColor(vTab1.getContext(),R.color.tab_select_color));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vTab0:
                selectTab(0);
                break;
            case R.id.vTab1:
                selectTab(1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so this fragment has to be created with a bundle
        // holding "match_id" and "index".
        matchId = getArguments().getLong("match_id");
        tabIndex = getArguments().getInt("index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anylse_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewPager();
    }

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "赛事详情页";
    }
}
