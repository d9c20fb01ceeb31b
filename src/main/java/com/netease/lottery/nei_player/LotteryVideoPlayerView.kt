/*
 * Shows a VideoPlayer inside a custom view: it inflates a control layout into a black
 * ConstraintLayout container, draws video on a lazily created TextureView, and updates the
 * controls from callbacks the player reports. setPlayer must be called before playback, because it
 * attaches this view to the player, places the inflated layout in the container and registers the
 * seven listeners. Those listeners keep the progress bars, loading spinner, play/pause icons and
 * error cover in step with the player. Controls are shown and hidden through one Handler and two
 * Runnables, and every post first removes the same task, so at most one of each is pending.
 * Fullscreen moves the container from this view into the activity's content view and back.
 */
package com.netease.lottery.nei_player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseActivity
import com.netease.lottery.base.PageInfo
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.databinding.LayoutVideoPlayerViewBinding
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.widget.VideoGestureDetector
import com.netease.lottery.galaxy2.GalaxyEvents
import java.util.Formatter
import java.util.Locale

/**
 * Acts as its own SurfaceTextureListener, so the TextureView made in ensureTextureView reports its
 * surface here, where it is kept and handed to the player.
 */
class LotteryVideoPlayerView(context: Context) : PlayerView(context), TextureView.SurfaceTextureListener {

    /**
     * Passed to the analytics events for play and close clicks, while replay reads the page info
     * from the activity instead.
     */
    private var pageInfo: PageInfo? = null
    /**
     * Only compared with zero: a positive value selects the paid-label analytics events.
     */
    private var purchased: Int = 0
    /**
     * Set on error and on play state 3, and cleared only when video info arrives. While it is
     * true, single and double taps are ignored.
     */
    private var hasError: Boolean = false
    
    /**
     * Resolved once, on first access. It is null when the context's activity is not a
     * BaseActivity, and then every mActivity?. call does nothing.
     */
    private val activityLazy = lazy {
        val activity = PlayerUtils.getActivity(context)
        return@lazy if (activity is BaseActivity) activity else null
    }
    
    /**
     * Inflated without a parent. init wires click listeners on it at once, but binding.root only
     * enters containerLayout in attachContainer.
     */
    private val bindingLazy = lazy {
        LayoutVideoPlayerViewBinding.bind(View.inflate(context, R.layout.layout_video_player_view, null))
    }
    private val formatBuilderLazy = lazy { StringBuilder() }
    /**
     * Shares the StringBuilder above, so every stringForTime call reuses one builder for all time
     * labels.
     */
    private val formatterLazy = lazy { Formatter(formatBuilder, Locale.getDefault()) }
    /**
     * Holds binding.root. It sits inside this view normally and inside the activity's content view
     * in fullscreen.
     */
    private var containerLayout: ConstraintLayout? = null
    private var player: VideoPlayer? = null
    private var textureView: TextureView? = null
    /**
     * Outlives detach and reattach of the TextureView, and only releaseSurface releases and clears
     * it.
     */
    private var surfaceTexture: SurfaceTexture? = null
    // 1000: normal, 1001: full screen
    private var screenMode: Int = 0
    /**
     * The no-argument Handler binds to the looper of the thread that first reads mHandler.
     */
    private val handlerLazy = lazy { Handler() }
    /**
     * Mirrors whether controlView is shown. hideControlsAnimated returns early when it is false,
     * and a single tap toggles on it.
     */
    private var controlsVisible = true

    /**
     * When autoplay is on, controls that are already visible get a 5 s hide timer. Otherwise the
     * controls are shown first and then timed out.
     */
    private val videoInfoListener = object : VideoInfoListener {
        override fun onVideoInfo(info: NEIVideoInfo) {
            hasError = false
            hideCoverView()
            if (info.isAutoPlay) {
                scheduleHideControls()
            } else {
                postShowControls()
                scheduleHideControls()
            }
            // Both seek bars use the raw duration as max, so progress values and seekTo positions
            // share its unit; a duration of 90500 gives max 90500.
            info.duration?.let { d ->
                binding.duration.text = PlayerUtils.stringForTime(formatBuilder, formatter, d)
                binding.progress.max = d.toInt()
                binding.progressBottom.max = d.toInt()
            }
            // Seeks to the player's current position, or to 0 when there is no player.
            player?.seekTo(player?.getPosition() ?: 0L)
            binding.loading.visibility = View.GONE
        }
    }

