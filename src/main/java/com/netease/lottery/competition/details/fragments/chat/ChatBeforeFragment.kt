/*
 * Shows the pre-match chat room panel: the caption, a prize line, resident experts, a countdown to
 * kick-off, and a follow button with its follower count. In onViewCreated it reads the
 * CompetitionModel once from the activity-scoped view model's current value. It does not observe
 * later changes. Follow taps go through FollowApi, and the results come back as EventBus events. A
 * FollowEvent is converted into a FollowMatchEvent, which edits the model's follow fields in place
 * before rebinding. EventBus registration in onViewCreated pairs with unregistering in
 * onDestroyView, which also cancels the timer.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.databinding.ChatBeforeFragmentBinding
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.FollowMatchEvent
import com.netease.lottery.event.FollowMatchItem
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import de.hdodenhof.circleimageview.CircleImageView
import com.netease.lottery.network.api.FollowApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 聊天室Before
 */
class ChatBeforeFragment : LazyLoadBaseFragment() {
    /**
     * Inflated on first access, which happens in onCreateView.
     */
    private val binding: ChatBeforeFragmentBinding by lazy {
        ChatBeforeFragmentBinding.inflate(
            layoutInflater
        )
    }
    /**
     * This is the model's sysTime when positive, otherwise the device clock. It is the "now" that
     * remainingMillis is measured from.
     */
    private var baseTimeMillis = 0L
    /**
     * Milliseconds from baseTimeMillis to matchTimeMill. Other classes can read it but only
     * startCountdown sets it.
     */
    var remainingMillis = 0L
        private set
    /**
     * 3,600,000 ms.
     */
    private val oneHourMillis = 60L * 60L * 1000L
    /**
     * Scoped to the activity, so this fragment reads the same CompetitionMainVM instance that
     * other users in that activity hold.
     */
    private val viewModel: CompetitionMainVM by lazy { ViewModelProvider(activity).get(CompetitionMainVM::class.java) }

    /** 倒计时 */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Builds the timer but does not start it; startCountdown calls start.
     */
    private fun newCountDownTimer() = run {
        // Each timer runs from the remainingMillis that startCountdown has just set.
        object : CountDownTimer(remainingMillis, 1000) {

            /**
             * Each one-second tick pushes the time left into the countdown view.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.schemeCountDownView.setRemainingTime(millisUntilFinished)
                // A refresh fires only on a tick between 3,590,000 and 3,600,000 ms. For example,
                // 3,595,000 refreshes the parent. A page opened with 3,000,000 left never
                // refreshes and keeps counting down.
                if (millisUntilFinished < oneHourMillis) {
                    // Once the match is less than an hour away, refresh the parent page
                    if (millisUntilFinished > (oneHourMillis - 10000)) {
                        (parentFragment as? CompetitionMainFragment)?.refresh()
                        // After cancel, no more ticks arrive. The parent refresh therefore fires
                        // at most once per timer, and the view keeps the last time it was given.
                        this.cancel()
                    }
                }

            }

            /**
             * Nothing is done when the count reaches zero.
             */
            override fun onFinish() {
            }
        }
    }

    /**
     * Applies white digits and the drawables. rebuildViews runs after they are all set.
     */
    private fun styleCountdown() {
        binding.schemeCountDownView.setTextColor(Color.parseColor("#ffffff"))
        binding.schemeCountDownView.setItemBackground(R.drawable.shape_dot_count_down_bg_06e)
        binding.schemeCountDownView.setDotDrawable(R.drawable.shape_dot_count_down_06e)
        binding.schemeCountDownView.rebuildViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Cancelling stops ticks from writing into the binding once the view is gone. Unregistering
     * pairs with the register call in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets updateFollow receive the follow events while the view exists.
        EventBus.getDefault().register(this)
        bindContent()
        styleCountdown()
    }

    private fun bindContent() {
        // Falls back to an empty caption when the model or its chatCaption is null.
        binding.chatOpenDesView.text = viewModel.getCompetitionLiveData().value?.chatCaption ?: ""

        // Without a model, only the caption and the click listener are set up.
        viewModel.getCompetitionLiveData().value?.let {
            bindDrawLottery(it)
            bindExperts(it)
            startCountdown(it)
            bindFollowState(it)
        }

        binding.followView.setOnClickListener {
            if (!UserUtils.isLogin()) {
                // A user who is not logged in is sent to login instead, and no follow request is
                // made.
                LoginActivity.startWithLink(activity, getPageInfo().createLinkInfo("头图", "5"))
            } else {
                // Sends the current hasFollowed and matchInfoId, either of which may be null.
                FollowApi.followMatch(
                    activity,
                    viewModel.getCompetitionLiveData().value?.hasFollowed,
                    viewModel.getCompetitionLiveData().value?.matchInfoId
                )
                // The button stays disabled until the answer (a FollowEvent, or a matching
                // FollowMatchEvent) reaches bindFollowState, which blocks repeat taps.
                binding.followView.isEnabled = false
            }
        }
    }

