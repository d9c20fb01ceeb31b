/*
 * Binds an audio layout (play and pause buttons, seek bar, position and duration labels) to a
 * VideoPlayer and keeps the two in step. Taps and seek-bar drags go out to the player. The
 * player's duration, progress, buffering, error and state callbacks come back, and most UI changes
 * are posted to the view's thread. All time labels share one Formatter and its StringBuilder. The
 * play state also sets or clears keep-screen-on for the host activity and a global audio-playing
 * flag.
 */
package com.netease.lottery.nei_player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseActivity
import com.netease.lottery.base.PageInfo
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.databinding.LayoutAudioPlayerViewBinding
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.LogUtil
import java.util.Formatter
import java.util.Locale
import com.netease.lottery.galaxy2.GalaxyEvents
class LotteryAudioPlayerView(context: Context) : PlayerView(context) {
    private val mContext: Context = context
    /**
     * Lazy and nullable: it stays null when the found activity is not a BaseActivity, and it is
     * passed on as is to the keep-screen-on calls.
     */
    private val mActivity by lazy { PlayerUtils.findActivity(mContext) as? BaseActivity }
    /**
     * Inflated with no parent; initViews then adds it to this view with match-parent params.
     */
    private val binding by lazy { LayoutAudioPlayerViewBinding.bind(View.inflate(context, R.layout.layout_audio_player_view, null)) }
    private val formatBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * Writes into formatBuilder, and the two are always passed together to formatTime, so every
     * time label reuses one buffer.
     */
    private val formatter: Formatter by lazy { Formatter(formatBuilder, Locale.getDefault()) }
    var pageInfo: PageInfo? = null
    /**
     * Gates play taps. It stays false until setInteractive(true) is called.
     */
    private var touchEnabled: Boolean = false

    var player: VideoPlayer? = null
        set(value) {
            // attach(this) runs on each assignment. Assigning null only clears the field.
            field = value
            value?.attach(this)
        }

    init {
        initViews()
        // At this point player is still null, and the listener properties declared further down
        // are not yet initialised. This call therefore hands nothing to a player, and a later
        // registerListeners call is what wires them up.
        registerListeners()
    }

    var purchased = 0 // 付费音频是否购买

    override fun exitFullscreen() {

    }

    private fun closePlayer(){
        player?.release()
    }

    private fun pausePlayer(){
        player?.pause()
    }

    /**
     * Resets only the UI. The player itself is left untouched.
     */
    override fun stopPlayback() {
        updatePlayButtons(false)
        binding.progress.progress = 0
        binding.progress.secondaryProgress = 0
    }