    private val positionListener = object : PlayProgressListener {
        override fun onProgress(time: Long?) {
            // Updates stop while not playing, so a paused or ended screen keeps its last or reset
            // values.
            if (player?.isPlaying() != true) {
                return
            }
            time?.let {
                // Posted to the UI thread because the callback's thread is not assumed. With no
                // BaseActivity nothing is updated.
                mActivity?.runOnUiThread {
                    binding.position.text = PlayerUtils.stringForTime(formatBuilder, formatter, it)
                    binding.progress.progress = it.toInt()
                    binding.progressBottom.progress = it.toInt()
                }
            }
        }
    }

    private val bufferListener = object : BufferProgressListener {
        override fun onBufferingUpdate(info: NEIVideoInfo) {
            info.buffering?.let {
                // Treats buffering as a percent of duration: 40 with a duration of 200000 gives
                // 80000. A null duration gives 0. Only the upper bar gets secondary progress.
                binding.progress.secondaryProgress = (it * 0.01 * (info.duration ?: 0)).toInt()
                val duration = info.duration?.toInt()
                val progress = it.toInt() * 0.01 * (info.duration?.toInt() ?: 0)
                LogUtil.debug("111", "duration: $duration, secondaryProgress: $progress, percent: $it.toInt() ")
            }
        }
    }

    private val errorListener = object : VideoErrorListener {
        override fun onError(info: NEIVideoErrorInfo) {
            binding.loading.visibility = View.GONE
            // showLoading makes the error cover visible, and the back button too in fullscreen,
            // after the spinner is hidden.
            showLoading()
            hideControlsNow()
            player?.stop()
            // Taps stay blocked until a new onVideoInfo clears this.
            hasError = true
        }
    }

    private val playStateListener = object : PlayStateListener {
        override fun onPlayStateChanged(mode: Int) {
            when (mode) {
                // States 1 and 2 differ only in the icon, the screen-on flag and the
                // LiveRemindManager flag. Values other than 1, 2 and 3 are ignored.
                1 -> {
                    updatePlayPauseIcon(true)
                    DensityUtil.keepScreenOn(mActivity)
                    LiveRemindManager.setVideoPlaying(true)
                }
                2 -> {
                    updatePlayPauseIcon(false)
                    DensityUtil.releaseScreenOn(mActivity)
                    LiveRemindManager.setVideoPlaying(false)
                }
                3 -> {
                    updatePlayPauseIcon(false)
                    DensityUtil.releaseScreenOn(mActivity)
                    LiveRemindManager.setVideoPlaying(false)
                    // showEndState makes progressBottom visible, and the next line hides it again,
                    // so the replay overlay stands alone.
                    showEndState()
                    binding.progressBottom.visibility = View.GONE
                    binding.rePlay.visibility = View.VISIBLE
                    if (screenMode == 1001) {
                        binding.back.visibility = View.VISIBLE
                    }
                    binding.progress.progress = 0
                    binding.progress.secondaryProgress = 0
                    binding.position.text = PlayerUtils.stringForTime(formatBuilder, formatter, 0L)
                    binding.progressBottom.progress = 0
                    // Blocks taps while the replay overlay is up, so replay goes only through
                    // rePlayButton.
                    hasError = true
                    player?.reset()
                    // Clears surfaceTexture, so onSurfaceTextureDestroyed returns true and the
                    // next attached TextureView supplies a fresh texture.
                    releaseSurface()
                }

                else -> { }
            }
        }
    }

    private val videoStateListener = object : VideoStateListener {
        override fun onVideoState(info: NEIVideoStateInfo) {
            when (info.code) {
                // 701 shows the spinner and 702 hides it. Other codes change nothing.
                701 -> binding.loading.visibility = View.VISIBLE
                702 -> binding.loading.visibility = View.GONE
            }
        }
    }

    private val videoSizeListener = object : VideoSizeListener {
        override fun onVideoSizeChanged(info: NEIVideoInfo) {
            // Recomputes size from the player's new ratio and the current orientation.
            binding.player.layoutParams = createVideoLayoutParams()
        }
    }

    private val hideControlsTask = Runnable { hideControlsAnimated() }
    private val showControlsTask = Runnable { showControls() }
    /**
     * Attached as the touch listener of binding.control.
     */
    private val gestureListener = VideoGestureDetector(object : VideoGestureDetector.GestureCallback {
        override fun onSingleTap() {
            if (hasError) return
            // Toggles: hide now, or show and hide again after 5 s.
            if (controlsVisible) {
                hideControlsNow()
            } else {
                postShowControls()
                scheduleHideControls()
            }
        }

        override fun onDoubleTap() {
            if (hasError) return
            // A null player counts as playing here, so it takes the pause branch, which then calls
            // nothing.
            if (player?.isPlaying() != false) {
                pausePlayback()
                scheduleHideControls()
            } else {
                // Resuming needs the network. Without it a toast is shown and the state is left as
                // it was.
                if (!DensityUtil.isNetworkAvailable(context)) {
                    ToastManager.show("")
                    return
                }
                resumePlayback()
                scheduleHideControls()
            }
        }
    })

