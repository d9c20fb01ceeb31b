/*
 * Hosts the league search page in a container activity. The page state and the search, clear and
 * type callbacks go to LeagueSearchVM. A tapped league opens the league statistics web page.
 */
package com.netease.lottery.competition.database_page.search

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.compose.ComposeContainerFragment
import com.netease.lottery.manager.web.fragment.DefaultWebFragment

/**
 * League search of the league database: the search page over LeagueSearchVM; a league opens its
 * statistics page, as a league of the database lists does.
 */
class LeagueSearchFragment : ComposeContainerFragment() {

    /**
     * The view model is created on first use and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LeagueSearchVM::class.java)
    }

    companion object {
        fun start(context: Context?) {
            // A null context opens nothing.
            context ?: return
            FragmentContainerActivity.startFromContext(context, LeagueSearchFragment::class.java.name, null)
        }
    }

    @Composable
    override fun MainComposeUI() {
        // The click handler puts the first argument into leagueId and the second into sportType,
        // always on tab 0 with navhidden=1.
        LeagueSearchPage(
            mPageState = viewModel.getPageState(),
            onSearch = { viewModel.searchLeague(it) },
            onBack = { activity?.finish() },
            onSearchClear = { viewModel.resetState() },
            onTypeChange = { viewModel.updateTypeIndex(it) },
            onLeagueItemClick = { leagueId, sportType ->
                DefaultWebFragment.start(
                    activity, pageInfo.createLinkInfo(), "",
                    "${ApiUrls.webBaseUrl}offline/leaguestats.html?navhidden=1&leagueId=${leagueId}&sportType=${sportType}&tab=0"
                )
            }
        )
    }
}
