/*
 * Hosts a two-page ViewPager2 for one match, with two TextViews acting as its tabs. onCreate reads
 * the match id and a starting index from the arguments. onViewCreated then binds the views and
 * builds the pager. From then on, the pager's page callback and the tab clicks keep the selected
 * page and the tab styling in step. The adapter supplies both the pages and the tab titles.
 */
package com.netease.lottery.competition.details.fragments.matchmodel;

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

    @Bind(R.id.tab0)
    TextView mTab0;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.viewpager)
    ViewPager2 mViewPager;

    private MatchModelAdapter adapter;

    private long matchId;
    /**
     * A value of 22 opens the second page; any other value, including a missing argument read as
     * 0, opens the first.
     */
    private int tabIndex;

    private void initViewPager() {
        adapter = new MatchModelAdapter(this, matchId);
        mViewPager.setAdapter(adapter);
        // Swipes reach the tab styling only through this callback.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });
        ViewPager2Helper.INSTANCE.increaseTouchSlop(mViewPager);
        mTab0.setText(adapter.tabTitles[0]);
        mTab1.setText(adapter.tabTitles[1]);
        // Taps only move the pager; the styling then follows through onPageSelected.
        mTab0.setOnClickListener(view -> selectFirstTab(view));
        mTab1.setOnClickListener(view -> selectSecondTab(view));
        if (tabIndex == 22) {
            selectPage(1);
        } else {//默认选中第一个
            selectPage(0);
        }
    }
    private void selectFirstTab(View view) {
        mViewPager.setCurrentItem(0);
    }

    private void selectSecondTab(View view) {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Styles the tabs directly as well as moving the page, so the starting selection is shown even
     * if no page-change event arrives for it.
     */
    private void selectPage(int index) {
        mViewPager.setCurrentItem(index);
        updateTabStyle(index);
    }

    /**
     * Index 0 highlights mTab0 and greys mTab1, and index 1 does the reverse; any other index
     * leaves both tabs unchanged.
     */
    private void updateTabStyle(int index) {
        switch (index) {
            case 0:
                mTab0.setBackgroundResource(R.drawable.indicator_true);
                mTab0.setTextColor(ContextCompat.getColor(mTab0.getContext(), R.color.tab_select_color));
                mTab1.setBackgroundResource(R.drawable.indicator_false);
                mTab1.setTextColor(Color.parseColor("#FF999999"));
                break;
            case 1:
                mTab0.setBackgroundResource(R.drawable.indicator_false);
                mTab0.setTextColor(Color.parseColor("#FF999999"));
                mTab1.setBackgroundResource(R.drawable.indicator_true);
                mTab1.setTextColor(ContextCompat.getColor(mTab1.getContext(), R.color.tab_select_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab0:
                selectPage(0);
                break;
            case R.id.tab1:
                selectPage(1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a missing match_id reads as 0 and is passed on to
        // both pages.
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
        // Binding must come before initViewPager, which uses the bound tabs and pager at once.
        ButterKnife.bind(this, view);
        initViewPager();
    }
    @Override
    public void initPageInfo() {
        super.initPageInfo();
        // Labels this page in its page info, the same object the adapter builds each child's link
        // info from.
        getPageInfo()._pt = "赛事详情页";
    }
}
