/*
 * Shows one advertising image row in a list and handles taps on it. The factory inflates the row
 * layout and builds the holder. bindData stores the AdvertisingModel and loads its image. The
 * click listener is set once in init and reads whatever model was last bound, so a tap before any
 * bind does no redirect but still records both events.
 */
package com.netease.lottery.homepageafter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.model.AdvertisingModel
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AdBigImageVH(val mFragment: BaseFragment, view: View) : BaseViewHolder<BaseModel>(view) {

    /**
     * Last bound ad. It is null until bindData receives an AdvertisingModel, and it keeps its old
     * value when another model type arrives.
     */
    private var model: AdvertisingModel? = null


    init {
        itemView.setOnClickListener {
            val linkType = model?.linkType
            val linkContent = model?.linkContent
            // Redirects only when linkType is set. linkContent may still be null and is passed on
            // unchanged.
            linkType?.let {
                MessageRedirectUtil.redirect(mFragment.activity, linkType, linkContent)
            }

            // Both tracking calls run on every tap, whether or not a redirect happened.
            GalaxyEvents.sendEntryEvent(mFragment.pageInfo, "方案信息流广告", "")
            GalaxyStats.recordEvent("index", "方案信息流广告")
        }
    }

    override fun bindData(m: BaseModel?) {
        if (m !is AdvertisingModel) return
        model = m
        ImageLoader.loadImageWithSizes(mFragment.activity, model?.imgUrl,
                itemView.findViewById(R.id.vAdImage),
                R.mipmap.placeholder_banner,
                R.mipmap.placeholder_banner
        )
    }

    companion object AdBigImageVHFactory {
        @JvmStatic
        fun create(parent: ViewGroup, fragment: BaseFragment): BaseViewHolder<BaseModel> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad_big_image, parent, false)
            return AdBigImageVH(fragment, view)
        }
    }

}
