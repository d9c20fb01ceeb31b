/*
 * Binds one expert row for four list screens: the expert ball list, the followed-experts list, the
 * popularity ranking and the earning-rate ranking. It picks the layout variant from the concrete
 * fragment type and from sportType. bindData stores the model in followItem, fills the shared
 * fields, and calls the matching update*View method. It then syncs the delete-mode overlay. A tap
 * on follow runs toggleFollow; if the user is logged out it starts login, registers this holder on
 * EventBus and remembers pendingUserId so onLoginEvent can retry. Every follow result goes through
 * setHasFollowed or the captured model and posts ExpFollowRefresh tagged with pageType.
 */
package com.netease.lottery.expert.follow.exp_care

import com.netease.lottery.galaxy.GalaxyTracker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.DeleteItemHost
import com.netease.lottery.base.DeleteItemManager
import com.netease.lottery.databinding.DeleteItemBinding
import com.netease.lottery.databinding.JzbfItemExpFollowBinding
import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.expert.ball.EarningRate.EarningRateFragment
import com.netease.lottery.expert.ball.ExpBall.ExpBallFragment
import com.netease.lottery.expert.ball.Popularity.PopularityFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpFollowItemModel
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.DpUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.LevelDrawable
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.network.api.FollowApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.lottery.galaxy2.GalaxyEvents
class JZBFExpertCareVH(
    itemView: View,
    private val mFragment: BaseFragment,
    private val sportType: Int
) :
    BaseViewHolder<BaseListModel>(itemView) {
    /**
     * Bound lazily to itemView, which create inflates from the jzbf_item_exp_follow layout.
     */
    private val binding: JzbfItemExpFollowBinding by lazy {
        JzbfItemExpFollowBinding.bind(
            itemView
        )
    }
    /**
     * Inflated once per holder with the fragment's inflater and attached to the row only while
     * delete mode is on, so one overlay instance is reused across binds.
     */
    private val deleteBinding: DeleteItemBinding by lazy {
        DeleteItemBinding.inflate(
            mFragment.layoutInflater
        )
    }
    /**
     * Null until bindData receives an ExpFollowItemModel; click handlers read it at click time, so
     * they act on whichever row is currently bound.
     */
    private var followItem: ExpFollowItemModel? = null
    /**
     * The userId captured when a follow needed login; onLoginEvent compares it with the current
     * item so a recycled holder does not follow a different expert.
     */
    private var pendingUserId: Long = 0
    /**
     * Starts as PAGE_ALL and is overwritten in bindData per screen; it is carried by every
     * ExpFollowRefresh this holder posts.
     */
    private var pageType = ExpFollowRefresh.PAGE_ALL
    /**
     * Four-layer drawable: updateFollowButton selects level 1 for the followed state and level 2
     * for the unfollowed state.
     */
    private val followDrawable = LevelDrawable(
        itemView.context,
        itemView.context.resources.getDrawable(R.mipmap.exp_list_follow_true),
        itemView.context.resources.getDrawable(R.mipmap.exp_list_follow_false),
        LevelDrawable.createLoadingDrawable(
            itemView.context,
            R.color.color_match_odd_normal
        ),
        LevelDrawable.createLoadingDrawable(
            itemView.context,
            R.color.tab_select_color
        )
    )

    /**
     * Rank comes from the adapter position plus one. Positions 0–2 show an image badge with empty
     * text; later ranks show zero-padded text, e.g. position 4 → rank 5 → "05", position 11 →
     * "12".
     */
    private fun setRankBadge() {
        val rank = bindingAdapterPosition + 1
        when (rank) {
            1 -> {
                binding.num.setBackgroundResource(R.mipmap.popularity_1)
                binding.num.text = ""
            }

            2 -> {
                binding.num.setBackgroundResource(R.mipmap.popularity_2)
                binding.num.text = ""
            }

            3 -> {
                binding.num.setBackgroundResource(R.mipmap.popularity_3)
                binding.num.text = ""
            }

            else -> {
                // Clears any badge image left from an earlier bind, since holders are recycled.
                binding.num.setBackgroundResource(0)
                if (rank < 10) {
                    binding.num.text = "0${rank}"
                } else {
                    binding.num.text = "" + rank
                }
            }
        }
    }

    /**
     * Appends a single-line pill TextView to labels; null or empty text adds nothing, and only
     * tags after the first get a 5dp left margin.
     */
    private fun addTag(text: String?, colorId: Int, bgId: Int) {
        if (text.isNullOrEmpty()) return
        val tv = TextView(itemContext)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (binding.labels.childCount > 0) {
            params.setMargins(DensityUtil.dip2px(itemContext, 5f), 0, 0, 0)
        }
        tv.maxLines = 1
        tv.layoutParams = params
        tv.setPadding(
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f),
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f)
        )
        // The one-argument setTextSize uses SP units.
        tv.setTextSize(10f)
        tv.setTextColor(itemContext.resources.getColor(colorId))
        tv.setBackgroundResource(bgId)
        tv.text = text
        binding.labels.addView(tv)
    }

    /**
     * Does nothing when no item is bound.
     */
    private fun toggleFollow() {
        val item = followItem ?: return
        // When logged out, opens login and defers the follow until onLoginEvent reports success.
        if (!UserUtils.isLogin()) {
            val link =
                mFragment.getPageInfo().createLinkInfo(
                    "内容列表区域",
                    "4"
                )
            LoginActivity.startWithLink(mFragment.activity, link)
            // Guarded because greenrobot EventBus throws when the same subscriber is registered
            // twice, e.g. after two taps while logged out.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            pendingUserId = item.userId
            return
        }
        // Stays disabled until updateFollowButton re-enables it, either through setHasFollowed in
        // the callback or on the next bind.
        binding.follow.isEnabled = false
        // The current hasFollowed value is passed so the API call can act on the present follow
        // state.
        FollowApi.promptFollowExpert(
            mFragment.activity,
            item.hasFollowed,
            item.userId,
            object : FollowApi.FollowListener {
                override fun onResult(event: FollowEvent) {
                    // Results for other content types or other experts are ignored.
                    if (event.type == "expert" && event.id == item.userId) {
                        // The identity check tells whether this holder still shows the same model.
                        // If it was recycled, only the captured model is updated and a refresh is
                        // posted so the list redraws that row.
                        if (followItem === item) {
                            setHasFollowed(event.hasFollow)
                        } else {
                            item.hasFollowed = event.hasFollow
                            EventBus.getDefault().post(ExpFollowRefresh(pageType))
                        }
                        // In the followed-experts list, an offline expert (eStatus 1) that gets
                        // unfollowed is removed from the list.
                        if (item.eStatus == 1 && !event.hasFollow && mFragment is ExpertCareFragment) {
                            (mFragment as ExpertCareFragment).removeItem(item)
                        }
                    }
                }
            })
        // Tracking uses hasFollowed before the result, so it records the requested action, not the
        // outcome.
        if (item.hasFollowed) {
            GalaxyEvents.trackFollow(
                mFragment.getPageInfo(),
                item.userId.toString(),
                "unfollow",
                "内容列表区域"
            )
        } else {
            GalaxyEvents.trackFollow(
                mFragment.getPageInfo(),
                item.userId.toString(),
                "follow",
                "内容列表区域"
            )
        }
    }

    init {
        // Bounds of 30×30 px are needed because setCompoundDrawables draws with the drawable's own
        // bounds.
        followDrawable.setBounds(0, 0, 30, 30)
        binding.follow.setCompoundDrawables(followDrawable, null, null, null)
        // Tracking fires only for sportType 2 or 1; any other value just toggles.
        binding.followLayout.setOnClickListener {
            if (this.sportType == 2) {
                GalaxyTracker.trackEvent(
                    "Follow",
                    "篮球专家列表关注"
                )
            } else if (this.sportType == 1) {
                GalaxyTracker.trackEvent(
                    "Follow",
                    "足球专家列表关注"
                )
            }
            toggleFollow()
        }
        // Offline experts (eStatus 1) show a toast instead of opening the profile.
        itemView.setOnClickListener {
            val item = followItem
            if (item != null && item.eStatus == 1) {
                ToastManager.show("该专家已下线")
                return@setOnClickListener
            }
            followItem?.let {
                ExpInfoProfileFragment.open(itemContext, it.userId, it.accountType)
            }
        }
        // Marks this row selected before entering delete mode, and returns true to consume the
        // long press.
        binding.root.setOnLongClickListener {
            followItem?.isDelete = true
            getDeleteManager()?.enterDeleteMode()
            true
        }
        // Flips this row's selection and updates its checkbox at once, then asks the manager to
        // refresh the list.
        deleteBinding.root.setOnClickListener {
            followItem?.let {
                it.isDelete = !it.isDelete
                deleteBinding.checkBox.setImageResource(
                    if (it.isDelete) R.mipmap.checkbox_red_true
                    else R.mipmap.checkbox_white_false
                )
            }
            getDeleteManager()?.refreshList()
        }
    }

    /**
     * Null when the fragment is not a DeleteItemHost; then long press and overlay clicks change
     * only the model flag and the checkbox.
     */
    private fun getDeleteManager(): DeleteItemManager? {
        return (mFragment as? DeleteItemHost)?.deleteItemManager
    }

    /**
     * Three states, checked in order: eStatus 1, followed, not followed.
     */
    private fun updateFollowButton() {
        // Re-enables after toggleFollow and re-attaches the icon, because the eStatus 1 branch
        // removes it from recycled views.
        binding.follow.isEnabled = true
        binding.follow.setCompoundDrawables(followDrawable, null, null, null)
        if (followItem?.eStatus == 1) {
            binding.follow.text = "取消关注"
            binding.follow.setCompoundDrawables(null, null, null, null)
            binding.followLayout.visibility = View.VISIBLE
        } else if (followItem?.hasFollowed == true) {
            binding.follow.text = "已关注"
            binding.follow.setTextColor(
                Lottery.getContext().resources.getColor(R.color.color_match_odd_normal)
            )
            binding.followLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white)
            followDrawable.setLevel(1)
        } else {
            binding.follow.text = "关注"
            binding.follow.setTextColor(
                Lottery.getContext().resources.getColor(R.color.tab_select_color)
            )
            binding.followLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false)
            followDrawable.setLevel(2)
        }
    }

    /**
     * Shows the overlay while the manager reports delete mode, and removes it otherwise.
     */
    private fun updateDeleteCheckbox() {
        val deleteManager = getDeleteManager()
        val item = followItem
        if (deleteManager?.isDeleteMode == true) {
            deleteBinding.checkBox.setImageResource(
                if (item?.isDelete == true) R.mipmap.checkbox_red_true
                else R.mipmap.checkbox_white_false
            )
            // The parent check keeps the overlay from being added twice. Size 0×0 with all four
            // parent constraints makes it fill the row.
            if (deleteBinding.root.parent == null) {
                val params = ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.root.addView(deleteBinding.root, params)
                // Offsets the checkbox 10dp from the start and 15dp from the top inside the
                // overlay.
                deleteBinding.checkBox.layoutParams.let { lp ->
                    (lp as? ConstraintLayout.LayoutParams)?.setMargins(
                        DpUtil.dp2px(10),
                        DpUtil.dp2px(15),
                        0,
                        0
                    )
                }
            }
        } else {
            // Resets the image so the next delete session starts unchecked.
            deleteBinding.checkBox.setImageResource(R.mipmap.checkbox_white_false)
            binding.root.removeView(deleteBinding.root)
        }
    }

    /**
     * Clears old tags first, since holders are recycled, then adds at most two.
     */
    private fun updateTags() {
        binding.labels.removeAllViews()
        if (followItem?.showHitRate == true && !TextUtils.isEmpty(followItem?.bAllRate)) {
            addTag(
                followItem?.bAllRate,
                R.color.label_blue_text,
                R.drawable.blue_text_bg
            )
        }
        // A null streak counts as 0. A streak of 3 gives "3连红", while 0 or 1 adds no tag.
        val maxWin = followItem?.maxWin ?: 0
        if (maxWin >= 2) {
            val connectText = "${maxWin}连红"
            addTag(
                connectText,
                R.color.label_red_text,
                R.drawable.red_text_bg
            )
        }
    }

    override fun bindData(model: BaseListModel) {
        // Models of other types are ignored, and the previous binding stays.
        if (model !is ExpFollowItemModel) {
            return
        }
        followItem = model
        ImageLoader.loadImageWithPlaceholder(
            binding.headImage.context,
            followItem?.avatar,
            binding.headImage,
            R.mipmap.default_avatar_150
        )
        binding.name.text = followItem?.nickname
        if (followItem?.packService == 1) {
            binding.packService.visibility = View.VISIBLE
        } else {
            binding.packService.visibility = View.GONE
        }
        // Any nonzero trend shows a GIF whose URL carries the trend value as a query parameter.
        if (followItem?.trend != 0) {
            binding.expTrendGif.visibility = View.VISIBLE
            ImageLoader.loadGif(
                binding.expTrendGif.context,
                "${ApiUrls.BASE_URL}front/expert/trend/gif?trend=${followItem?.trend}",
                binding.expTrendGif
            )
        } else {
            binding.expTrendGif.visibility = View.GONE
        }
        // sportType 1 selects the football page types and other values the basketball ones. A
        // fragment matching no branch leaves pageType and the variant fields as they were.
        when (mFragment) {
            is ExpBallFragment -> {
                this.pageType =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOOTBALL_ALL
                    else ExpFollowRefresh.PAGE_BASKETBALL_ALL
                updateBallView()
            }
            // 关注专家列表
            is ExpertCareFragment -> {
                this.pageType =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOLlOW_FOOTBALL
                    else ExpFollowRefresh.PAGE_FOLlOW_BASKETBALL
                updateCareView()
            }
            // 人气榜
            is PopularityFragment -> {
                this.pageType =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOOTBALL_POPULARITY
                    else ExpFollowRefresh.PAGE_BASKETBALL_POPULARITY
                updatePopularityView()
            }
            // 盈利率
            is EarningRateFragment -> {
                // Only sportType 1 assigns pageType here; otherwise the earlier value stays.
                if (sportType == 1) {
                    this.pageType = ExpFollowRefresh.PAGE_FOOTBALL_EARNINGRATE
                }
                updateEarningRateView()
            }
        }
        // Runs after the variant update so the overlay state reflects the current delete mode.
        binding.divider.visibility = View.VISIBLE
        updateDeleteCheckbox()
    }

    /**
     * Unregisters first, so each registration handles one login event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        EventBus.getDefault().unregister(this)
        val success = event.isLogin
        // A null or false login result drops the deferred follow.
        if (success != null) {
            if (success) {
                followItem?.let {
                    // Retries only if the bound item is still the one that asked for login.
                    if (pendingUserId == it.userId) {
                        toggleFollow()
                    }
                }
            }
        }
    }

    /**
     * Updates the model and the button, then posts a refresh so other lists tagged with pageType
     * can reload.
     */
    fun setHasFollowed(hasFollowed: Boolean) {
        followItem?.hasFollowed = hasFollowed
        updateFollowButton()
        EventBus.getDefault().post(ExpFollowRefresh(pageType))
    }

    /**
     * 专家列表
     */
    fun updateBallView() {
        // Experts with eType 1 and eStatus 0 get the highlighted description color; all others get
        // grey.
        if (followItem?.eType == 1 && followItem?.eStatus == 0) {
            binding.description.setTextColor(
                ContextCompat.getColor(
                    binding.name.context,
                    R.color._FF65AFFF
                )
            )
        } else {
            binding.description.setTextColor(
                ContextCompat.getColor(
                    binding.name.context,
                    R.color._999999
                )
            )
        }
        binding.description.text = followItem?.slogan
        updateTags()
        updateFollowButton()
        // This variant hides the scheme text and always shows the follow button.
        binding.schemeDescrip.visibility = View.GONE
        binding.followLayout.visibility = View.VISIBLE
    }

    /**
     * 关注专家列表
     */
    fun updateCareView() {
        // Same description coloring rule as updateBallView.
        if (followItem?.eType == 1 && followItem?.eStatus == 0) {
            binding.description.setTextColor(
                ContextCompat.getColor(
                    binding.name.context,
                    R.color._FF65AFFF
                )
            )
        } else {
            binding.description.setTextColor(
                ContextCompat.getColor(
                    binding.name.context,
                    R.color._999999
                )
            )
        }
        binding.description.text = followItem?.slogan
        binding.schemeDescrip.visibility = View.VISIBLE
        binding.schemeDescrip.text = followItem?.threadDescribe

        // Here the follow button shows only for offline experts; others have it hidden.
        if (followItem?.eStatus == 1) {
            updateFollowButton()
        } else {
            binding.followLayout.visibility = View.GONE
        }
    }

    /**
     * 盈利率
     */
    fun updateEarningRateView() {
        // Ranked screens replace the tags with the rank badge.
        binding.labels.visibility = View.GONE
        binding.num.visibility = View.VISIBLE
        setRankBadge()
        // Builds text such as "周盈利率 12%" from earningRate; a null value prints as "null".
        binding.description.text = "周盈利率 " + followItem?.earningRate + "%"
        binding.description.setTextColor(0xFFD68F04.toInt())
        updateFollowButton()
        binding.followLayout.visibility = View.VISIBLE
    }

    /**
     * 人气榜
     */
    fun updatePopularityView() {
        binding.labels.visibility = View.GONE
        binding.num.visibility = View.VISIBLE
        setRankBadge()
        // Builds text such as "周人气 345" from popularity.
        binding.description.text = "周人气 " + followItem?.popularity
        binding.description.setTextColor(0xFFFF6618.toInt())
        updateFollowButton()
        binding.followLayout.visibility = View.VISIBLE
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    companion object {
        fun create(parent: ViewGroup, mFragment: BaseFragment, sportType: Int): JZBFExpertCareVH {
            return JZBFExpertCareVH(
                LayoutInflater.from(parent.context).inflate(R.layout.jzbf_item_exp_follow, parent, false), mFragment, sportType
            )
        }
    }
}
