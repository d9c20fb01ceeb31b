/*
 * List adapter that fills each avatar cell of a group-buy row from a string item, which is either
 * an image URL or a marker value.
 */
package com.netease.lottery.new_scheme.groupon

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.lottery.R
import com.netease.lottery.util.ImageLoader

class GrouponUserAvatarAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_groupon_avatar) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val img = holder.getView<ImageView>(com.netease.Lottomat.R.id.vAvatar)

        // Items starting with "none" show a fixed background image. All other items are loaded
        // with a default avatar as placeholder.
        if (item!=null && item.startsWith("none")) {
            img.setImageResource(R.mipmap.ic_avatar_bg)
        }else {
            ImageLoader.loadImageWithPlaceholder(context, item, img, R.mipmap.default_avatar_122)
        }
    }



}
