/*
 * Shows a bottom sheet where the user picks a tab, then a league, then a match, and then hands off
 * to AiCreateAnimationDialog. The companion create builds and shows it. onCreate and
 * onSaveInstanceState keep expId, fallbackImageUrl and selectedType across recreation. Once the
 * view exists, observeData collects the view model's flows: pageState drives the loading and error
 * layout, personalLeagueMatch builds the tabs, soccerLeagueList fills the league list,
 * selectedMatch switches between the league and match lists, and selectedMatchInfoId enables the
 * create button. Tab clicks and the back button write to those same flows, and the collectors
 * update the views.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.DialogAiChooseCompetitionBinding
import com.netease.lottery.manager.popup.dialog.BaseDialogFragment
import com.netease.lottery.model.AiLeagueMatchModel
import com.netease.lottery.model.AiPersonalLeagueMatchModel
import com.netease.lottery.util.FlowUtil
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlinx.coroutines.flow.FlowCollector
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.widget.indicator.buildins.UIUtil

/**
* 选择赛事弹窗
 */
class AiChooseCompetitionDialog() : BaseDialogFragment() {
    /**
     * These fields are set by the private constructor; after recreation through the no-arg
     * constructor, onCreate restores them from the saved state and the parent fragment.
     */
    private var selectedType = 0
    private var fragment: BaseFragment? = null
    private var expId: Long = 0
    private var fallbackImageUrl: String? = null
    private lateinit var binding: DialogAiChooseCompetitionBinding
    /**
     * Built on first access with a factory holding expId, so expId must already be set by the
     * constructor or onCreate. In this file the first access is in initViews and observeData,
     * after onCreate.
     */
    val viewModel: AiChooseCompetitionVM by lazy {
        ViewModelProvider(this, AiChooseCompetitionVMFactory(expId)).get(AiChooseCompetitionVM::class.java)
    }

    /**
     * Both adapters are built lazily with this dialog passed in, and initViews attaches them to
     * their RecyclerViews.
     */
    private val leagueFilterAdapter: AiLeagueFilterAdapter by lazy {
        AiLeagueFilterAdapter(this)
    }

    val competitionAdapter: AiCompetitionFilterAdapter by lazy {
        AiCompetitionFilterAdapter(this)
    }

    /**
     * Only the values 1, 3 and 4 change the views, and any other value leaves the layout as it
     * was. On 1, the error view's retry calls viewModel.loadData().
     */
    private val loadStateCollector = FlowCollector<Int> {
        when (it) {
            1 -> {
                binding.contentLayout.visibility = View.GONE
                binding.errorView.setErrorContent(0, R.mipmap.network_error,R.drawable.ai_exp_nodata, "", null) { viewModel.loadData() }
            }

            3 -> {
                binding.contentLayout.visibility = View.GONE
                binding.errorView.showLoading(true)
            }

            4 -> {
                // State 4 hides errorView directly, while states 1 and 3 leave its visibility to
                // setErrorContent and showLoading.
                binding.contentLayout.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
            }
        }
    }

    private val leagueMatchCollector = FlowCollector<AiPersonalLeagueMatchModel?> {
        // setupTabs ignores a null model, so the previous tabs stay in place.
        setupTabs(binding.vMagicIndicator, it)
    }

    companion object {
        fun create(
            fragment: com.netease.lottery.base.BaseFragment? = null,
            tag: String = "AiChooseCompetitionDialog",
            expId: Long? = null,
            fallbackImageUrl: String? = null
        ): AiChooseCompetitionDialog? {
            // Returns null, without showing anything, when fragment or expId is missing, so
            // callers must handle a null result.
            if (fragment != null && expId != null) {
                return AiChooseCompetitionDialog(fragment, tag, expId, fallbackImageUrl)
            }
            return null
        }
    }

    /**
     * The fields are assigned before showDialog because the lazily built viewModel reads expId
     * on first access, and the create button passes fragment, expId and fallbackImageUrl on.
     */
    private constructor(fragment: com.netease.lottery.base.BaseFragment, tag: String, expId: Long, fallbackImageUrl: String?) : this() {
        this.fragment = fragment
        this.expId = expId
        this.fallbackImageUrl = fallbackImageUrl
        showDialog(fragment.childFragmentManager, tag)
    }

