/*
 * Hosts one plan list whose controller is chosen from the "type" argument: "3" builds a
 * ZcPlanController for the match in "match_id", and any other value builds a FreePlanController.
 * The controller is made in onCreate, its view in onCreateView and the first load runs in
 * onFirstShow, so that order must hold.
 */
package com.netease.lottery.homepageafter.free.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.base.ListBaseFragment

/**
 * 方案列表页面
 * 根据类型显示不同的方案列表
 */
class PlanListFragment : ListBaseFragment() {

    companion object {}

    /**
     * Missing arguments or a missing type both default to "1", which selects the free plan list.
     */
    private val typeProvider by lazy { arguments?.getString("type") ?: "1" }
    /**
     * Null only when there are no arguments at all; a missing key reads as 0 from the Bundle.
     */
    private val matchIdProvider by lazy { arguments?.getLong("match_id") }

    private var zcAdapter: ZcPlanController? = null
    private var freeAdapter: FreePlanController? = null

    override fun initPageInfo() {
        super.initPageInfo()
        // Turned off after the base setup so the base class cannot turn stats back on.
        enableStat = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (typeProvider == "3") {
            zcAdapter = ZcPlanController(this, true, true, typeProvider, matchIdProvider)
        } else {
            freeAdapter = FreePlanController(this, true, true, typeProvider)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (typeProvider == "3") {
            zcAdapter?.let {
                it.createView(inflater, container)
            }
        } else {
            freeAdapter?.let {
                it.createView(inflater, container)
            }
        }
    }

    override fun onFirstShow() {
        super.onFirstShow()
        if (typeProvider == "3") {
            zcAdapter?.refresh()
        } else {
            freeAdapter?.refresh()
        }
    }
}
