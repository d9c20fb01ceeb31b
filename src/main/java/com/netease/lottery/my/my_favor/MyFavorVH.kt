/*
 * Binds one favorited article row. It fills in the expert's avatar and name, a match-status or
 * hit-result badge, and an article summary view. Taps go to the article detail or the expert
 * profile, or show an offline toast when the expert's eStatus is 1. A long press, or a delete mode
 * already set by the fragment's DeleteItemManager, overlays a checkbox layer on the row; the
 * selected flag lives on the bound MyFavorModel as isDelete. The manager is reached only when the
 * fragment is a DeleteItemHost, and it owns the mode and the list refresh.
 */
package com.netease.lottery.my.my_favor

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.DeleteItemHost
import com.netease.lottery.base.DeleteItemManager
import com.netease.lottery.databinding.DeleteItemBinding
import com.netease.lottery.databinding.MyFavorItemLayoutBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.MyFavorModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.DpUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder

@Suppress("DEPRECATION")
class MyFavorVH : BaseViewHolder<BaseListModel> {
    companion object {
        /**
         * Start margin of the delete checkbox, in dp; it is converted with DpUtil.dp2px when the
         * overlay is attached.
         */
        private const val DEFAULT_MARGIN = 8 //dp

        /**
         * Inflates the row layout against parent, so it gets matching layout params, but does not
         * attach it, as a RecyclerView holder requires.
         */
        fun create(parent: ViewGroup, fragment: BaseFragment, tag: String?): MyFavorVH {
            val rootView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_favor_item_layout, parent, false)
            return MyFavorVH(fragment, rootView, tag)
        }
    }

    /**
     * Model from the latest bind call; it stays null until then, so every listener checks it
     * before acting.
     */
    private var favorModel: MyFavorModel? = null
    val fragment: BaseFragment

    /**
     * The secondary constructor body runs after all property initializers, so the lazy bindings
     * used here are already set up; listeners attach once per holder and read whatever favorModel
     * is current when they fire.
     */
    constructor(mFragment: BaseFragment, view: View, tag: String?):super(view) {
        this.fragment = mFragment
        itemBinding.root.setOnClickListener { onItemClick() }
        itemBinding.avatar.setOnClickListener(clickListener)
        itemBinding.nickname.setOnClickListener(clickListener)
        // A long press marks this row as selected before entering delete mode, so the pressed item
        // starts checked; returning true consumes the event, so the normal click does not also
        // fire.
        itemBinding.root.setOnLongClickListener {
            favorModel?.isDelete = true
            deleteManager?.enterDeleteMode()
            true
        }
        // Tapping the overlay toggles the flag and updates the checkbox at once, then asks the
        // manager to refresh the list.
        deleteBinding.root.setOnClickListener {
            favorModel?.let {
                it.isDelete = !it.isDelete
                deleteBinding.checkbox.setImageResource(
                    if (it.isDelete) R.mipmap.checkbox_red_true
                    else R.mipmap.checkbox_white_false
                )
            }
            deleteManager?.refreshList()
        }
    }

    /**
     * Looked up on every access, so it follows the fragment's current manager; it is null when the
     * fragment is not a DeleteItemHost, and then the overlay is never attached.
     */
    private val deleteManager: DeleteItemManager?
        get() = (fragment as? DeleteItemHost)?.getDeleteItemManager()

    /**
     * Created on first use from the fragment's inflater with no parent; the same overlay view is
     * added to and removed from the row as delete mode changes.
     */
    private val deleteItemBinding: Lazy<DeleteItemBinding> =
        lazy { DeleteItemBinding.inflate(fragment.layoutInflater) }
    private val deleteBinding: DeleteItemBinding
        get() = deleteItemBinding.value

    /**
     * Binds to the already inflated itemView rather than inflating a new layout.
     */
    private val itemLayoutBinding: Lazy<MyFavorItemLayoutBinding> =
        lazy { MyFavorItemLayoutBinding.bind(this.itemView) }

    private val itemBinding: MyFavorItemLayoutBinding
        get() = itemLayoutBinding.value

    /**
     * Opens the article detail for the stored threadId and category, unless the expert is offline
     * (eStatus 1), which shows a toast instead.
     */
    private fun onItemClick() {
        if (favorModel == null) return
        if (favorModel?.expert != null && favorModel?.expert?.eStatus == 1) {
            ToastManager.show("该专家已下线")
            return
        }
        NewSchemeDetailFragment.startWithLink(
            fragment.activity,
            this.fragment.pageInfo
                .createLinkInfo("内容列表区域", ""),
            favorModel?.threadId,
            favorModel?.lotteryCategoryId
        )

    }
    private val clickListener: View.OnClickListener = View.OnClickListener { onExpertClick() }

    private fun onHintClick(v:View){
        ToastManager.show("该专家已下线")
    }

    /**
     * Opens the expert profile by userId and accountType; it does nothing when the model or its
     * expert is null.
     */
    private fun onExpertClick() {
        if (favorModel?.expert?.eStatus == 1) {
            //expert下线
            ToastManager.show("该专家已下线")
        } else {
            favorModel?.let {
                val expert = it.expert ?: return
                ExpInfoProfileFragment.open(
                    fragment.activity,
                    expert.userId,
                    expert.accountType
                )
            }
        }
    }


    /**
     * Syncs the overlay with the manager's mode. In delete mode the checkbox image follows
     * isDelete on every bind, and the overlay is attached once, filling the row through parent
     * constraints on all four sides. Outside delete mode, or with no manager, the checkbox resets
     * to unchecked and the overlay is removed, which also clears it from recycled rows.
     */
    private fun updateDeleteState() {
        val manager = deleteManager
        if (manager?.isDeleteMode == true) {
            deleteBinding.checkbox.setImageResource(
                if (favorModel?.isDelete == true) R.mipmap.checkbox_red_true
                else R.mipmap.checkbox_white_false
            )
            // addView throws if the view already has a parent, so a row already showing the
            // overlay keeps it and only its image is updated.
            if (deleteBinding.root.parent != null) return
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            itemBinding.root.addView(deleteBinding.root, lp)
            (deleteBinding.checkbox.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                DpUtil.dp2px(
                    DEFAULT_MARGIN
                ), DpUtil.dp2px(12), 0, 0
            )

        } else {
            deleteBinding.checkbox.setImageResource(R.mipmap.checkbox_white_false)
            itemBinding.root.removeView(deleteBinding.root)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BaseListModel) {
        // Other list item types are ignored and leave the row unchanged.
        if (model !is MyFavorModel) return
        this.favorModel = model
        // Avatar, nickname and the pack-service icon are set only when an expert is present;
        // packService 1 shows the icon, and any other value hides it.
        model.expert?.let {
            ImageLoader.load(
                fragment.activity,
                model.expert?.avatar,
                itemBinding.avatar,
                R.mipmap.default_avatar_150
            )
            itemBinding.nickname.text = model.expert?.nickname
            itemBinding.packServiceIcon.visibility = if (model.expert?.packService == 1) View.VISIBLE else View.GONE
        }

        // plock picks the badge: 2 shows the in-progress label, 3 or 4 shows a result when isWin
        // is known, and any other value hides the result area.
        if (model.plock != 3 && model.plock != 4){
            if (model.plock != 2){
                itemBinding.resultLayout.visibility = View.GONE
            }else{
                //进行中
                itemBinding.statusText.setBackgroundResource(R.drawable.competition_status_background_1)
                itemBinding.hitRateText.setText("")
                itemBinding.hitIcon.visibility = View.GONE
                itemBinding.statusText.text = "进行中"
                itemBinding.statusText.visibility = View.VISIBLE
                itemBinding.resultLayout.visibility = View.VISIBLE
            }
        }else{
            if (model.isWin != null){
                // Categories other than 3 and 4 show hitRateValue as text when it is present.
                // Otherwise the status label shows the 红 tag for isWin 1 or the 黑 tag for 0, and
                // any other isWin value leaves the label's earlier text.
                if (model.lotteryCategoryId != 3 && model.lotteryCategoryId != 4){
                    if(!TextUtils.isEmpty(model.hitRateValue)){
                        itemBinding.hitRateText.setText(model.hitRateValue)
                        itemBinding.hitRateText.setTextColor(0xFFFE820D.toInt())
                        itemBinding.statusText.visibility = View.GONE
                    }else{
                        itemBinding.hitRateText.setText("")
                        itemBinding.hitRateText.setTextColor(0xFFFE820D.toInt())
                        itemBinding.statusText.visibility = View.VISIBLE
                        model.isWin?.let {
                            if (it == 1) {
                                itemBinding.statusText.setBackgroundResource(R.drawable.shape_competition_project_status_red)
                                itemBinding.statusText.text = "红"
                            } else if (it == 0) {
                                itemBinding.statusText.setBackgroundResource(R.drawable.shape_competition_project_status_gray)
                                itemBinding.statusText.text = "黑"
                            }
                        }
                    }
                    itemBinding.hitIcon.visibility = View.GONE
                }else{
                    // Categories 3 and 4 use icons. With isWin 1, category 3 shows an icon only
                    // for the exact strings 14中14 or 14中13, and category 4 always shows its icon;
                    // the text is then cleared. Other isWin values keep the text, colored
                    // 0xFFBBBBBB, with no icon.
                    itemBinding.hitRateText.setText(model.hitRateValue)
                    if (model.isWin == 1){
                        itemBinding.hitRateText.setTextColor(0xFFF86053.toInt())
                        when (model.lotteryCategoryId) {
                            3 -> {
                                if(model.hitRateValue == "14中14"){
                                    itemBinding.hitIcon.visibility = View.VISIBLE
                                    itemBinding.hitIcon.setImageResource(R.mipmap.icon_14zhong14)
                                }else if(model.hitRateValue == "14中13"){
                                    itemBinding.hitIcon.visibility = View.VISIBLE
                                    itemBinding.hitIcon.setImageResource(R.mipmap.icon_14zhong13)
                                }else{
                                    itemBinding.hitIcon.visibility = View.GONE
                                }
                            }
                            4 ->{
                                itemBinding.hitIcon.visibility = View.VISIBLE
                                itemBinding.hitIcon.setImageResource(R.mipmap.icon_9zhong9)
                            }
                        }
                        itemBinding.hitRateText.setText("")
                    }else{
                        itemBinding.hitRateText.setTextColor(0xFFBBBBBB.toInt())
                        itemBinding.hitIcon.visibility = View.GONE

                    }
                    itemBinding.statusText.visibility = View.GONE
                }
                itemBinding.resultLayout.visibility = View.VISIBLE
            }else{
                itemBinding.resultLayout.visibility = View.GONE
            }
        }
        // The summary view reads these params only when updateViews is called, so all of them must
        // be set first; null ids default to 0.
        itemBinding.articleIntro.params.activity = fragment.activity
        itemBinding.articleIntro.params.businessTypeId = model.businessTypeId ?: 0
        itemBinding.articleIntro.params.lotteryCategoryId = model.lotteryCategoryId ?: 0
        itemBinding.articleIntro.params.lotteryCategoryName = model.lotteryCategoryName
        itemBinding.articleIntro.params.refund = model.refund ?: 0
        itemBinding.articleIntro.params.threadId = model.threadId ?: 0L
        itemBinding.articleIntro.params.title = model.title
        itemBinding.articleIntro.params.matchModel = model.earliestMatch
        itemBinding.articleIntro.params.winningColours = model.winningColours
        itemBinding.articleIntro.params.displayType = 1
        // Same link info that onItemClick uses.
        itemBinding.articleIntro.params.linkInfo = fragment.pageInfo.createLinkInfo("内容列表区域", "")
        // An offline expert replaces the summary's click with the offline toast. Otherwise the
        // listener is set to null, which also drops a listener left from an offline row previously
        // bound to this holder.
        if (model.expert != null){
            if(model.expert?.eStatus == 1){
                itemBinding.articleIntro.params.clickListener = View.OnClickListener {
                    onHintClick(it)
                }
            }else{
                itemBinding.articleIntro.params.clickListener = null
            }
        }else{
            itemBinding.articleIntro.params.clickListener = null
        }
        itemBinding.articleIntro.updateViews()
        // Runs last, so the overlay and checkbox reflect the model just stored.
        updateDeleteState()
    }
}
