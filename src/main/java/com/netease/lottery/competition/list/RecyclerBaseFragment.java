package com.netease.lottery.competition.list;

import com.netease.lottery.base.BaseFragment;

/**
 * Adds nothing to BaseFragment beyond a public no-argument constructor.
 */
public class RecyclerBaseFragment extends BaseFragment {
    public RecyclerBaseFragment() {
        super();

    }
}
