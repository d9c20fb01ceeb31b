/*
 * Shows one expert's scheme list for one scheme type, reading both values from the arguments that
 * newInstance writes. The view model is built through AiSchemeListVMFactory from those values, so
 * the arguments must be in place before viewModel is first touched. Once the view exists, the
 * adapter is attached and two view-model flows are collected: the state code switches between the
 * recycler and errorView, and the row list goes to the adapter. When a type other than 1 comes
 * back empty, the parent AiExpInfoFragment's plan model decides whether a free-generate action is
 * offered.
 */
package com.netease.lottery.expert.ai_exp_info.scheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.FragmentAiSchemeListBinding
import com.netease.lottery.expert.ai_exp_info.AiExpInfoFragment
import com.netease.lottery.expert.ai_exp_info.dialog.AiChooseCompetitionDialog
import com.netease.lottery.util.UserUtils
import com.netease.lottery.util.collectIn

class AiSchemeListFragment : BaseFragment() {

    private val expId by lazy {
        // Missing arguments give 0, and that value is passed on to the view model and its request
        // unchanged.
        arguments?.getLong("ai_expId") ?: 0L
    }
    val schemeType by lazy {
        // Only 1 is tested below; every other value takes the branch whose empty state depends on
        // the parent fragment.
        arguments?.getInt("ai_scheme_type") ?: 0
    }
    val viewModel: AiSchemeListVM by lazy {
        // ViewModelProvider returns the view model already held for this fragment if one exists,
        // so the factory and its arguments only matter the first time.
        ViewModelProvider(this, AiSchemeListVMFactory(expId, schemeType))[AiSchemeListVM::class.java]
    }
    val adapter: AiSchemeListAdapter by lazy {
        AiSchemeListAdapter(this)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAiSchemeListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a ContextThemeWrapper applies the Scheme_Ai style to this layout only,
        // not to the activity.
        binding = FragmentAiSchemeListBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(context, R.style.Scheme_Ai)),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.stateFlow.collectIn(viewLifecycleOwner) {
            // The initial state 0 matches no branch and leaves the views as they were inflated.
            when (it) {
                // In the error state, the retry action runs loadData again.
                1 -> binding.run {
                    recyclerView.visibility = View.GONE
                    errorView.showState(
                        0,
                        R.mipmap.network_error,
                        R.drawable.ai_exp_nodata,
                        "",
                        null
                    ) { onRetryClick() }
                }

                2 -> binding.run {
                    recyclerView.visibility = View.GONE
                    if (schemeType == 1) {
                        errorView.showState(
                            1,
                            R.mipmap.network_error,
                            R.drawable.ai_exp_nodata,
                            "暂无方案",
                            null
                        ) { onEmptyClick() }
                    } else {
                        val aiExpInfoFragment = parentFragment as? AiExpInfoFragment
                        val defaultModel = aiExpInfoFragment?.planListModel
                        // Example: freeTrail true with freeTrailCount 2 offers free generation; a
                        // null count is treated as 0 and falls through to the login/empty message.
                        // A missing or non-AiExpInfoFragment parent also falls through.
                        if (defaultModel?.aiExpertInfoVo?.freeTrail == true && (defaultModel.aiExpertInfoVo?.freeTrailCount
                                ?: 0) > 0
                        ) {
                            errorView.showState(
                                1,
                                R.mipmap.network_error,
                                R.drawable.ai_exp_nodata,
                                "暂无定制方案",
                                "免费生成"
                            ) { onFreeGenerateClick() }
                        } else {
                            errorView.showState(
                                1,
                                R.mipmap.network_error,
                                R.drawable.ai_exp_nodata,
                                if (UserUtils.isLogin()) "暂无定制方案" else "登录后查看方案",
                                null
                            ) { onLoginClick() }
                        }
                    }
                }

                3 -> binding.run {
                    recyclerView.visibility = View.GONE
                    errorView.showLoading(true)
                }

                4 -> binding.run {
                    // This is the only branch that hides errorView, so the list is shown again
                    // after an earlier error or empty state.
                    recyclerView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                }
            }
        }
        viewModel.listFlow.collectIn(viewLifecycleOwner) {
            // submitList diffs against the current rows using the adapter's callback; a null value
            // clears the list.
            adapter.submitList(it)
        }
    }

    private fun onRetryClick() {
        viewModel.loadData()
    }

    private fun onFreeGenerateClick() {
        // create may return null, and then nothing is shown; the fallback avatar is null when the
        // parent is not an AiExpInfoFragment.
        AiChooseCompetitionDialog.create(
            this,
            expId = expId,
            fallbackImageUrl = (parentFragment as? AiExpInfoFragment)?.planListModel?.expertDetail?.avatar
        )?.show()
    }

    private fun onEmptyClick() {

    }

    private fun onLoginClick() {
    }

    companion object {

        fun newInstance(expId: Long, schemeType: Int): AiSchemeListFragment {
            return AiSchemeListFragment().apply {
                // These keys must match the ones read by the lazy expId and schemeType properties.
                arguments = Bundle().apply {
                    putLong("ai_expId", expId)
                    putInt("ai_scheme_type", schemeType)
                }
            }
        }
    }

}