    /**
     * Only builds the views. Nothing plays until setPlayer and startPlayback are called.
     */
    init {
        setupListeners()
    }

    companion object

    private fun attachTextureView() {
        // Removing first keeps the re-add from failing, since a View that already has a parent
        // cannot be added again. Index 0 puts the video beneath the other children.
        binding.player.removeView(textureView)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        binding.player.addView(textureView, 0, layoutParams)
    }

    private fun hideCoverView() {
        binding.error.visibility = View.GONE
    }

    /**
     * Hides controls at once and without animation, and cancels pending tasks first so a queued
     * show cannot bring them back.
     */
    private fun showEndState() {
        cancelScheduledTasks()
        binding.controlView.visibility = View.GONE
        binding.progressBottom.visibility = View.VISIBLE
        // The back button is left as it is when the player state is 3.
        if (player?.getState() != 3) {
            binding.back.visibility = View.GONE
        }
        binding.controlView.isClickable = false
        controlsVisible = false
    }

    private fun hideControlsAnimated() {
        if (!controlsVisible) return
        var anim = AnimationUtils.loadAnimation(context, R.anim.player_hide_control)
        binding.controlView.startAnimation(anim)
        // Visibility changes right after startAnimation. The animation gives the visual fade and
        // the GONE state is already in effect.
        binding.controlView.visibility = View.GONE
        anim = AnimationUtils.loadAnimation(context, R.anim.player_show_control)
        binding.progressBottom.startAnimation(anim)
        binding.progressBottom.visibility = View.VISIBLE
        if (player?.getState() != 3) {
            binding.back.visibility = View.GONE
        }
        binding.controlView.isClickable = false
        controlsVisible = false
    }

    private fun scheduleHideControls() {
        // Restarts the 5000 ms timer, so repeated calls push the hide later.
        mHandler.removeCallbacks(hideControlsTask)
        mHandler.postDelayed(hideControlsTask, 5000)
    }

    private fun hideControlsNow() {
        // Also cancels a pending show, so it cannot undo this hide. The hide runs on the next loop
        // pass, not synchronously.
        cancelScheduledTasks()
        mHandler.post(hideControlsTask)
    }

    private fun attachContainer() {
        // Detaching binding.root first lets setPlayer run again with a new player without adding
        // the root twice.
        containerLayout?.removeAllViews()
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        containerLayout?.addView(binding.root, layoutParams)
    }

    private val binding: LayoutVideoPlayerViewBinding
        get() = bindingLazy.value

    private val formatBuilder: StringBuilder
        get() = formatBuilderLazy.value

    private val formatter: Formatter
        get() = formatterLazy.value

    private val mActivity: BaseActivity?
        get() = activityLazy.value

    private val mHandler: Handler
        get() = handlerLazy.value

