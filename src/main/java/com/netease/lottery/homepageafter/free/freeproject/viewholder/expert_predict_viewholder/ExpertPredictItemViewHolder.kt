/*
 * Binds one expert entry into a row showing nickname, hit rate and avatar; tapping the row opens
 * that expert's profile. The click listener is set once in init and reads item only when tapped,
 * so a recycled holder opens whichever expert it was last bound to.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder.expert_predict_viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpItemModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

class ExpertPredictItemViewHolder(view: View, val fragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(view) {
    /**
     * Stays null until the first bind, so taps before then do nothing. A bind with another model
     * type leaves the previous value here.
     */
    private var item: ExpItemModel? = null

    init {
        itemView.setOnClickListener{
            item?.let {
                ExpInfoScrollingActivity.start(fragment.activity, it.userId)
            }
        }
    }

    override fun bindData(listModel: BaseListModel?) {
        if (listModel !is ExpItemModel) {
            itemView.visibility = View.GONE
            return
        }
        // Visibility is set back because a recycled holder may have been hidden by an earlier bind
        // with another type.
        itemView.visibility = View.VISIBLE
        item = listModel
        val nickname = itemView.findViewById<TextView>(R.id.mNickname)
        nickname.text = listModel.nickname
        val predictionAccuracy = itemView.findViewById<TextView>(R.id.mHitRate)
        // hitRate is a fraction scaled to a whole percent and truncated: 0.678 becomes 67.8 and
        // then 67, shown with a % sign.
        predictionAccuracy.text = "命中率${(listModel.hitRate * 100).toInt()}%"
        val avatarPic=itemView.findViewById<CircleImageView>(R.id.mAvatar)
        val context=itemView.context
        // The default avatar is passed as a placeholder image to ImageLoader.
        ImageLoader.loadImageNoAnimWithPlaceholder(
            context, listModel.avatar, avatarPic, R.mipmap.default_avatar_174
        )
    }

    companion object{
        fun create(fragment: BaseFragment, parent: ViewGroup): ExpertPredictItemViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_expert_predict_vh, parent, false)
            return ExpertPredictItemViewHolder(view, fragment)
        }
    }

}
