/*
 * Base pager adapter for the match detail page; Factory picks one subclass per match. Subclasses
 * supply the tab title lists, page types, default tab and position-to-fragment mapping. The base
 * class holds the shared fragment builders and the badge text, and reports tab switches. titles
 * drives item count and tags, while subTitles drives reporting and the badge position.
 */
package com.netease.lottery.competition.details.adapter

import android.os.Bundle
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeNestedScrollWebFragment
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.CompetitionWebFragment
import com.netease.lottery.competition.details.fragments.MatchCommunityFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.information_viewpager_fragment.InformationViewPagerFragment
import com.netease.lottery.competition.details.fragments.match_data.MatchDataTabFragment
import com.netease.lottery.competition.details.fragments.match_scheme.MatchSchemeFragment
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.homepageafter.free.plan.PlanListFragment
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.CompetitionModel

abstract class CompetitionMainAdapter(
    mFragment: CompetitionMainFragment,
    private val linkInfo: LinkInfo?,
    val competitionModel: CompetitionModel?,
    private val matchId: Long
) : BaseFragmentStateAdapter(mFragment) {

    companion object

    object Factory {
        fun create(
            mFragment: CompetitionMainFragment,
            linkInfo: LinkInfo?,
            model: CompetitionModel,
            matchId: Long
        ): CompetitionMainAdapter {
            // Order matters: the switch overrides everything, and a history match that is also Jc
            // gets HistoryFragmentAdapter.
            return if (SwitchManager.isChannelOpen) {
                BeforeAdapter(mFragment, linkInfo, model, matchId)
            } else if (model.historyMatch) {
                HistoryFragmentAdapter(mFragment, linkInfo, model, matchId)
            } else if (model.isJc) {
                JcFragmentAdapter(mFragment, linkInfo, model, matchId)
            } else if (model.zcEtc) {
                ZcFragmentAdapter(mFragment, linkInfo, model, matchId)
            } else {
                DefaultFragmentAdapter(mFragment, linkInfo, model, matchId)
            }
        }
    }

    var label: String? = null

    /**
     * lazy defers the abstract call until first use, after construction finishes. Jc relabels this
     * list in place, which keeps its size the same.
     */
    protected val titles: MutableList<String> by lazy {
        buildTitles()
    }

    /**
     * Never changed after it is built, so a relabel such as "方案(5)" in titles still reports and
     * finds tabs by the plain name.
     */
    private val subTitles: MutableList<String> by lazy {
        buildAltTitles()
    }

    /**
     * The Int overload lets subclasses relabel a title; the String overload below only stores
     * badge text.
     */
    abstract fun updateSchemeCount(count: Int?)

    protected abstract fun buildTitles(): MutableList<String>

    protected abstract fun buildAltTitles(): MutableList<String>

    abstract fun getPageType(position: Int): Int

    /**
     * null means the subclass has no default tab.
     */
    abstract fun getDefaultSelection(): Int?

    override fun getItemTag(position: Int): String {
        // An out-of-range position yields an empty tag rather than throwing.
        return titles.getOrNull(position) ?: ""
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    // The chat tab's badge text (the room's subscriber count), set by the page.
    private var badgeText: String? = null

    /**
     * Overloads the abstract Int version by parameter type, so a String argument always lands
     * here.
     */
    fun updateSchemeCount(text: String?) {
        badgeText = text
    }

    fun getSchemeCount(): String? = badgeText

    /**
     * The tab that carries the badge: the chat room tab, when this match has one.
     */
    fun getBadgePosition(): Int? = subTitles.indexOf("聊天室").takeIf { it >= 0 }

    /**
     * A position outside subTitles reports a null subpage name.
     */
    fun onTabSelected(position: Int) {
        // 上报
        reportTabSwitch(subTitles.getOrNull(position))
    }

    /**
     * With a null model, the id string is "null", because toString is called on a nullable value.
     */
    private fun reportTabSwitch(subTitle: String?) {
        GalaxyEvents.sendSubpageEvent(
            fragment.getPageInfo(),
            competitionModel?.matchInfoId.toString(),
            "match",
            subTitle,
            "切换子页面"
        )
    }

    protected fun createChatFragment(): BaseFragment {
        val fragment = ChatFragment()
        val bundle = Bundle()
        bundle.putLong("match_id", matchId)
        bundle.putSerializable("match_data", competitionModel)
        fragment.arguments = bundle
        return fragment
    }


    protected fun createWebFragment(): BaseFragment {
        val fragment = CompetitionWebFragment()
        val bundle = Bundle()
        bundle.putSerializable("LINK_INFO", linkInfo)
        // The live page URL is keyed by matchId, which is also passed separately under "match_id".
        bundle.putString(
            BaseBridgeWebFragment.webViewKey,
            ApiUrls.webBaseUrl + "offline/matchdetaillive.html?matchInfoId=" + matchId
        )
        bundle.putLong("match_id", matchId)
        fragment.arguments = bundle
        return fragment
    }

    protected fun createSchemeFragment(): BaseFragment {
        val fragment = MatchSchemeFragment()
        val bundle = Bundle()
        bundle.putLong("match_id", matchId)
        fragment.arguments = bundle
        return fragment
    }

    protected fun createPlanFragment(): BaseFragment {
        val fragment = PlanListFragment()
        val bundle = Bundle()
        bundle.putLong("match_id", matchId)
        bundle.putString("type", "3")
        fragment.arguments = bundle
        return fragment
    }

    protected fun createDataFragment(): BaseFragment {
        val fragment = BaseBridgeNestedScrollWebFragment()
        val bundle = Bundle()
        // The switch is read each time a fragment is created. With it off, the offline data page
        // is used; with it on, the vuehtml path is used.
        val url = if (!SwitchManager.isChannelOpen) {
            "${ApiUrls.webBaseUrl}offline/matchdetaildata.html?matchInfoId=$matchId"
        } else {
            "${ApiUrls.webBaseUrl}vuehtml/data/${matchId}"
        }
        bundle.putString(BaseBridgeWebFragment.webViewKey, url)
        bundle.putBoolean(BaseBridgeWebFragment.webTitleBarGoneKey, true)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The native data tab of the adapters that pass a sub type: the match data and, with isModel, the match model
     * page opened at subType.
     */
    protected fun createDataFragment(isModel: Boolean, subType: Int): BaseFragment {
        // Unlike the web data tab, this one passes the match id, model flag and sub type under
        // "match_id", "is_model" and "index".
        val fragment = MatchDataTabFragment()
        val bundle = Bundle()
        bundle.putLong("match_id", matchId)
        bundle.putBoolean("is_model", isModel)
        bundle.putInt("index", subType)
        fragment.arguments = bundle
        return fragment
    }

    /** The community tab (社区) of the adapters that show one. */
    protected fun createCommunityFragment(): BaseFragment = MatchCommunityFragment()

    protected fun createInfoFragment(): BaseFragment {
        // Category 2 uses a web report keyed by matchInfoId; every other case, including a null
        // model, opens the native info pager keyed by matchId.
        if (competitionModel?.lotteryCategoryId == 2) {
            val fragment = BaseBridgeNestedScrollWebFragment()
            val bundle = Bundle()
            bundle.putString(BaseBridgeWebFragment.webViewKey, "${ApiUrls.webBaseUrl}vuehtml/report/${competitionModel?.matchInfoId}")
            bundle.putBoolean(BaseBridgeWebFragment.webTitleBarGoneKey, true)
            fragment.arguments = bundle
            return fragment
        }
        return InformationViewPagerFragment.newInstance(matchId, linkInfo)
    }
}