    private fun ensureTextureView() {
        // Created once and reused across replays. The listener is set at creation so surface
        // callbacks reach this class.
        if (textureView == null) {
            textureView = TextureView(context)
            textureView?.surfaceTextureListener = this
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        containerLayout = context?.let { ConstraintLayout(it) }
        containerLayout?.setBackgroundColor(Color.BLACK)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The container starts inside this view; enterFullscreen later moves it.
        addView(containerLayout, params)
        binding.play.setOnClickListener { view -> onPlayPauseClick(view) }
        binding.pause.setOnClickListener { view -> onCloseClick(view) }
        binding.refresh.setOnClickListener { view -> onRetryClick(view) }
        binding.control.setOnTouchListener(gestureListener)
        binding.rePlayButton.setOnClickListener { view -> onRePlayButtonClick(view) }
        binding.fullScreen.setOnClickListener { view -> onFullscreenClick(view) }
        binding.back.setOnClickListener { view -> onBackClick(view) }
        binding.scaleScreen.setOnClickListener { view -> onExitFullscreenClick(view) }
        // While dragging, only the labels follow the thumb. The player seeks once, on release, and
        // auto-hide is paused for the whole drag.
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.currentDrag.text =
                        PlayerUtils.stringForTime(formatBuilder, formatter, progress.toLong())
                    binding.durationDrag.text =
                        PlayerUtils.stringForTime(formatBuilder, formatter, seekBar.max.toLong())
                    binding.position.text = PlayerUtils.stringForTime(formatBuilder, formatter, progress.toLong())
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.track.visibility = View.VISIBLE
                cancelScheduledTasks()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.track.visibility = View.GONE
                player?.seekTo(seekBar.progress.toLong())
                scheduleHideControls()
            }
        })
    }

    private fun onPlayPauseClick(view: View?) {
        if (!DensityUtil.isNetworkAvailable(context)) {
            ToastManager.show("")
            return
        }
        // A paused player resumes. Any other state runs the full startPlayback path with audio
        // focus.
        if (player?.isPaused() == true) {
            resumePlayback()
        } else {
            startPlayback(true)
        }

        if (purchased > 0) {
            GalaxyEvents.trackEvent(pageInfo, "付费后（打开）", "")
        } else {
            GalaxyEvents.trackEvent(pageInfo, "", "")
        }
    }

    /**
     * Bound to the pause button, and only pauses.
     */
    private fun onCloseClick(view: View?) {
        pausePlayback()
        if (purchased > 0) {
            GalaxyEvents.trackEvent(pageInfo, "付费后（关闭）", "")
        } else {
            GalaxyEvents.trackEvent(pageInfo, "", "")
        }
    }

    private fun onRetryClick(view: View?) {
        if (!DensityUtil.isNetworkAvailable(context)) {
            ToastManager.show("")
            return
        }
        // retry is followed by handing back the kept texture so the player renders again. hasError
        // is cleared later by onVideoInfo.
        player?.retry()
        player?.setSurface(surfaceTexture)
        hideCoverView()
    }

    private fun onRePlayButtonClick(view: View?) {
        if (!DensityUtil.isNetworkAvailable(context)) {
            ToastManager.show("")
            return
        }
        // startPlayback re-adds the TextureView, and after releaseSurface that yields a new
        // texture for the player.
        startPlayback(true)
        binding.rePlay.visibility = View.GONE
        binding.back.visibility = View.GONE
        binding.progressBottom.visibility = View.VISIBLE
        if (purchased > 0) {
            GalaxyEvents.trackEvent(mActivity?.getPageInfo(), "付费后（打开）", "")
        } else {
            GalaxyEvents.trackEvent(mActivity?.getPageInfo(), "", "")
        }
    }

    private fun onFullscreenClick(view: View?) {
        enterFullscreen()
    }

    private fun onBackClick(view: View?) {
        exitFullscreen()
    }

    private fun onExitFullscreenClick(view: View?) {
        exitFullscreen()
    }

    private fun cancelScheduledTasks() {
        mHandler.removeCallbacks(showControlsTask)
        mHandler.removeCallbacks(hideControlsTask)
    }

    private fun showLoading() {
        binding.error.visibility = View.VISIBLE
        if (screenMode == 1001) {
            binding.back.visibility = View.VISIBLE
        }
    }

    private fun postShowControls() {
        cancelScheduledTasks()
        mHandler.post(showControlsTask)
    }

    private fun showControls() {
        // The thin bottom bar is hidden while the full controls show, and the back button shows
        // only in fullscreen.
        binding.controlView.visibility = View.VISIBLE
        binding.back.visibility = if (screenMode == 1001) View.VISIBLE else View.GONE
        binding.progressBottom.visibility = View.GONE
        binding.controlView.isClickable = true
        controlsVisible = true
    }

    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        if (isPlaying) {
            // INVISIBLE keeps its layout space, so the swap does not shift other views.
            binding.play.visibility = View.INVISIBLE
            binding.pause.visibility = View.VISIBLE
        } else {
            binding.play.visibility = View.VISIBLE
            binding.pause.visibility = View.INVISIBLE
        }
    }

    private fun createVideoLayoutParams(): ConstraintLayout.LayoutParams? {
        // Falls back to 1.78 without a player. A single float in dimensionRatio is width divided
        // by height.
        val ratio = player?.getVideoRatio() ?: 1.78f

        val params = binding.player.layoutParams as? ConstraintLayout.LayoutParams
        when (mActivity?.requestedOrientation) {
            // Portrait with a ratio of 1.78 fills the width and sizes the height to width/1.78. A
            // ratio below 1 fills the height and derives the width. Other orientations keep their
            // sizes and only update the ratio.
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                params?.height = if (ratio < 1) ConstraintLayout.LayoutParams.MATCH_PARENT else 0
                params?.width = if (ratio < 1) 0 else ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                params?.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params?.width = 0
            }
        }

        params?.dimensionRatio = ratio.toString()

        return params
    }

    /**
     * Swaps the fullscreen and exit buttons. While playing it restarts the hide timer so the
     * controls do not stay on.
     */
    private fun applyScreenMode(mode: Int) {
        when (mode) {
            1000 -> {
                binding.scaleScreen.visibility = View.INVISIBLE
                binding.back.visibility = View.GONE
                binding.fullScreen.visibility = View.VISIBLE
            }
            1001 -> {
                binding.scaleScreen.visibility = View.VISIBLE
                binding.back.visibility = View.VISIBLE
                binding.fullScreen.visibility = View.INVISIBLE
            }
        }

        if (player?.isPlaying() == true) {
            cancelScheduledTasks()
            scheduleHideControls()
        }
    }

    private fun pausePlayback() {
        player?.pause()
    }

    fun getPageInfo(): PageInfo? {
        return pageInfo
    }

    fun getPlayer(): VideoPlayer? {
        return player
    }

    fun setPageInfo(pageInfo: PageInfo?) {
        this.pageInfo = pageInfo
    }

    fun setPlayer(player: VideoPlayer) {
        // Reassigning the same player is ignored. Otherwise attachPlayerView, attachContainer and
        // bindPlayerListeners run in that order.
        if (this.player == player) {
            return
        }
        this.player = player
        player.attachPlayerView(this)
        attachContainer()
        bindPlayerListeners()
    }

    fun setPurchased(purchased: Int) {
        this.purchased = purchased
    }

    /**
     * Public so the listeners can be registered again on the current player.
     */
    fun bindPlayerListeners() {
        player?.setListeners(
            videoInfoListener,
            positionListener,
            bufferListener,
            errorListener,
            videoStateListener,
            videoSizeListener,
            playStateListener
        )
    }

    fun enterFullscreen() {
        if (screenMode == 1001) {
            return
        }
        // Orientation is requested before createVideoLayoutParams runs, so the landscape branch
        // applies.
        PlayerUtils.hideSystemBars(context)
        mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Uses PlayerUtils.getActivity directly, not mActivity, so this step does not need a
        // BaseActivity.
        val content = PlayerUtils.getActivity(context).findViewById<View>(android.R.id.content)
        val contentViewGroup = content as ViewGroup
        removeView(containerLayout)
        var layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        contentViewGroup.addView(containerLayout, layoutParams)
        binding.player.layoutParams = createVideoLayoutParams()
        screenMode = 1001
        applyScreenMode(1001)
    }

    /**
     * Re-adding the TextureView triggers the surface callback. The spinner stays until
     * onVideoInfo, state 702 or an error hides it.
     */
    fun startPlayback(requestAudioFocus: Boolean) {
        ensureTextureView()
        attachTextureView()
        binding.loading.visibility = View.VISIBLE
        player?.prepare()
        player?.play(requestAudioFocus)
    }

    fun releaseSurface() {
        surfaceTexture?.release()
        surfaceTexture = null
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun exitFullscreen() {
        if (screenMode == 1001) {
            PlayerUtils.showSystemBars(context)
            mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val content = PlayerUtils.getActivity(context).findViewById<View>(android.R.id.content)
            val contentViewGroup = content as ViewGroup
            contentViewGroup.removeView(containerLayout)
            var layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(containerLayout, layoutParams)
            binding.player.layoutParams = createVideoLayoutParams()
            screenMode = 1000
            applyScreenMode(1000)
        }
    }

    override fun stopPlayback() {
    }

    /**
     * Also clears the replay and error overlays, which state 3 and errors had shown.
     */
    fun resumePlayback() {
        player?.resume()
        binding.rePlay.visibility = View.GONE
        binding.error.visibility = View.GONE
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        LogUtil.debug("video123", "onSurfaceTextureAvailable, callback View: $surfaceTexture")
        // The first texture is stored and given to the player. Later, a new TextureView is handed
        // the kept texture, so the player keeps drawing into the same one.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture
            player?.setSurface(surfaceTexture)
        } else {
            textureView?.setSurfaceTexture(this.surfaceTexture!!)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtil.debug("video123", "onSurfaceTextureDestroyed, callback View: $surface")
        // Returning false while a texture is held tells TextureView not to release it, which makes
        // reuse possible. After releaseSurface it returns true.
        return surfaceTexture == null
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        LogUtil.debug("video123", "onSurfaceTextureSizeChanged, callback View: $surface")
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
