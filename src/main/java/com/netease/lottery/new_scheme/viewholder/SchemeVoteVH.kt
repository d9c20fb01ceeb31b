/*
 * Shows a vote block made of a tips line and one inflated row per VoteItem, rebuilt inside
 * vLinearLayout on every bind. All rows depend on the shared voteInfo.voted flag. Before voting,
 * names are centered, counts are hidden and rows are clickable. After voting, names move left and
 * each item's head count and rate are shown. A row click passes the item id to
 * NewSchemeDetailFragment.observeItemChanged, and the holder changes no vote state itself.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ThreadVoteInfoVo
import com.netease.lottery.model.VoteItem
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.widget.recycleview.BaseViewHolder

class SchemeVoteVH(itemView: View, private val fragment: BaseFragment) : BaseViewHolder<BaseListModel>(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the item view
         * itself.
         */
        fun create(parent: ViewGroup, fragment: BaseFragment) = SchemeVoteVH(
                LayoutInflater.from(parent.context).inflate(R.layout.item_scheme_vote_vh, parent, false),
                fragment
        )
    }

    /**
     * createItemView reads this, so it must be set before any rows are built.
     */
    private var voteInfo: ThreadVoteInfoVo? = null

    override fun bindData(model: BaseListModel?) {
        if (model !is ThreadVoteInfoVo) {
            return
        }
        voteInfo = model as ThreadVoteInfoVo?
        itemView.findViewById<TextView>(R.id.vTips).text = voteInfo?.tips
        // Cleared first because a recycled holder still holds rows from an earlier bind, and
        // without this the rows would pile up. A null list leaves the block empty.
        itemView.findViewById<LinearLayout>(R.id.vLinearLayout).removeAllViews()
        voteInfo?.voteItemList?.let { list ->
            list.forEach {
                itemView.findViewById<LinearLayout>(R.id.vLinearLayout).addView(createItemView(it))
            }
        }
    }

    private fun createItemView(voteItem: VoteItem): View {
        // Passing the container as parent with attach false gives the row LayoutParams from it,
        // while bindData does the adding.
        val inflate = LayoutInflater.from(itemView.context).inflate(
                R.layout.layout_scheme_vote_item,
                itemView.findViewById<LinearLayout>(R.id.vLinearLayout), false
        )
        // rate is used directly as progress; null becomes 0.
        inflate.findViewById<ProgressBar>(R.id.vProgressBar).progress = voteItem.rate ?: 0
        // The name is centered with bias 0.5 until the user has voted, then aligned left with bias
        // 0. A parent that is not a ConstraintLayout leaves the bias as it was.
        inflate.findViewById<TextView>(R.id.vVoteName).text = voteItem.itemName
        (inflate.findViewById<TextView>(R.id.vVoteName).layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias =
                if (voteInfo?.voted == true) 0f else 0.5f
        // For example, person 12 and rate 40 give "12人   40%". The text shows only when voted is
        // true.
        inflate.findViewById<TextView>(R.id.vVoteDesc).text = "${voteItem.person ?: 0}人   ${voteItem.rate ?: 0}%"
        inflate.findViewById<TextView>(R.id.vVoteDesc).visibility =
                if (voteInfo?.voted == true) View.VISIBLE else View.GONE
        // The highlight drawable is used only for the item with itemVoted true; null gets the
        // false drawable.
        inflate.findViewById<ProgressBar>(R.id.vProgressBar).progressDrawable =
                ContextCompat.getDrawable(
                        inflate.context, if (voteItem.itemVoted == true)
                    R.drawable.progressbar_bg_true
                else
                    R.drawable.progressbar_bg_false
                )

        //绑定点击事件
        if (voteInfo?.voted == false) {
            // The listener is attached only when voted is exactly false, so a null voted leaves
            // the rows unclickable.
            inflate.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val itemId = voteItem.itemId
                    // Items without an id are ignored, and so are clicks when the fragment is not
                    // a NewSchemeDetailFragment.
                    if (itemId != null) {
                        (fragment as? NewSchemeDetailFragment)?.observeItemChanged(itemId)
                    }
                }
            })
        }

        return inflate
    }
}