    /**
     * Events are ignored unless one of their items has this match's matchInfoId. A failed request
     * still rebinds, which re-enables the button with the old state.
     */
    @Subscribe
    fun updateFollow(event: FollowMatchEvent) {
        val followItem = event.followMatchList.firstOrNull { item ->
            viewModel.getCompetitionLiveData().value?.let { model -> item.matchId == model.matchInfoId } ?: false
        } ?: return
        if (event.isRequestSuccess) {
            val follower = viewModel.getCompetitionLiveData().value?.follower ?: 0
            viewModel.getCompetitionLiveData().value?.hasFollowed = followItem.hasFollow
            if (followItem.hasFollow) {
                viewModel.getCompetitionLiveData().value?.follower = follower + 1
            } else {
                // The count is clamped at zero. For example, 1 becomes 0, and 0 would give -1 but
                // is stored as 0.
                val decreased = follower - 1
                viewModel.getCompetitionLiveData().value?.follower = if (decreased > 0) decreased else 0
            }
        }
        bindFollowState(viewModel.getCompetitionLiveData().value)
    }

    /** The follow button's own request answers with a FollowEvent. */
    @Subscribe
    fun updateFollow(event: FollowEvent) {
        // Follow events of any type other than "match" are ignored. A match event is wrapped as a
        // single-item FollowMatchEvent so both paths share one handler.
        if (event.type == "match") updateFollow(FollowMatchEvent(listOf(FollowMatchItem(event.id, event.hasFollow)), event.isRequestSuccess))
    }

    @SuppressLint("SetTextI18n")
    private fun bindFollowState(model: CompetitionModel?) {
        model ?: return
        binding.followView.isEnabled = true
        if (model.hasFollowed) {
            binding.followView.text = "已关注"
            binding.followView.setTextColor(
                ContextCompat.getColor(
                    Lottery.getContext(),
                    R.color.color_account_think_text
                )
            )
        } else {
            binding.followView.text = "关注此比赛"
            binding.followView.setTextColor(
                ContextCompat.getColor(
                    Lottery.getContext(),
                    R.color.main_red
                )
            )
        }
        binding.followNumView.text = "已有${model.follower}人关注"
    }

    private fun startCountdown(model: CompetitionModel) {
        // For example, a sysTime of 1,000,000 and a matchTimeMill of 4,600,000 give 3,600,000,
        // which is exactly one hour.
        baseTimeMillis = if (model.sysTime > 0) model.sysTime else System.currentTimeMillis()
        remainingMillis = model.matchTimeMill - baseTimeMillis

        // The old timer is cancelled first so two timers never drive the same view.
        countDownTimer?.cancel()
        countDownTimer = newCountDownTimer().start()
    }

    private fun bindExperts(model: CompetitionModel) {
        // Clearing first keeps a rebind from duplicating views. The layout is filled in this
        // order: all avatars, then all names, then the suffix. The suffix is added even when there
        // are no experts.
        binding.chatExpLayout.removeAllViews()
        val experts = model.residentExperts
        if (!experts.isNullOrEmpty()) {
            experts.forEachIndexed { index, item ->
                val imageView = CircleImageView(activity)
                val params = RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(Lottery.getContext(), 20f),
                    DensityUtil.dp2px(Lottery.getContext(), 20f)
                )
                // Each avatar after the first gets a -10dp left margin, so each 20dp avatar
                // overlaps the one before it by half.
                if ((index + 1) > 1) {
                    params.setMargins(-DensityUtil.dp2px(Lottery.getContext(), 10f), 0, 0, 0)
                }
                imageView.layoutParams = params
                ImageLoader.loadImageWithPlaceholder(
                    Lottery.getContext(),
                    item.avatar,
                    imageView,
                    R.mipmap.default_avatar_150
                )
                binding.chatExpLayout.addView(imageView)
            }
            experts.forEachIndexed { index, item ->
                val text = TextView(activity)
                text.textSize = 14f
                text.setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._666666
                    )
                )
                // Names after the first get a "、" separator in front. For example, experts A and B
                // give "A" then "、B".
                if ((index + 1) > 1) {
                    text.text = "、${item.nickname}"
                } else {
                    text.text = item.nickname
                }
                binding.chatExpLayout.addView(text)
            }
        }
        val suffix = TextView(binding.chatExpLayout.context)
        suffix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        suffix.setTextColor(
            ContextCompat.getColor(
                Lottery.getContext(),
                R.color._666666
            )
        )
        suffix.text = model.chatCaptionSuffix
        binding.chatExpLayout.addView(suffix)
    }

    private fun bindDrawLottery(model: CompetitionModel) {
        // Cleared on every bind. The icon and title are added only when hasDrawLottery is true;
        // otherwise the layout stays empty.
        binding.prizeLayout.removeAllViews()
        if (model.drawLottery?.hasDrawLottery == true) {
            val imageView = ImageView(activity)
            val params = RelativeLayout.LayoutParams(
                DensityUtil.dp2px(Lottery.getContext(), 20f),
                DensityUtil.dp2px(Lottery.getContext(), 20f)
            )
            imageView.layoutParams = params
            ImageLoader.loadImage(
                Lottery.getContext(),
                model.drawLottery?.icon,
                imageView
            )
            binding.prizeLayout.addView(imageView)

            val text = TextView(activity)
            text.textSize = 14f
            text.setTextColor(
                ContextCompat.getColor(
                    Lottery.getContext(),
                    R.color._666666
                )
            )
            text.text = model.drawLottery?.title
            binding.prizeLayout.addView(text)

        }
    }

}
