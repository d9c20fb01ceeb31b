/*
 * Shows one instant-guess vote as a list cell, with a different layout for each game state, and
 * lets a logged-in user pick an option and stake points on it. bind() reads a VoteInfo and sets
 * the state text, the visible panels and the two option lists, and it keeps the current vote in a
 * field. Clicking an option opens the seek-bar panel and works out the reward text. The confirm
 * button then sends the vote id, the chosen option id and the stake to the fragment's GameVM. The
 * seek bar's progress is an offset above the first value of pointList, so every path that turns
 * progress into a stake adds that first value back.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatVMFactory
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.databinding.ItemGameCellBinding
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.VoteInfo
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.OrderNumberUtil
import com.netease.lottery.util.SpCache
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.DividerItemDecoration2
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlin.math.ceil

/**
 * 即时竞猜
 */
@SuppressLint("KtWarning")
class GameCellVH(view: View, fragment: BaseFragment) : BaseViewHolder<BaseListModel>(view) {
    companion object {

        /**
         * Inflates item_game_cell against the parent without attaching it, so the RecyclerView can
         * attach it itself.
         */
        fun create(parent: ViewGroup, fragment: BaseFragment): GameCellVH {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_cell, parent, false)
            return GameCellVH(view, fragment)
        }
    }

    private val binding: ItemGameCellBinding by lazy { ItemGameCellBinding.bind(view) }
    private var voteInfo: VoteInfo? = null
    /**
     * The factory key is the matchId of whatever vote is held when this is first read. It is only
     * read inside the joinResult observer, after the voteId check, so voteInfo is already set by
     * then.
     */
    private val chatViewModel by lazy {
        (ViewModelProvider(
            fragment,
            ChatVMFactory(voteInfo?.matchId.toString()),
        ).get(ChatViewModel::class.java))
    }
    /**
     * Scoped to the fragment, so every cell of that fragment shares one GameVM and its joinResult.
     */
    private val gameVM by lazy { ViewModelProvider(fragment).get(GameVM::class.java) }
    private val btnAdapter by lazy { GameBtnAdapter() }
    private val progressAdapter by lazy { GameProgressAdapter() }
    /**
     * Starts at two columns; bindBetList sets spanCount to the option count on each bind.
     */
    private val layoutManager by lazy { GridLayoutManager(context, 2) }

    /**
     * The stake in points last worked out while dragging the seek bar.
     */
    private var currentPoint = 0
    /**
     * The odds of the selected option, or of the option the user already voted for; the reward
     * text multiplies the stake by this value.
     */
    private var odds = 0.0
    /**
     * Stays 0 until an option is clicked, and bind resets it to 0 whenever the cell is given a
     * different vote.
     */
    private var voteOptionId = 0L

    /**
     * Listeners, the observer and both adapters are wired once for each holder; bind only
     * refreshes data and visibilities.
     */
    init {
        binding.btnConfirm.setOnClickListener { onBetClick(it) }
        gameVM.joinResult.observe(fragment) {
            // A holder with no vote, or a vote with no voteId, ignores the result.
            val voteId = voteInfo?.voteId?.toLong() ?: return@observe
            if (it == true) {
                chatViewModel.votedIds().add(voteId)
            }
        }
        initBetList()
        initProgressList()
    }

    /**
     * Does nothing when pointList is null. The ruler marks come from pointList, and seek-bar
     * progress counts from its first value, not from zero.
     */
    private fun setupSeekBar(voteInfo: VoteInfo) {
        voteInfo.pointList?.let { pointList ->

            binding.seekBar.setRulerList(pointList)
            binding.seekBar.setRulerColor(Color.WHITE)
            binding.seekBar.setRulerWidth(6)
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                    // Dragging only affects the stake while the game is running, the user has
                    // enough points and has not voted yet.
                    if (this@GameCellVH.voteInfo?.gameState == 0 && this@GameCellVH.voteInfo?.isEnough == true && this@GameCellVH.voteInfo?.isVote != true) {
                        val point = this@GameCellVH.voteInfo?.point ?: 0
                        val firstPoint = this@GameCellVH.voteInfo?.pointList?.firstOrNull() ?: 0

                        // 超出可用积分时拉回到上限
                        if (progress > point - firstPoint) {
                            currentPoint = point - firstPoint
                            binding.seekBar.progress = currentPoint
                        } else {
                            // With pointList starting at 10 and progress 30, the stake is 40.
                            currentPoint = progress + firstPoint
                        }
                        // The reward is rounded up: a stake of 30 at odds 1.25 gives 37.5, shown
                        // as 38.
                        binding.tvTip.text =
                            Html.fromHtml("消耗<font color='#151515'>${currentPoint}</font>积分竞猜，如果命中，将获得<font color='#FE4144'>${ceil(currentPoint * odds).toInt()}</font>积分的奖励")

                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // Marks how far the bar can be dragged with the points the user holds.
            updateSecondaryProgress(voteInfo)
        }
    }

    private fun updateSecondaryProgress(voteInfo: VoteInfo) {
        val pointList = voteInfo?.pointList ?: return
        // With pointList 10..100 and 60 points, secondaryProgress is 60 − 10 = 50. With 150
        // points, more than the last mark, it is capped at 100.
        voteInfo.point?.toInt()?.let { point ->
            if (point > pointList.lastOrNull() ?: 0) {
                binding.seekBar.secondaryProgress = pointList.lastOrNull() ?: 0
            } else {
                binding.seekBar.secondaryProgress = point - (pointList.firstOrNull() ?: 0)
            }
            binding.seekBar.invalidate()
        }
    }

    // 投注确认
    private fun onBetClick(v: View) {
        // Rebuilds the stake from the bar, adding the first ruler value back; for example,
        // progress 30 with a first value of 10 sends 40.
        val progress = binding.seekBar.progress + (voteInfo?.pointList?.firstOrNull() ?: 0);
        LogUtil.e("投注确认", "progress: $progress")
        // A missing voteId is sent as 0, and so is an option id when no option has been clicked.
        gameVM.joinGame(
            voteInfo?.voteId ?: 0L, voteOptionId, progress
        )
        // Saved so resetSeekBarProgress can restore the same stake the next time a panel opens.
        SpCache.putInt("last_cost", progress)
    }

    private fun initBetList() {
        binding.rvOptions.adapter = btnAdapter
        binding.rvOptions.layoutManager = layoutManager
        // Adds a 16dp gap between option buttons.
        binding.rvOptions.addItemDecoration(DividerItemDecoration2(DensityUtil.dp2px(context, 16f)))

        btnAdapter.setOnItemClickListener { adapter, view, position ->
            onOptionItemClick(adapter, view, position)
        }
    }

    private fun onOptionItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Users who are not logged in are sent to login, and the click is otherwise ignored.
        if (!UserUtils.isLogin()) {
            LoginActivity.start(context)
            return
        }

        // Clicks do nothing unless the game is running, the user has enough points and has not
        // voted.
        val isStart = voteInfo?.gameState == 0
        if (isStart) {
            if (voteInfo?.isEnough == true) {
                if (voteInfo?.isVote != true) {

                    val visibility = binding.vSeek.visibility
                    // The bar is set up and restored only when the panel first opens, so switching
                    // options later keeps the stake already dragged.
                    if (visibility != VISIBLE) {
                        voteInfo?.let { setupSeekBar(it) }
                        resetSeekBarProgress()
                    }
                    binding.vSeek.visibility = VISIBLE
                    binding.vTip.visibility = VISIBLE

                    // An index outside the list gives odds 0.0, so the reward shows 0.
                    odds = btnAdapter.data.getOrNull(position)?.odds ?: 0.0
                    // The same stake rule as onBetClick: progress plus the first ruler value.
                    val cost = binding.seekBar.progress + (voteInfo?.pointList?.firstOrNull() ?: 0)
                    binding.tvTip.text =
                        Html.fromHtml("消耗<font color='#151515'>${cost}</font>积分竞猜，如果命中，将获得<font color='#FE4144'>${ceil(cost * odds).toInt()}</font>积分的奖励")
                    voteOptionId = btnAdapter.data.getOrNull(position)?.voteOptionId ?: 0L
                    // Exactly one option, the clicked one, is flagged as selected.
                    btnAdapter.data.forEachIndexed { index, optionInfo ->
                        optionInfo?.isSelect = index == position
                    }
                    btnAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // 恢复上次投注的积分
    private fun resetSeekBarProgress() {
        // Progress is restored only when the saved stake is at least 1, below the user's points
        // and above the first ruler value. With points 60 and first value 10: a stake of 40 gives
        // progress 30, while 60 or 10 gives 0. A null pointList compares against Int.MAX_VALUE, so
        // it always gives 0.
        val lastCost = SpCache.getInt("last_cost", 0)
        if (lastCost in 1..<(voteInfo?.point ?: 0) && lastCost > (voteInfo?.pointList?.firstOrNull() ?: Int.MAX_VALUE)) {
            binding.seekBar.progress = lastCost-(voteInfo?.pointList?.firstOrNull() ?: 0)
        } else {
            binding.seekBar.progress = 0
        }
    }

    private fun bindBetList(voteInfo: VoteInfo) {
        voteInfo.optionInfo?.let {
            // The grid gets one column per option, so all options fit in one row.
            layoutManager.spanCount = it.size
            btnAdapter.setList(it)
        }
        // The adapter is refreshed even when optionInfo is null, and then keeps its previous list.
        btnAdapter.notifyDataSetChanged()
    }

    private fun bindProgressList(voteInfo: VoteInfo) {
        voteInfo.optionInfo?.let {
            // Feeds the same options to the progress list, which only the finished state (2)
            // shows.
            progressAdapter.setList(it)
        }
        progressAdapter.notifyDataSetChanged()
    }

    private fun initProgressList() {
        binding.rvProgress.adapter = progressAdapter
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BaseListModel) {
        // Models other than VoteInfo leave the cell unchanged.
        if (model !is VoteInfo) {
            return
        }
        val voteInfo = model
        // A recycled holder showing a different vote closes the seek panel and drops the old
        // option choice. Rebinding the same vote keeps them.
        if (this.voteInfo?.voteId != voteInfo.voteId) {
            binding.vSeek.visibility = GONE
            voteOptionId = 0L
        }
        this.voteInfo = voteInfo
        // The order label is set only when voteOrder is present; otherwise the previous text
        // stays.
        voteInfo.voteOrder?.toInt()?.let {
            binding.tvOrder.text = "竞猜" + OrderNumberUtil.format(it)
        }
        // 标题
        binding.tvQuestion.text = voteInfo.voteQuestion

        // 赔率
        voteInfo.optionInfo?.firstOrNull { it?.isVote == true }?.let {
            // Takes the odds of the option the user voted for. If there is none, odds keeps its
            // earlier value from a click or a previous bind.
            it.odds?.let { value -> odds = value }
        }

        // 0进行中  1等待结果  2已结束   3已取消
        when (voteInfo.gameState) {
            // gameState values other than 0–3 match no branch and leave every visibility as the
            // last bind left it.
            0 -> { // 进行中

                binding.rvOptions.visibility = VISIBLE
                binding.vResult.visibility = GONE
                binding.rvProgress.visibility = GONE
                binding.tvPoints.visibility = GONE
                binding.tvPointsLabel.visibility = GONE

                if (voteInfo.isVote == true) { // 已参加
                    binding.vJoin.visibility = GONE
                    binding.tvState.visibility = VISIBLE
                    binding.tvState.setTextColor(context.getColor(R.color._FFFB9A00))
                    binding.tvState.text = voteInfo.resultStr

                    binding.vSeek.visibility = GONE
                    binding.vTip.visibility = VISIBLE

                    val betPrice = voteInfo.userOptionVo?.betPrice
                    val price = voteInfo.userOptionVo?.betPrice ?: 0L

                    // The reward is the stake times the odds, rounded up; for example, a stake of
                    // 40 at 1.25 gives 50.
                    val progress = ceil(price * odds).toInt()

                    binding.tvTip.text =
                        Html.fromHtml("消耗<font color='#151515'>${betPrice}</font>积分竞猜，如果命中，将获得<font color='#FE4144'>${progress}</font>积分的奖励")
                    LogUtil.e("seekbar", "progress")
                } else {
                    // The insufficient-points message shows only for logged-in users whose points
                    // are below the smallest stake, the first ruler value.
                    if ((voteInfo.point ?: 0) < (voteInfo.pointList?.firstOrNull() ?: 0) && UserUtils.isLogin()) {
                        binding.vJoin.visibility = VISIBLE
                        binding.tvState.visibility = VISIBLE
                        binding.tvState.setTextColor(context.getColor(R.color._FFFF8102))
                        binding.tvState.text = voteInfo.resultStr
                        binding.vSeek.visibility = GONE
                        binding.vTip.visibility = VISIBLE
                        binding.tvTip.text =
                            Html.fromHtml("<font color='#FE4144'>积分不足，无法参与竞猜</font>")
                    } else {
                        binding.vJoin.visibility = VISIBLE
                        binding.tvState.visibility = VISIBLE
                        binding.tvState.setTextColor(context.getColor(R.color._FFFF8102))
                        binding.tvState.text = voteInfo.resultStr
                        // The tip follows the seek panel, so it appears only while this vote's
                        // panel is open.
                        binding.vTip.visibility = binding.vSeek.visibility
                    }
                }
            }

            // Waiting for the result: the options stay visible but can no longer be staked.
            1 -> {
                binding.vJoin.visibility = GONE
                binding.rvOptions.visibility = VISIBLE
                binding.vResult.visibility = GONE
                binding.rvProgress.visibility = GONE
                binding.vSeek.visibility = GONE
                binding.tvPoints.visibility = GONE
                binding.tvPointsLabel.visibility = GONE

                if (voteInfo.isVote == true) {
                    binding.tvState.visibility = VISIBLE
                    binding.tvState.setTextColor(context.getColor(R.color._FFFB9A00))
                    binding.tvState.text = voteInfo.resultStr

                    binding.vTip.visibility = VISIBLE

                    val betPrice = voteInfo.userOptionVo?.betPrice
                    val price = voteInfo.userOptionVo?.betPrice ?: 0L
                    val prize = ceil(price * odds).toInt()
                    binding.tvTip.text =
                        Html.fromHtml("消耗<font color='#151515'>${betPrice}</font>积分竞猜，如果命中，将获得<font color='#FE4144'>${prize}</font>积分的奖励")
                } else {
                    binding.tvState.visibility = VISIBLE
                    binding.tvState.setTextColor(context.getColor(R.color.color_text_9))
                    binding.tvState.text = voteInfo.resultStr
                    binding.vTip.visibility = GONE
                }
            }

            // Finished: the option buttons are swapped for the progress list.
            2 -> {
                binding.vJoin.visibility = GONE
                binding.rvOptions.visibility = GONE
                binding.rvProgress.visibility = VISIBLE
                binding.vSeek.visibility = GONE
                binding.tvPoints.visibility = GONE
                binding.tvPointsLabel.visibility = GONE
                if (voteInfo.isVote == true) { // 已参加
                    binding.tvState.visibility = GONE
                    binding.vResult.visibility = VISIBLE
                    binding.vTip.visibility = VISIBLE
                    binding.tvTip.text =
                        Html.fromHtml("投注积分：<font color='#151515'>${voteInfo.userOptionVo?.betPrice}</font>")
                    // A hit shows the won points, or +0 when winPrice is missing.
                    if (voteInfo.hit == true) { // 已中奖
                        binding.vResult.setBackgroundResource(R.drawable.article_result_orange)
                        binding.tvResult.text = "中"
                        binding.tvResult.setTextColor(context.getColor(R.color.color_text_11))
                        binding.tvPointsLabel.visibility = VISIBLE
                        binding.tvPointsLabel.text = "积分奖励："
                        binding.tvPoints.visibility = VISIBLE
                        binding.tvPoints.text = "+${voteInfo.userOptionVo?.winPrice ?: 0L}"
                    } else { // 已参加，未中奖
                        binding.vResult.setBackgroundResource(R.drawable.article_result_grey)
                        binding.tvResult.text = "未"
                        binding.tvResult.setTextColor(Color.parseColor("#9CA8B5"))
                    }
                } else {  // 未参加，已结束
                    binding.tvState.visibility = VISIBLE
                    binding.tvState.setTextColor(context.getColor(R.color.color_text_9))
                    binding.tvState.text = voteInfo.resultStr
                    binding.vTip.visibility = GONE
                    binding.vResult.visibility = GONE
                }
            }

            // Cancelled: a voter sees the stake returned as a refund, or +0 when betPrice is
            // missing.
            3 -> {
                binding.vJoin.visibility = GONE
                binding.rvOptions.visibility = VISIBLE
                binding.tvState.visibility = VISIBLE
                binding.tvState.setTextColor(context.getColor(R.color.color_text_9))
                binding.tvState.text = voteInfo.resultStr
                binding.vResult.visibility = GONE
                binding.rvProgress.visibility = GONE
                binding.vSeek.visibility = GONE
                binding.tvPoints.visibility = GONE
                binding.vTip.visibility = VISIBLE
                binding.tvTip.text =
                    Html.fromHtml("<font color='#FE4144'>因比赛赛事异常，该竞猜已取消</font>")
                if (voteInfo.isVote == true) {
                    binding.tvPointsLabel.visibility = VISIBLE
                    binding.tvPointsLabel.text = "积分退回："
                    binding.tvPoints.visibility = VISIBLE
                    binding.tvPoints.text = "+${voteInfo.userOptionVo?.betPrice ?: 0L}"
                }
            }
        }

        // Option lists are refreshed after the state branches, for every game state.
        bindBetList(voteInfo)

        // The user's points may have changed since the panel opened, so the reachable range is
        // redrawn.
        if (binding.vSeek.visibility == VISIBLE) {
            updateSecondaryProgress(voteInfo)
        }

        bindProgressList(voteInfo)
    }
}
