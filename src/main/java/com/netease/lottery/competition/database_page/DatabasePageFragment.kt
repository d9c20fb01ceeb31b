/*
 * Shows the data library list for one sport category in Compose, backed by a DatabaseListPageVM
 * built for that category. Loading starts when the view is created and runs again on each refresh,
 * and tapping a competition opens a league statistics web page.
 */
package com.netease.lottery.competition.database_page

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netease.lottery.compose.ComposeContainerFragment
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.app.ApiUrls

class DatabasePageFragment : ComposeContainerFragment() {

    /**
     * Falls back to 1, the category the adapter gives its first tab, when no arguments are set.
     */
    private val category by lazy { arguments?.getInt("category") ?: 1 }

    private val viewModel by lazy {
        ViewModelProvider(
            this, DatabaseListPageVMFactory(category)
        ).get(DatabaseListPageVM::class.java)
    }

    companion object {
        fun newInstance(category: Int) = DatabasePageFragment().apply {
            arguments = Bundle().apply {
                putInt("category", category)
            }
        }
    }

    @Composable
    override fun MainComposeUI() {
        DatabaseListPage(viewModel.getPageState(), onRefresh = {
            viewModel.loadDatabase()
        }, onCompetitionClick = { competition, tab ->
            val h5Domain = ApiUrls.h5Domain
            val competitionId = competition?.competitionId
            val sportType = competition?.sportType
            DefaultWebFragment.start(
                activity, pageInfo.createLinkInfo(), "", "${h5Domain}offline/leaguestats.html?navhidden=1&leagueId=${competitionId}&sportType=${sportType}&tab=${tab}"
            )
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadDatabase()
    }

}
