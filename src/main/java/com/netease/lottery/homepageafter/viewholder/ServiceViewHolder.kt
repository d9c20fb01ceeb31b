/*
 * Renders a fixed row of four service entry points on the home page and routes each tap to its
 * screen. init sets the holder itself as the click listener for all four areas, and onClick picks
 * the target by view id. bindData and onClick share a boolean preference that drives a "new"
 * badge. The badge shows until the first tap on the free area clears it, and later binds read the
 * stored false.
 */
package com.netease.lottery.homepageafter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.dataservice.beAboutTo.BeAboutToMatchFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.homepageafter.free.FreeFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.HomePagerServiceModel
import com.netease.lottery.sfc.anynineandwinninglottery.AnyNineAndSFCFragment
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ServiceViewHolder(private val mFragment: BaseFragment, view: View) : BaseViewHolder<BaseListModel>(view), View.OnClickListener {
    
    private var model: HomePagerServiceModel? = null


    init {
        itemView.findViewById<LinearLayout>(R.id.free_area).setOnClickListener(this)
        itemView.findViewById<LinearLayout>(R.id.vAssist).setOnClickListener(this)
        itemView.findViewById<LinearLayout>(R.id.beabout).setOnClickListener(this)
        itemView.findViewById<LinearLayout>(R.id.vSFC).setOnClickListener(this)
    }

    override fun bindData(m: BaseListModel?) {
        if(m !is HomePagerServiceModel) return
        model = m

        // The default is true, so the badge shows until the free area has been tapped once and the
        // preference has been written.
        val isShow = PrefUtil.getBoolean("is_show_new_free_expert", true)
        if (isShow){
            itemView.findViewById<ImageView>(R.id.vNewFreeExpert).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.vNewFreeExpert).visibility = View.GONE
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.free_area -> {
                // Persists the flag first, then hides the badge directly, because this tap does
                // not call bindData again.
                PrefUtil.putBoolean("is_show_new_free_expert", false)
                itemView.findViewById<ImageView>(R.id.vNewFreeExpert).visibility = View.GONE
                FreeFragment.start(mFragment.activity, mFragment.pageInfo.createLinkInfo(), null)
            }
            R.id.vAssist -> {
                // The page address is ApiUrls.WEB_BASE_URL followed by a fixed relative path with
                // query parameters.
                BaseBridgeWebFragment.startWebFragmentWithLink(mFragment.activity, mFragment.pageInfo.createLinkInfo(), "", ApiUrls.WEB_BASE_URL + "offline/betassistantlist.html?lotteryCategoryId=1&navhidden=1")
                GalaxyStats.recordEvent("Personal", "投注助手")
            }
            R.id.beabout -> {
                // This branch and the next pass the same source label to createLinkInfo. The first
                // two branches use the form without arguments.
                BeAboutToMatchFragment.start(mFragment.activity, mFragment.pageInfo.createLinkInfo("数据服务区域", null))
            }
            R.id.vSFC -> {
                AnyNineAndSFCFragment.start(mFragment.activity, mFragment.pageInfo.createLinkInfo("数据服务区域", null))
            }
        }
    }


    companion object ServiceViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup, mFragment: BaseFragment): ServiceViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_free_project_layout, parent, false)
            return ServiceViewHolder(mFragment, view)
        }
    }
}