    private fun initViews() {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(binding.root, params)

        binding.play.setOnClickListener {
            // The network check runs before the touchEnabled check, so the toast can appear even
            // when the view is not interactive.
            if (!DensityUtil.isNetworkAvailable(context)) {
                ToastManager.show("")
                return@setOnClickListener
            }
            if (!touchEnabled) return@setOnClickListener
            // While playing, a tap pauses. Otherwise it goes through startPlayback, which resets
            // before starting.
            if (player != null && player!!.isPlaying()) {
                pausePlayer()
            } else {
                startPlayback(true)
            }
            // The analytics label depends only on whether purchased is positive.
            if (purchased > 0) {
                GalaxyEvents.track(pageInfo, "付费后（打开）", "")
            } else {
                GalaxyEvents.track(pageInfo, "", "")
            }
        }
        binding.pause.setOnClickListener {
            // This button releases the player rather than pausing it.
            closePlayer()
            if (purchased > 0) {
                GalaxyEvents.track(pageInfo, "付费后（关闭）", "")
            } else {
                GalaxyEvents.track(pageInfo, "", "")
            }

        }

        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so this runs both for drags and for the progress values
                // set by progressListener.
                binding.position.text = PlayerUtils.formatTime(formatBuilder, formatter, progress.toLong())
                player?.seekPreview(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A real seek happens only when the drag ends. During the drag only seekPreview is
                // used.
                player?.seekTo(seekBar.progress.toLong())
            }
        })
    }

    fun registerListeners() {
        player?.setListeners(
                durationListener,
                progressListener,
                bufferingListener,
                errorListener,
                null,
                null,
                stateListener
        )
    }

    fun startPlayback(assumeUnmetered: Boolean) {
        player?.reset()
        player?.start(assumeUnmetered)
    }

    fun setDuration(duration: Long) {
        // The duration is truncated to Int for the SeekBar max. Progress and secondary progress
        // use the same units.
        binding.progress.max = duration.toInt()
        binding.duration.text = PlayerUtils.formatTime(formatBuilder, formatter, duration)
    }

    fun setInteractive(enabled: Boolean): LotteryAudioPlayerView {
        touchEnabled = enabled
        // Returning true consumes the touch, so while disabled the seek bar cannot be dragged.
        binding.progress.setOnTouchListener { _, _ -> !enabled }
        binding.play.isClickable = enabled
        return this
    }

    private fun updatePlayButtons(isPlaying: Boolean) {
        if (isPlaying) {
            binding.play.visibility = View.INVISIBLE
            binding.pause.visibility = View.VISIBLE
        } else {
            binding.play.visibility = View.VISIBLE
            binding.pause.visibility = View.INVISIBLE
        }
    }

    private val durationListener = VideoInfoListener { neiVideoInfo ->
        val duration = neiVideoInfo.duration
        duration?.let {
            post {
                binding.duration.text = PlayerUtils.formatTime(formatBuilder, formatter, it)
                binding.progress.max = it.toInt()
            }
        }
        // After each duration report, the player seeks to its own current position, or to 0 if
        // that is null.
        player?.seekTo(player?.getPosition() ?: 0L)
    }

    private val progressListener = PlayProgressListener { progress ->
        player?.let {
            // Updates are dropped until the player is prepared, and whenever progress is null.
            if (it.isPrepared() && progress != null) {
                post {
                    binding.position.text = PlayerUtils.formatTime(formatBuilder, formatter, progress.toLong())
                    binding.progress.progress = progress.toInt()
                }
            }
        }
    }

    private val bufferingListener = BufferProgressListener { neiVideoInfo ->
        neiVideoInfo.buffering?.let {
            post {
                // Buffering is treated as a percentage of duration. For example, 40.0 with a
                // duration of 200000 gives 0.4 × 200000 = 80000. A null duration gives 0.
                binding.progress.secondaryProgress = (it * 0.01 * (neiVideoInfo.duration ?: 0)).toInt()
                LogUtil.debug("111", "duration: ${neiVideoInfo.duration?.toInt()}, secondaryProgress: ${it.toInt() * 0.01 * (neiVideoInfo.duration?.toInt() ?: 0)}, percent: $it.toInt() ")
            }
        }
    }

    /**
     * The code and extra are not read, so every error gives the same toast and resets the buttons.
     */
    private val errorListener = VideoErrorListener { neiVideoErrorInfo ->
        post {
            ToastManager.show("")
            updatePlayButtons(false)
        }
    }

    /**
     * Any state other than 1, 2 or 3 is ignored.
     */
    private val stateListener = PlayStateListener { state ->
        when (state) {
            // playing
            1 -> {
                updatePlayButtons(true)
                DensityUtil.keepScreenOn(mActivity)
                LiveRemindManager.setAudioPlaying(true)

            }

            // paused
            2 -> {
                updatePlayButtons(false)
                DensityUtil.clearKeepScreenOn(mActivity)
                LiveRemindManager.setAudioPlaying(false)

            }

            // finished: reset the progress display
            3 -> {
                DensityUtil.clearKeepScreenOn(mActivity)
                post {
                    updatePlayButtons(false)
                    binding.progress.progress = 0
                    binding.progress.secondaryProgress = 0
                    binding.position.text = PlayerUtils.formatTime(formatBuilder, formatter, 0L)
                }
                // Runs right away, outside the post, so it can run before the posted UI reset.
                player?.complete()
            }
        }
    }
}
