/*
 * Renders one expert row in a list and runs its follow button, with the layout chosen by the type
 * of the hosting fragment. bindData stores the model, fills the shared fields, and picks a variant
 * (ball list, followed list, popularity or earning-rate ranking). That choice also sets
 * followPage, which is later sent in ExpFollowRefresh events. A follow tap while logged out opens
 * login, registers this holder on EventBus and remembers the expert id; onLoginEvent then retries
 * handleFollow for that same expert. Follow results return through the FollowApi listener into
 * updateFollowed, which updates the model, redraws the button and posts the refresh event.
 */
package com.netease.lottery.expert.ball

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.JzbfItemExpBallBinding
import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.expert.ball.EarningRate.EarningRateFragment
import com.netease.lottery.expert.ball.ExpBall.ExpBallFragment
import com.netease.lottery.expert.ball.Popularity.PopularityFragment
import com.netease.lottery.expert.follow.exp_care.ExpertCareFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpAllItemModel
import com.netease.lottery.util.UserUtils
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.widget.LevelDrawable
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.network.api.FollowApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.app.ApiUrls

/**
 * The fragment may be null, and every use of it is null-safe. sportType 1 picks the football pages
 * and tracking text, and 2 the basketball tracking text.
 */
class JZBFExpertViewHolder(itemView: View, private val fragment: BaseFragment?, private val sportType: Int) :
    BaseViewHolder<BaseListModel>(itemView) {

    companion object {
        /**
         * The view is inflated with attachToRoot false, so the RecyclerView can attach it itself.
         */
        fun create(parent: ViewGroup, mFragment: BaseFragment, sportType: Int): JZBFExpertViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.jzbf_item_exp_ball, parent, false)
            return JZBFExpertViewHolder(
                view,
                mFragment,
                sportType
            )
        }
    }

    /**
     * The binding is created on first access, which happens in init, so it always wraps this
     * itemView.
     */
    private val binding by lazy { JzbfItemExpBallBinding.bind(itemView) }
    private var expModel: ExpAllItemModel? = null
    /**
     * followPage is only reassigned in bindData. Rows hosted by other fragment types keep the last
     * value, as do earning-rate rows with sportType other than 1.
     */
    private var followPage = ExpFollowRefresh.PAGE_ALL

    /**
     * updateFollowButton sets level 1 when the expert is followed and level 2 when not. The two
     * loading drawables use the same two colours as the followed and unfollowed text.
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
     * Holds the id of the expert whose follow tap was interrupted by login, so onLoginEvent can
     * check that the row still shows that expert; it is 0 when the id was null.
     */
    private var lastUserId: Long = 0

    init {
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here as a
        // 30 by 30 pixel box or the icon is not shown.
        followDrawable.setBounds(0, 0, 30, 30)
        binding.tvFollow.setCompoundDrawables(followDrawable, null, null, null)

        binding.llFollow.setOnClickListener { v ->
            //埋点
            when (sportType) {
                2 -> GalaxyTracker.onEvent("Follow", "篮球专家列表关注")
                1 -> GalaxyTracker.onEvent("Follow", "足球专家列表关注")
            }
            handleFollow()
        }
        itemView.setOnClickListener { v ->
            if (expModel?.eStatus == 1) {
                ToastManager.show("该专家已下线")
                return@setOnClickListener
            }
            ExpInfoProfileFragment.open(
                v.context,
                expModel?.userId,
                expModel?.accountType
            )
        }
    }

    /**
     * textColor is a colour resource id and bgColor a background resource id. The left margin is
     * added only when tags already exist, so there are 5dp gaps between tags but none before the
     * first.
     */
    private fun addTag(text: String, textColor: Int, bgColor: Int) {
        val tv = TextView(itemContext)
        val layoutParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (binding.llTags.childCount > 0) {
            layoutParam.setMargins(DensityUtil.dip2px(itemContext, 5f), 0, 0, 0)
        }
        tv.setMaxLines(1)
        tv.layoutParams = layoutParam
        tv.setPadding(
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f),
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f)
        )
        tv.textSize = 10f
        tv.setTextColor(itemContext.resources.getColor(textColor))
        tv.setBackgroundResource(bgColor)
        tv.text = text
        binding.llTags.addView(tv)
    }

    private fun handleFollow() {
        if (expModel == null) {
            return
        }
        //需要登录
        if (!UserUtils.isLogin()) {
            // Login is opened with link info for this list area. The follow itself is not sent; it
            // is retried after login by onLoginEvent.
            LoginActivity.startWithLink(fragment?.activity, fragment?.getPageInfo()?.createLinkInfo("内容列表区域", "4"))
            // EventBus throws if a subscriber registers twice, so repeated taps before login
            // completes must not register again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            lastUserId = expModel?.userId ?: 0
            return
        }

        // The button stays disabled until updateFollowButton runs again, either from a follow
        // result or from a rebind. This blocks duplicate requests from fast repeated taps.
        binding.llFollow.setEnabled(false)
        FollowApi.promptFollowExpert(
            fragment?.activity, expModel?.hasFollowed, expModel?.userId,
            object : FollowApi.FollowListener {
                override fun onResult(followEvent: FollowEvent) {
                    // The holder may have been rebound while the request was running. The result
                    // is applied only if the event is for an expert and its id matches the current
                    // model.
                    if (expModel == null) {
                        return
                    }
                    if (followEvent.type == "expert") {
                        if (followEvent.id == expModel?.userId) {
                            updateFollowed(followEvent.hasFollow, expModel?.userId ?: 0)

                            // In the followed-experts list, an offline expert who has just been
                            // unfollowed is removed from the list instead of staying there with
                            // its button.
                            if (
                                expModel?.eStatus == 1
                                && !followEvent.hasFollow
                                && fragment is ExpertCareFragment
                            ) {
                                fragment.removeItem(expModel)
                            }
                        }
                    }
                }
            })

        //埋点
        if (expModel?.hasFollowed == true) {
            GalaxyEvents.trackAction(
                fragment?.getPageInfo(),
                "${expModel?.userId ?: expModel}",
                "unfollow",
                "内容列表区域"
            )
        } else {
            GalaxyEvents.trackAction(
                fragment?.getPageInfo(),
                "${expModel?.userId ?: expModel}",
                "follow",
                "内容列表区域"
            )
        }
    }

    private fun updateFollowButton() {
        binding.llFollow.setEnabled(true)
        // An offline expert gets a plain "取消关注" label with no icon. Its text colour and background
        // are left from the previous binding.
        if (expModel?.eStatus == 1) {
            binding.tvFollow.setText("取消关注")
            binding.tvFollow.setCompoundDrawables(null, null, null, null)
            binding.llFollow.setVisibility(View.VISIBLE)
            return
        }

        binding.tvFollow.setCompoundDrawables(followDrawable, null, null, null)
        if (expModel?.hasFollowed == true) {
            binding.tvFollow.setText("已关注")
            binding.tvFollow.setTextColor(
                Lottery.getContext().resources.getColor(R.color.color_match_odd_normal)
            )
            binding.llFollow.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white)
            followDrawable.setLevel(1)
        } else {
            binding.tvFollow.setText("关注")
            binding.tvFollow.setTextColor(
                Lottery.getContext().resources.getColor(R.color.tab_select_color)
            )
            binding.llFollow.setBackgroundResource(R.drawable.shape_exp_list_follow_false)
            followDrawable.setLevel(2)
        }
    }

    private fun bindBallInfo() {
        // The slogan is highlighted only when eType is 1 and eStatus is 0; every other combination
        // uses grey.
        if (expModel?.eType == 1 && expModel?.eStatus == 0) {
            binding.tvSlogan.setTextColor(ContextCompat.getColor(itemContext, R.color._FF65AFFF))
        } else {
            binding.tvSlogan.setTextColor(ContextCompat.getColor(itemContext, R.color._999999))
        }
        binding.tvSlogan.text = expModel?.slogan ?: ""

        bindTags()

        updateFollowButton()
        binding.tvThreadDescribe.visibility = View.GONE
        binding.llFollow.visibility = View.VISIBLE
    }

    /**
     * Used in the followed-experts list: it shows the thread description and shows the follow
     * button only for offline experts, so they can be unfollowed there.
     */
    private fun bindFollowInfo() {
        if (expModel?.eType == 1 && expModel?.eStatus == 0) {
            binding.tvSlogan.setTextColor(ContextCompat.getColor(itemContext, R.color._FF65AFFF))
        } else {
            binding.tvSlogan.setTextColor(ContextCompat.getColor(itemContext, R.color._999999))
        }
        binding.tvSlogan.text = expModel?.slogan ?: ""

        binding.tvThreadDescribe.visibility = View.VISIBLE
        binding.tvThreadDescribe.text = expModel?.threadDescribe ?: ""

        if (expModel?.eStatus == 1) {
            updateFollowButton()
        } else {
            binding.llFollow.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindEarningRate() {
        // Ranking rows show the rank in place of the tags.
        binding.llTags.visibility = View.GONE
        binding.tvRank.visibility = View.VISIBLE
        bindRank()
        binding.tvSlogan.text = "周盈利率 ${expModel?.earningRate}%"
        // 0xffd68f04 is beyond Int range, so Kotlin types it as Long. toInt() keeps the same ARGB
        // bits, giving an opaque colour.
        binding.tvSlogan.setTextColor(0xffd68f04.toInt())
        updateFollowButton()
        binding.llFollow.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun bindPopularity() {
        binding.llTags.visibility = View.GONE
        binding.tvRank.visibility = View.VISIBLE
        bindRank()
        binding.tvSlogan.text = "周人气 ${expModel?.popularity.toString()}"
        binding.tvSlogan.setTextColor(0xffff6618.toInt())
        updateFollowButton()
        binding.llFollow.visibility = View.VISIBLE
    }

    private fun bindTags() {
        // Rows are recycled, so tag views from the previous expert must be removed before new ones
        // are added.
        binding.llTags.removeAllViews()
        if (expModel?.showHitRate == true && !TextUtils.isEmpty(expModel?.bAllRate)) {
            addTag(
                expModel?.bAllRate ?: "",
                R.color.label_blue_text,
                R.drawable.blue_text_bg
            )
        }
        // A null maxWin counts as 0. For example, 3 produces the tag "3连红", while 0 or 1 adds
        // nothing.
        if ((expModel?.maxWin ?: 0) >= 2) {
            addTag(
                "${expModel?.maxWin}连红",
                R.color.label_red_text,
                R.drawable.red_text_bg
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRank() {
        // The rank comes from the list position, not from the model. Position 0 shows the first
        // medal, position 4 shows "05" and position 11 shows "12". A position of -1 would give
        // rank 0, which shows "00".
        val rank: Int = bindingAdapterPosition + 1
        when (rank) {
            1 -> {
                binding.tvRank.setBackgroundResource(
                    R.mipmap.popularity_1
                )
                binding.tvRank.setText("")
            }
            2 -> {
                binding.tvRank.setBackgroundResource(
                    R.mipmap.popularity_2
                )
                binding.tvRank.setText("")
            }
            3 -> {
                binding.tvRank.setBackgroundResource(
                    R.mipmap.popularity_3
                )
                binding.tvRank.setText("")
            }
            else -> {
                // This clears a medal background that may remain on a recycled row.
                binding.tvRank.setBackgroundResource(0)
                if (rank < 10) {
                    binding.tvRank.setText("0$rank")
                } else {
                    binding.tvRank.setText("" + rank)
                }
            }
        }
    }

    fun updateFollowed(hasFollowed: Boolean, userId: Long) {
        // Only the local model is changed here; the server state was already set by FollowApi
        // before this callback.
        expModel?.hasFollowed = hasFollowed
        updateFollowButton()

        //通知专家关注页面更新
        EventBus.getDefault().post(ExpFollowRefresh(followPage))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The holder unregisters on the first login event, whether login succeeded or not, so each
        // registration handles one event only.
        EventBus.getDefault().unregister(this)
        if (event.isLogin != null) {
            if (event.isLogin!!) {
                // The follow is retried only if the row still shows the expert who was tapped
                // before login; a recycled row showing someone else is left unchanged.
                if (expModel != null && lastUserId == expModel?.userId) {
                    //关注
                    handleFollow()
                }
            }
        }
    }

    override fun bindData(data: BaseListModel?) {
        // Other model types are ignored, and the views keep whatever they showed before.
        if (data !is ExpAllItemModel) {
            return
        }

        expModel = data

        ImageLoader.loadImageWithPlaceholder(
            itemContext, data.avatar, binding.ivAvatar, R.mipmap.default_avatar_150
        )

        binding.tvNickname.text = data.nickname ?: ""

        // A trend of 0 hides the icon. Any other value is sent to the server endpoint, which
        // returns the matching GIF.
        if (data.trend != 0) {
            binding.ivTrend.visibility = View.VISIBLE
            ImageLoader.loadGif(
                itemContext,
                ApiUrls.BASE_URL + "front/expert/trend/gif?trend=${data.trend}",
                binding.ivTrend
            )
        } else {
            binding.ivTrend.visibility = View.GONE
        }

        binding.ivPackService.visibility =
            if (data.packService == 1) View.VISIBLE else View.GONE

        // A null fragment, or a type not listed here, gets only the shared fields above. The
        // slogan, tags and follow button are then left from the previous binding.
        when (fragment) {
            is ExpBallFragment -> {
                followPage =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOOTBALL_ALL else ExpFollowRefresh.PAGE_BASKETBALL_ALL
                bindBallInfo()
            }
            is ExpertCareFragment -> {
                followPage =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOLlOW_FOOTBALL else ExpFollowRefresh.PAGE_FOLlOW_BASKETBALL
                bindFollowInfo()
            }
            is PopularityFragment -> {
                followPage =
                    if (sportType == 1) ExpFollowRefresh.PAGE_FOOTBALL_POPULARITY else ExpFollowRefresh.PAGE_BASKETBALL_POPULARITY
                bindPopularity()
            }
            is EarningRateFragment -> {
                // Only football sets followPage here; basketball earning-rate rows keep the
                // previous value.
                if (sportType == 1) {
                    followPage =
                        ExpFollowRefresh.PAGE_FOOTBALL_EARNINGRATE
                }
                bindEarningRate()
            }
        }

        binding.divider.visibility = View.VISIBLE
    }

}
