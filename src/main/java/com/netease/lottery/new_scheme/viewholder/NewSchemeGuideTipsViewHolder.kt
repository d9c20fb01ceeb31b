/*
 * Shows a guide tip row in the scheme detail list whose look and click target depend on the tip's
 * type. bindData stores the tip and sets its text. For type 1 or 2 it also styles the button
 * background, icons and text color. The click listener is set once at construction and reads the
 * stored tip when tapped, so it always follows the tip bound last. Type 1 opens the analysis list
 * page with the fragment's link info and a title string, and type 2 opens the VIP page with an
 * empty title. create inflates the row layout and builds the holder.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.databinding.ItemSchemeGuideBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewSchemeGuideTipsViewHolder(
    view: View,
    private val fragment: NewSchemeDetailFragment
) : BaseViewHolder<BaseListModel>(view) {

    private val binding: ItemSchemeGuideBinding by lazy {
        ItemSchemeGuideBinding.bind(view)
    }

    private var guideTips: SchemeDetailModel.ThreadGuideTips? = null

    override fun bindData(model: BaseListModel) {
        if (model !is SchemeDetailModel.ThreadGuideTips) return
        guideTips = model
        // The divider and button are made visible on every bind, whatever the type.
        binding.include.divLine.visibility = View.VISIBLE
        binding.vLookMoreSchemeVip.visibility = View.VISIBLE
        binding.vToSchemeOrVipInfo.text = model.tips
        if (model.type == 1) {
            binding.vLookMoreSchemeVip.setBackgroundResource(R.drawable.ad_btn_bg_18)
            binding.vToSchemeOrVipInfo.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_rechage_arraws,
                0
            )
            binding.vToSchemeOrVipInfo.setTextColor(
                binding.vToSchemeOrVipInfo.resources.getColor(
                    R.color.white
                )
            )
        } else if (model.type == 2) {
            // Any type other than 1 or 2 leaves the background, icons and color as the layout or
            // an earlier bind left them.
            binding.vLookMoreSchemeVip.setBackgroundResource(R.drawable.ad_btn_bg_19)
            binding.vToSchemeOrVipInfo.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_vip,
                0,
                R.mipmap.icon_arrow_black,
                0
            )
            binding.vToSchemeOrVipInfo.setTextColor(
                binding.vToSchemeOrVipInfo.resources.getColor(
                    R.color._FF1F1B30
                )
            )
        }
    }

    /**
     * Runs at construction and is the first access to binding, which creates it from the view.
     */
    init {
        // Before any tip is bound, or for a type other than 1 or 2, a tap does nothing.
        binding.vLookMoreSchemeVip.setOnClickListener(View.OnClickListener {
            //关于跳转 根据type区分
            if (guideTips != null && guideTips!!.type == 1) {
                BaseBridgeWebFragment.startWebFragmentWithLink(
                    fragment.context,
                    fragment.pageInfo.createLinkInfo(),
                    fragment.getString(R.string.order_stat_text),
                    ApiUrls.WEB_BASE_URL + "offline/analyzelist.html"
                )
            } else if (guideTips != null && guideTips!!.type == 2) {
                BaseBridgeWebFragment.startWebFragment(
                    fragment.context,
                    "",
                    ApiUrls.WEB_BASE_URL + "offline/vip.html?navhidden=1"
                )
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, mFragment: NewSchemeDetailFragment): NewSchemeGuideTipsViewHolder {
            // attachToRoot is false because the list attaches the row itself, while parent still
            // supplies the layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scheme_guide, parent, false)
            return NewSchemeGuideTipsViewHolder(view, mFragment)
        }
    }
}
