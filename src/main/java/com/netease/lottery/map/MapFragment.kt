package com.netease.lottery.map

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.databinding.LayoutMapPoiEmptyBinding

/**
 * Lottery shops near the user. The map and the nearby search belong to the map/location SDK, a host
 * this build does not carry: the page shows the shop list (LotteryShopAdapter) without the map, and
 * its empty state while no search has answered.
 */
class MapFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            FragmentContainerActivity.startFromActivity(activity, MapFragment::class.java.name, Bundle())
        }
    }

    private val adapter = LotteryShopAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        adapter.setEmptyView(LayoutMapPoiEmptyBinding.inflate(inflater).root)
        addContentView(list, true)
        setTitle("彩票站")
        return view
    }
}
