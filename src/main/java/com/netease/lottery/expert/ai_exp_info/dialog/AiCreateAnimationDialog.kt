/*
 * Shows a full-screen dialog that plays a two-part creation animation over an expert avatar while
 * a request creates an AI expert scheme at the same time. The avatar is a PAG file for the expert
 * taken from offline resources, or a fallback image when that file does not load. onViewCreated
 * combines the flag from playAnimations with the response flow from createAiScheme and acts only
 * once the first animation has ended and a response has arrived. On success it toasts, posts
 * AiSchemeEvent and opens the scheme detail; on failure it toasts the error; in both cases it
 * dismisses.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.netease.Lottomat.R
import com.netease.hcres.offline.OfflineResManager
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.DialogAiCreateAnimationBinding
import com.netease.lottery.event.AiSchemeEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.BaseDialogFragment
import com.netease.lottery.model.ApiBaseKt
import com.netease.lottery.network.ApiFlowHelper
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.app.ErrorCodes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView

/**
 * 生成AI专家推荐方案动图弹窗
 */
class AiCreateAnimationDialog() : BaseDialogFragment() {
    companion object {
        /**
         * Returns null and shows nothing when the host or any id is missing; otherwise building
         * the dialog also shows it under mTag.
         */
        fun create(
            fragment: BaseFragment?,
            mTag: String,
            expId: Long?,
            fallbackImageUrl: String?,
            lotteryCategoryId: Int?,
            matchInfoId: Long?,
        ): AiCreateAnimationDialog? {
            if (fragment == null || expId == null || lotteryCategoryId == null || matchInfoId == null) {
                return null
            }

            return AiCreateAnimationDialog(
                fragment,
                mTag,
                expId,
                fallbackImageUrl,
                lotteryCategoryId,
                matchInfoId
            )
        }
    }

    private lateinit var binding: DialogAiCreateAnimationBinding
    private var lotteryCategoryId: Int = 1
    /**
     * Host that shows this dialog as a child; after system recreation it is null until onCreate
     * reads parentFragment.
     */
    private var fragment: BaseFragment? = null
    private var expId: Long = 0
    private var fallbackImageUrl: String? = null
    private var matchInfoId: Long = 0

    /**
     * Shows the dialog through the host's childFragmentManager as soon as the fields are set,
     * which is why the host can later be found as the parent fragment.
     */
    private constructor(
        fragment: BaseFragment,
        tag: String,
        expId: Long,
        fallbackImageUrl: String?,
        lotteryCategoryId: Int,
        matchInfoId: Long,
    ) : this() {
        this.fragment = fragment
        this.expId = expId
        this.fallbackImageUrl = fallbackImageUrl
        this.lotteryCategoryId = lotteryCategoryId
        this.matchInfoId = matchInfoId
        showDialog(fragment.childFragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance comes through the no-arg constructor, so the fields are reloaded
        // from what onSaveInstanceState wrote, keeping current values for absent keys.
        if (savedInstanceState != null) {
            expId = savedInstanceState.getLong("expId", expId)
            matchInfoId = savedInstanceState.getLong("matchInfoId", matchInfoId)
            lotteryCategoryId = savedInstanceState.getInt("lotteryCategoryId", lotteryCategoryId)
            fallbackImageUrl = savedInstanceState.getString("fallbackImageUrl")
        }
        if (fragment == null) fragment = parentFragment as? BaseFragment
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("expId", expId)
        outState.putLong("matchInfoId", matchInfoId)
        outState.putInt("lotteryCategoryId", lotteryCategoryId)
        outState.putString("fallbackImageUrl", fallbackImageUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): View? {
        // Full-screen window with no padding and a transparent background, so only the layout's
        // own content shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.also {
            it.decorView.setPadding(0, 0, 0, 0)
            val params: WindowManager.LayoutParams = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable())
        }
        binding = DialogAiCreateAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result means no loadable PAG exists for this expId, so the static fallback image
        // is used instead.
        val aiExpPag = PAGFile.Load(OfflineResManager.resolvePath("hcres://AiExpPAG/ai_exp/$expId.pag"))
        if (aiExpPag == null) {
            binding.avatar.visibility = View.VISIBLE
            binding.avatarPag.visibility = View.GONE
            ImageLoader.loadImage(context, fallbackImageUrl, binding.avatar)
        } else {
            binding.avatar.visibility = View.GONE
            binding.avatarPag.visibility = View.VISIBLE
            binding.avatarPag.setComposition(aiExpPag)
            // In libpag a repeat count of 0 loops without end.
            binding.avatarPag.setRepeatCount(0)
            binding.avatarPag.setScaleMode(PAGScaleMode.Stretch)
            binding.avatarPag.play()
        }

        // combine runs only after both flows have a value and again on each change; the StateFlow
        // starts as false, so runs before the first animation ends return early.
        combine(playAnimations(), createAiScheme(expId, lotteryCategoryId, matchInfoId)) { animateFinished, ret ->
            if (!animateFinished) {
                return@combine
            }
            if (ret.code == ErrorCodes.SUCCESS) {
                ToastManager.showToast("创建方案成功")
                // 通知方案已创建
                org.greenrobot.eventbus.EventBus.getDefault().post(AiSchemeEvent(expId, matchInfoId))
                // ret.data is the Long payload of the response, passed to the detail page with the
                // category.
                NewSchemeDetailFragment.startWithLink(fragment?.activity, null, ret.data, lotteryCategoryId)
            } else {
                // A null or empty message falls back to the generic network error text.
                if (ret.message.isNullOrEmpty()) {
                    ToastManager.showToastRes(R.string.default_network_error)
                } else {
                    ToastManager.showToast(ret.message)
                }
            }
            dismiss()
        }.launchIn(lifecycleScope)
    }

    private fun createAiScheme(expId: Long, lotteryCategoryId: Int, matchInfoId: Long): Flow<ApiBaseKt<Long>> {
        return ApiFlowHelper.request {
            createScheme(expId, lotteryCategoryId, matchInfoId)
        }
    }

    /**
     * The returned flag turns true when the first animation ends; at that point the second
     * animation starts and keeps looping until the dialog is dismissed.
     */
    private fun playAnimations(): MutableStateFlow<Boolean> {
        val animeFinished = MutableStateFlow(false)

        // 第一段动画
        binding.firstPag.setComposition(PAGFile.Load(Lottery.getContext().assets, "pag/ai_create_1.pag"))
        binding.firstPag.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView?) {
            }

            override fun onAnimationEnd(pagView: PAGView?) {
                // Setting the flag here is what lets the combined block in onViewCreated go on.
                animeFinished.value = true
                binding.secondPag.play()
            }

            override fun onAnimationCancel(pagView: PAGView?) {
            }

            override fun onAnimationRepeat(pagView: PAGView?) {
            }

            override fun onAnimationUpdate(pagView: PAGView?) {
            }
        })
        binding.firstPag.play()

        // 第二段动画
        binding.secondPag.setComposition(PAGFile.Load(Lottery.getContext().assets, "pag/ai_create_2.pag"))
        binding.secondPag.setRepeatCount(0)
        return animeFinished
    }
}