    private fun setupTabs(indicator: MagicIndicator, model: AiPersonalLeagueMatchModel?) {
        if (model == null) return

        // tabTypes and leagueLists are filled under the same four flags in the same order, so
        // index i of one matches index i of the other. For example, with only soccerShow and
        // singleMarket true, tabTypes is [1, 5] and leagueLists is [soccerLeagueList,
        // singleMarketLeagueList]. Flags are compared to true, so a null flag hides its tab.
        val tabTypes = mutableListOf<Int>()
        if (model.soccerShow == true) tabTypes.add(1)
        if (model.basketballShow == true) tabTypes.add(2)
        if (model.singleMarket == true) tabTypes.add(5)
        if (model.singleMarketBasketballShow == true) tabTypes.add(6)

        val leagueLists = mutableListOf<List<AiLeagueMatchModel>?>()
        if (model.soccerShow == true) leagueLists.add(model.soccerLeagueList)
        if (model.basketballShow == true) leagueLists.add(model.basketballLeagueList)
        if (model.singleMarket == true) leagueLists.add(model.singleMarketLeagueList)
        if (model.singleMarketBasketballShow == true) leagueLists.add(model.singleMarketBasketballLeagueList)

        val commonNavigator = CommonNavigator(indicator.context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTypes.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context).apply {
                    mode = 2
                    // The line is 17dp wide, converted to pixels for this context.
                    lineWidth = UIUtil.dip2px(context, 17.0).toFloat()
                    setColors(ContextCompat.getColor(indicator.context, R.color.tab_select_color))
                }
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context).apply {
                    selectedColor = ContextCompat.getColor(indicator.context, R.color._CCFFFFFF)
                    normalColor = ContextCompat.getColor(indicator.context, R.color._66FFFFFF)
                    typeface = Typeface.DEFAULT_BOLD
                    // getOrNull guards an index past tabTypes and falls back to category 0 for the
                    // title.
                    val tabType = tabTypes.getOrNull(index)
                    text = ErrorCodes.getMatchCategoryName(tabType ?: 0)
                    // A click moves the indicator, publishes that tab's league list to
                    // viewModel.soccerLeagueList whatever the tab type, and records the tab type
                    // for the create button. In the example above, tapping index 1 publishes
                    // singleMarketLeagueList and sets selectedType to 5.
                    setOnClickListener {
                        indicator.onPageSelected(index)
                        viewModel.soccerLeagueList.value = leagueLists.getOrNull(index)
                        setSelectedType(tabTypes.getOrNull(index) ?: 0)
                    }
                }
                return simplePagerTitleView
            }
        }
        // A new navigator is built and assigned each time a non-null model arrives, replacing the
        // previous tab set.
        indicator.navigator = commonNavigator

    }

    private fun observeData() {
        // Each collection is tied to viewLifecycleOwner, which exists only after onCreateView, so
        // this must run from onViewCreated or later.
        FlowUtil.collectWithLifecycle(viewModel.pageState, viewLifecycleOwner, loadStateCollector)
        FlowUtil.collectWithLifecycle(viewModel.personalLeagueMatch, viewLifecycleOwner, leagueMatchCollector)
        FlowUtil.collectWithLifecycle(viewModel.soccerLeagueList, viewLifecycleOwner) {

            leagueFilterAdapter.submitList(it)

            // A null or empty list hides the league list and shows an empty-state message whose
            // retry reloads all data through loadData.
            if (it.isNullOrEmpty()) {
                binding.leagueRecyclerView.visibility = View.GONE
                binding.leagueErrorView.visibility = View.VISIBLE
                binding.leagueErrorView.setErrorContent(1, R.mipmap.network_error,R.drawable.ai_exp_nodata, "暂无赛事内容", null)
                { viewModel.loadData() }
            } else {
                binding.leagueRecyclerView.visibility = View.VISIBLE
                binding.leagueErrorView.visibility = View.GONE
            }
        }
        FlowUtil.collectWithLifecycle(viewModel.selectedMatch, viewLifecycleOwner) {
            binding.leagueName.text = it?.leagueMatchName ?: ""
            competitionAdapter.submitList(it?.matchVoList)

            // A null selection shows the league layout and a non-null one shows that league's
            // matches, so only one of the two layouts is visible.
            binding.leagueLayout.isVisible = it == null
            binding.competitionLayout.isVisible = it != null
        }

        FlowUtil.collectWithLifecycle(viewModel.selectedMatchInfoId, viewLifecycleOwner) {
            // Without a selected match id, the create button is dimmed to 40% opacity and
            // disabled.
            binding.createSchemeText.alpha = if (it == null) 0.4f else 1f
            binding.createSchemeText.isEnabled = it != null
        }

    }

    private fun initViews() {

        binding.leagueRecyclerView.adapter = leagueFilterAdapter
        binding.leagueRecyclerView.itemAnimator = null

        binding.competitionRecyclerView.adapter = competitionAdapter
        binding.competitionRecyclerView.itemAnimator = null

        binding.back.setOnClickListener {

            // Clearing both values returns to the league layout and disables the create button
            // through the collectors in observeData.
            viewModel.selectedMatch.value = null
            viewModel.selectedMatchInfoId.value = null
        }
        binding.createSchemeText.setOnClickListener {
            // The fallback 0 is used only if selectedMatchInfoId is null at click time. If create
            // returns null, nothing new is shown, but this dialog still dismisses.
            AiCreateAnimationDialog.create(
                fragment,
                "",
                expId,
                fallbackImageUrl,
                selectedType,
                viewModel.selectedMatchInfoId.value ?: 0
            )?.show()
            dismiss()
        }
    }

    /**
     * Called from tab clicks. The value is saved in onSaveInstanceState and passed on by the
     * create button.
     */
    fun setSelectedType(type: Int) {
        selectedType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same keys onSaveInstanceState writes. expId and selectedType default to their
        // current values, but fallbackImageUrl becomes null if its key is absent. On first
        // creation there is no saved state, so the constructor's values stay.
        if (savedInstanceState != null) {
            expId = savedInstanceState.getLong("leagueId", expId)
            fallbackImageUrl = savedInstanceState.getString("source")
            selectedType = savedInstanceState.getInt("selectedType", selectedType)
        }
        // fragment is not saved in the bundle, so after recreation it falls back to parentFragment
        // and stays null if that is not a BaseFragment.
        if (fragment == null) fragment = parentFragment as? BaseFragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("leagueId", expId)
        outState.putString("source", fallbackImageUrl)
        outState.putInt("selectedType", selectedType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the dialog's content is set, which is why this
        // comes before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            // A ColorDrawable built without a color is transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(ColorDrawable())
        }
        binding = DialogAiChooseCompetitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is assigned in onCreateView, which runs first, so both steps can use it.
        // Adapters are attached before observeData starts submitting lists.
        initViews()

        observeData()

    }
}
