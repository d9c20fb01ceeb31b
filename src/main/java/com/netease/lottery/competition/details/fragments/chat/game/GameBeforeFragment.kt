/*
 * Shows the pre-match panel of a chat game: a prize row, a resident-experts row, a countdown to
 * kick-off and a list of game options fed by GameVM. Match data comes from the activity-scoped
 * CompetitionMainVM and is read once when the view is created. Game data is loaded by match id
 * when the view is created, after login or user-info events, and every 30 s while the fragment is
 * resumed. The countdown runs from server time when it is given, asks the parent
 * CompetitionMainFragment to refresh once it drops just under one hour, and then stops itself.
 * Each game update redraws the user's point row and the option list.
 */
package com.netease.lottery.competition.details.fragments.chat.game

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
import androidx.lifecycle.lifecycleScope
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.databinding.GameBeforeFragmentBinding
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.model.ChatGameModel
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GameBeforeFragment : LazyLoadBaseFragment() {

    /**
     * Built once per fragment instance on first access, so every onCreateView hands back the same
     * binding root.
     */
    private val binding by lazy { GameBeforeFragmentBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this).get(GameVM::class.java) }
    private val mainViewModel by lazy {
        // Scoped to the activity, so matchId and competitionLiveData are the ones held for the
        // whole competition screen, not a copy owned by this fragment.
        ViewModelProvider(activity).get(
            CompetitionMainVM::class.java
        )
    }
    private val adapter by lazy { GameAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not just the view's, so login and user-info
        // events reload game data even while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initCountDownView()
        bindGameData()
        startPolling()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing into the countdown view after it is torn down; a later
        // onViewCreated starts a fresh timer through startCountDown.
        timer?.cancel()
    }

    private val threshold = 60 * 60 * 1000L  // 一个小时的毫秒数

    /**
     * 倒计时
     */
    private var baseTime = 0L
    /**
     * Milliseconds from baseTime to kick-off, set by startCountDown; other classes can read it,
     * but only this class writes it.
     */
    var remainingTime = 0L
        private set
    private var timer: CountDownTimer? = null

    private fun newTimer() = run {
        // Each timer runs from the remainingTime that startCountDown has just set.
        object : CountDownTimer(remainingTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.schemeCountDownView.setRemainingTime(millisUntilFinished)
                // The window runs from 3,590,000 to 3,600,000 ms, so the first one-second tick
                // that lands in it triggers the refresh, and the cancel below stops further ticks.
                // Example: starting from 7,200,000 ms, the timer ticks for about an hour, then
                // refreshes and stops. If it starts below 3,590,000, the window is never hit and
                // it counts down normally.
                if (millisUntilFinished < threshold && millisUntilFinished > threshold - 10000) {   // 在 60 * 60 * 1000L 之后与  60 * 60 * 1000L 之前的10秒内执行一次
                    val parentFragment = parentFragment
                    if (parentFragment is CompetitionMainFragment) {
                        parentFragment.refresh()
                    }
                    // timer is the field, which holds this same object after startCountDown
                    // assigns it, so the view keeps the last value it was given.
                    timer?.cancel()
                }
            }

            override fun onFinish() {

            }

        }
    }

    private fun initCountDownView() {
        binding.schemeCountDownView.setTextColor(Color.parseColor("#ffffff"))
        binding.schemeCountDownView.setItemBackground(R.drawable.shape_dot_count_down_bg_06e)
        binding.schemeCountDownView.setDotDrawable(R.drawable.shape_dot_count_down_06e)
        binding.schemeCountDownView.rebuildViews()
    }

    private fun bindGameData() {
        // The list is handed to the adapter only here; the observer below only calls
        // notifyDataSetChanged, so later changes show only if they land in this same list object.
        adapter.setItems(viewModel.voteInfoList.value)
        // Tied to viewLifecycleOwner, so the observer goes away with the view and a recreated view
        // does not stack observers.
        viewModel.gameData.observe(viewLifecycleOwner) {
            updateUserPoint(it)
            adapter.notifyDataSetChanged()
        }
        // Without a matchId nothing is loaded, and the list stays as it was handed over above.
        mainViewModel.matchId?.let {
            viewModel.loadGame(it.toLong())
        }
    }

    private fun startPolling() {
        // Suspends while the fragment is not resumed and ends with the view. Each pass waits 30 s
        // before refreshing, so the first refresh comes 30 s after the initial load.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Effectively endless; the loop ends only when the view's lifecycle scope is
            // cancelled.
            repeat(Int.MAX_VALUE) {
                delay(30000)
                mainViewModel.matchId?.let {
                    viewModel.refreshGame(it.toLong())
                }
            }
        }
    }

    private fun setupViews() {
        // Reads the current value once instead of observing it, so if competition data has not
        // arrived yet, the caption is empty and no prize, experts or countdown are shown.
        binding.chatOpenDesView.text = mainViewModel.competitionLiveData.value?.chatCaption ?: ""
        mainViewModel.competitionLiveData.value?.let { competition ->
            //奖品
            showDrawLottery(competition)
            //老师
            showExperts(competition)
            //matchTimeMill为开赛时间，sysTime为系统时间
            startCountDown(competition)

        }

        binding.gameListView.adapter = adapter
    }

    private fun showExperts(competition: CompetitionModel) {
        // Cleared first, so a repeated call rebuilds the row instead of appending a second copy.
        binding.chatExpLayout.removeAllViews()
        //老师
        if (competition.residentExperts != null && !competition.residentExperts.isNullOrEmpty()) {
            // Counts from 1, so in both passes below the first expert is treated differently from
            // the rest.
            var index = 0
            competition.residentExperts.let {
                it?.forEach { re ->
                    index++
                    val imageView = CircleImageView(activity)
                    val layoutParams = RelativeLayout.LayoutParams(
                        DensityUtil.dp(Lottery.getContext(), 20f),
                        DensityUtil.dp(Lottery.getContext(), 20f)
                    )
                    // Every avatar after the first gets a -10 dp left margin, half of its 20 dp
                    // width, so neighbouring avatars overlap.
                    if (index > 1) {
                        layoutParams.setMargins(
                            -DensityUtil.dp(
                                Lottery.getContext(),
                                10f
                            ), 0, 0, 0
                        )

                    }
                    imageView.layoutParams = layoutParams
                    ImageLoader.load(
                        Lottery.getContext(),
                        re.avatar,
                        imageView,
                        R.mipmap.default_avatar_150
                    )
                    binding.chatExpLayout.addView(imageView)
                }
            }
            // The second pass appends all names after all avatars, so the row reads avatars, then
            // names, then the suffix.
            index = 0
            competition.residentExperts?.forEach {
                index++
                val textView = TextView(activity)
                textView.textSize = 14f
                textView.setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._666666
                    )
                )
                // Names after the first are prefixed with "、", so experts A, B and C read "A、B、C"
                // across three TextViews.
                if (index > 1) {
                    textView.text = "、${it.nickname}"
                } else {
                    textView.text = it.nickname
                }
                binding.chatExpLayout.addView(textView)
            }
        }

        //尾部
        binding.chatExpLayout.addView(TextView(binding.chatExpLayout.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(
                ContextCompat.getColor(
                    Lottery.getContext(),
                    R.color._666666
                )
            )
            text = competition.chatCaptionSuffix
        })
    }

    private fun startCountDown(competition: CompetitionModel) {
        // Server time is preferred, so the countdown does not depend on the device clock; a
        // sysTime of 0 or less falls back to the local clock.
        baseTime =
            if (competition.sysTime > 0) competition.sysTime else System.currentTimeMillis()

        // Example: a matchTimeMill of 10,000,000 and a sysTime of 6,000,000 give 4,000,000 ms,
        // about 66.7 minutes, so the one-hour refresh fires after about 400 s of ticking. Once
        // kick-off has passed, the value is zero or negative.
        remainingTime = competition.matchTimeMill - baseTime
        // Cancels any earlier timer, so two timers never tick into the same view.
        timer?.cancel()
        // The started timer is stored so that onTick and onDestroyView can cancel it. With a zero
        // or negative remainingTime, CountDownTimer goes straight to the empty onFinish, and the
        // view is never set.
        timer = newTimer().start()
    }

    private fun showDrawLottery(competition: CompetitionModel) {
        // Cleared on every call; the icon and title are added only when hasDrawLottery is true,
        // otherwise the row stays empty.
        binding.prizeLayout.removeAllViews()
        if (competition.drawLottery != null && competition.drawLottery?.hasDrawLottery == true) {
            //iv
            val imageView = ImageView(activity)
            val size = DensityUtil.dp(Lottery.getContext(), 20f)
            imageView.layoutParams = RelativeLayout.LayoutParams(size, size)
            ImageLoader.loadImage(
                Lottery.getContext(),
                competition.drawLottery?.icon,
                imageView
            )
            binding.prizeLayout.addView(imageView)

            //tv
            binding.prizeLayout.addView(TextView(activity).apply {
                textSize = 14f
                setTextColor(
                    ContextCompat.getColor(Lottery.getContext(), R.color._666666)
                )
                text = competition.drawLottery?.title
            })
        }
    }


    private fun updateUserPoint(gameModel: ChatGameModel) {
        // Login alone decides whether the point row appears; when logged out, all four views are
        // hidden and the point is ignored.
        if (UserUtils.isLogin()) {
            binding.avatarView.visibility = View.VISIBLE
            binding.awardTitleView.visibility = View.VISIBLE
            binding.awardsIconView.visibility = View.VISIBLE
            binding.userAwardsView.visibility = View.VISIBLE
            ImageLoader.load(
                Lottery.getContext(),
                UserUtils.getUser()?.avatar ?: "",
                binding.avatarView,
                R.mipmap.default_avatar_174
            )
            // A null point shows as "0".
            binding.userAwardsView.text = (gameModel.point ?: 0).toString()
        } else {
            binding.avatarView.visibility = View.GONE
            binding.awardTitleView.visibility = View.GONE
            binding.awardsIconView.visibility = View.GONE
            binding.userAwardsView.visibility = View.GONE
        }
    }

    @Subscribe
    fun loginMessage(event: LoginEvent) {
        // Reloads game data for the current match after a login, so the point row and option list
        // are rebuilt for the logged-in user; nothing happens without a matchId.
        mainViewModel.matchId?.let {
            viewModel.loadGame(it.toLong())
        }
    }

    @Subscribe
    fun onEventUpdateUserInfo(event: UserInfoEvent?) {
        // Does the same reload when user info changes; the event itself may be null and is never
        // read.
        mainViewModel.matchId?.let {
            viewModel.loadGame(it.toLong())
        }
    }

}
