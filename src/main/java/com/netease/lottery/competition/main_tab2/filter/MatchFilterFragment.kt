/*
 * Shows a selectable grid of leagues for one match category and day, and posts the chosen leagues
 * back as a MatchFilter event. The previous MatchFilter arrives in the arguments and supplies
 * category, day, saved tab (jcType) and saved league list. Category 0 uses a built-in two-item
 * list of football and basketball. Other categories load three lists (all, jc, bj) from the
 * server, mark every item selected, and then apply the saved selection. The tab position chooses
 * which list the adapter shows. refreshUi recomputes the select-all flag, the total match count
 * and whether confirm is enabled from the adapter's current items.
 */
package com.netease.lottery.competition.main_tab2.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.event.MatchFilter
import com.netease.lottery.model.ApiFiltrateModel
import com.netease.lottery.model.FiltrateModel
import com.netease.lottery.model.LeagueMatchModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.widget.NetworkErrorView
import org.greenrobot.eventbus.EventBus

class MatchFilterFragment : BaseFragment() {
    /**
     * 0 means the fixed football/basketball list, with no tabs and no network call; 1 and 2 are
     * also given titles in initView.
     */
    private var category = 0
    private var day: String? = null
    private var filter: MatchFilter? = null
    private var filtrateModel: FiltrateModel? = null
    private var adapter: MatchFilterAdapter? = null

    //0-数据加载中,1-联网错误态,对应界面占位图显示,2-数据为空,对应界面占位图显示
    //3-加载中,占位图显示
    //4-正常显示界面
    private var viewState = 0

    //是否全选
    private var allSelected = false

    /**
     * initView passes 0 for both icons, so each tab is identified only by its title.
     */
    class TabEntity2(// 标题
        private var tabTitle: String,
        // 两种状态的图片中选中状态的那一张
        private var tabSelectedIcon: Int, // 两种状态的图片中未被选中状态的那一张
        private var tabUnselectedIcon: Int
    ) : CustomTabEntity {
        override fun getTabTitle(): String {
          return tabTitle
        }

        override fun getTabSelectedIcon(): Int {
          return tabSelectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
          return tabUnselectedIcon
        }
    }

    override fun initPageInfo() {
        super.initPageInfo()
        // If the argument is missing, filter is null, so category falls back to 0 and day stays
        // null.
        filter = arguments?.getSerializable("match_filter") as MatchFilter?
        category = filter?.mCategory ?: 0
        day = filter?.mDay
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        addContentView(inflater.inflate(R.layout.fragment_match_filter_layout_1, container, false), true)
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Only server-backed categories fetch data; category 0 has already filled its list inside
        // initView.
        if (category != 0) {
            fetchFiltrateData()
        }
    }

    private fun initView() {
        setViewState(0)
        when (category) {
            0 -> {
                setTitle("关注筛选")
            }
            1 -> {
                setTitle("足球筛选")
            }
            2 -> {
                setTitle("篮球筛选")
            }
        }
        adapter = MatchFilterAdapter(this)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter

        // Tab positions 0, 1 and 2 map to allList, jcList and bjList in filterByTab and
        // applySavedSelection, so this order must match those when blocks.
        val mTitles = arrayOf("全部", "竞彩", "北单")
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity2(mTitles[i], 0, 0))
        }

        view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).setTabData(mTabEntities)
        view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                filterByTab(position)
            }

            override fun onTabReselect(position: Int) {}
        })

        if (category == 0) {
            view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).visibility = View.GONE
            // The span count changes only when the layout XML sets a GridLayoutManager; any other
            // manager is left as it is.
            if (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager is GridLayoutManager) {
                (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as GridLayoutManager).spanCount = 2
            }
            // The ids 1 and 2 are compared by leagueId against the saved list in
            // applySavedSelection. Both items start unselected.
            filtrateModel = FiltrateModel().apply {
                this.allList = ArrayList()
                this.allList?.add(LeagueMatchModel(1L, 0, "足球", false))
                this.allList?.add(LeagueMatchModel(2L, 0, "篮球", false))
            }
            applySavedSelection()
            // Position 0 is passed directly rather than the current tab, so allList is what
            // appears here.
            filterByTab(0)
        } else {
            view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).visibility = View.VISIBLE
            if (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager is GridLayoutManager) {
                (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as GridLayoutManager).spanCount = 4
            }
        }

        view!!.findViewById<TextView>(R.id.mAllOptions).setOnClickListener {
            // The flag is flipped and written to every item on the current tab. refreshUi then
            // recomputes it from those items, so with no items it reads true.
            allSelected = !allSelected
            adapter?.getItems()?.forEach { it -> it.isSelect = allSelected }
            adapter?.notifyDataSetChanged()
            refreshUi()
        }

        view!!.findViewById<TextView>(R.id.mConfirm).setOnClickListener {
            // Only tab 1 is stored as itself. Tabs 0 and 2 both store 0. Example: category 2 on
            // tab 2 writes 0 under "match_filter_jctype_2".
            if (view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).currentTab == 1) {
                PrefUtil.putInt("match_filter_jctype_" + category, view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).currentTab)
            } else {
                PrefUtil.putInt("match_filter_jctype_" + category, 0)
            }
            // Only items of the currently shown tab count; selections made on other tabs are not
            // included.
            val mSelectList =
                ((adapter?.getItems())?.filter { it -> it.isSelect }) ?: null
            val event = MatchFilter(category, day, view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).currentTab, mSelectList
            )
            EventBus.getDefault().post(event)
            // The activity is finished only while the fragment is still alive; otherwise the event
            // is still posted.
            if (!AppCommonUtil.isFragmentDestroyed(this@MatchFilterFragment)) {
                activity?.finish()
            }
        }

        refreshUi()
    }

    private fun fetchFiltrateData() {
        // The list depends on both category and day. day may be null when the arguments carried no
        // filter.
        val request = ApiClient.getService().getDayLeagueMatchList(category, day)
        request.enqueue(object : ApiCallback<ApiFiltrateModel?>() {
            override fun onErrorMessage(message: String) {
                if (AppCommonUtil.isFragmentDestroyed(this@MatchFilterFragment)) {
                    return
                }
                // State 1 gives the placeholder a retry listener that calls this method again.
                setViewState(1)
            }

            override fun onSuccess(data: ApiFiltrateModel?) {
                if (AppCommonUtil.isFragmentDestroyed(this@MatchFilterFragment)) {
                    return
                }
                // A response with null data leaves the view state and the lists unchanged.
                if (null != data?.data) {
                    filtrateModel = data.data
                    // Every item is marked selected as the default. applySavedSelection then
                    // narrows only the list of the saved tab.
                    filtrateModel?.allList?.forEach {
                        it.isSelect = true
                    }
                    filtrateModel?.jcList?.forEach {
                        it.isSelect = true
                    }
                    filtrateModel?.bjList?.forEach {
                        it.isSelect = true
                    }
                    applySavedSelection()
                    // applySavedSelection has just moved the tab to the saved jcType, so that list
                    // is shown.
                    filterByTab(view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).currentTab)
                }
            }
        })
    }

    private fun applySavedSelection() {
        // When the saved list is empty or null, no selection is changed. Only the tab position is
        // restored.
        if (!filter?.list.isNullOrEmpty()) {
            // Only one list is rewritten. Example: with jcType 1 and saved leagues {5, 7}, jcList
            // items 5 and 7 become selected and the rest unselected, while allList and bjList keep
            // their previous marks.
            val mNewDatas = when (filter?.jcType) {
                0 -> {
                    filtrateModel?.allList
                }
                1 -> {
                    filtrateModel?.jcList
                }
                2 -> {
                    filtrateModel?.bjList
                }
                else -> {
                    null
                }
            }

            mNewDatas?.forEach {
                val selectModel = if (filter == null || filter?.list == null) {
                    null
                } else {
                    filter?.list?.firstOrNull { select ->
                        select.leagueId == it.leagueId
                    }
                }
                // An item is selected exactly when its leagueId appears in the saved list; a saved
                // id missing from this list has no effect.
                it.isSelect = selectModel != null
            }
        }
        // The tab position is always restored, and falls back to 0 when there is no saved filter.
        view!!.findViewById<CommonTabLayout>(R.id.vTabLayout).currentTab = filter?.jcType ?: 0
    }

    /**
     * Called from the tab listener and after data loads. It swaps the adapter's items and
     * refreshes the summary row.
     */
    fun filterByTab(position: Int) {
        val mNewDatas = when (position) {
            0 -> {
                filtrateModel?.allList
            }
            1 -> {
                filtrateModel?.jcList
            }
            2 -> {
                filtrateModel?.bjList
            }
            else -> {
                null
            }
        }
        if (!mNewDatas.isNullOrEmpty()) {
            setViewState(4)
        } else {
            // An empty list keeps the network-error state if that was the last state, so the retry
            // action stays available; otherwise it shows the empty placeholder.
            if (viewState == 1) {
                setViewState(1)
            } else {
                setViewState(2)
            }
        }
        adapter?.setItems(mNewDatas)
        refreshUi()
    }

    /**
     * States 1 and 2 share one NetworkErrorView. The first argument (0 for error, 1 for empty) and
     * the listener differ, and only the error state gets a listener that refetches.
     */
    private fun setViewState(state: Int) {
        viewState = state
        when (state) {
            1, 2 -> {
                view!!.findViewById<NetworkErrorView>(R.id.mNetWorkView).setErrorContent(
                    if (state == 1) 0 else 1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    getString(R.string.competition_filter_empty_text), null, if (state == 1) {
                        View.OnClickListener {
                            fetchFiltrateData()
                        }
                    } else {
                        View.OnClickListener { }
                    }
                )
                view!!.findViewById<NetworkErrorView>(R.id.mNetWorkView).showError(true)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
            }
            3 -> {
                view!!.findViewById<NetworkErrorView>(R.id.mNetWorkView).showLoading(true)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
            }
            // Hiding the placeholder uses visibility directly, unlike states 1 to 3, which use the
            // view's own show methods.
            4 -> {
                view!!.findViewById<NetworkErrorView>(R.id.mNetWorkView).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
            }
        }
    }

    fun refreshUi() {
        val unselectedList =
            ((adapter?.getItems())?.filter { it -> !it.isSelect }) ?: null
        // A null or empty adapter list counts as all selected.
        allSelected = unselectedList == null || unselectedList.isNullOrEmpty()

        view!!.findViewById<TextView>(R.id.mAllOptions).setCompoundDrawablesWithIntrinsicBounds(if (allSelected) R.mipmap.icon_checkbox_circle_yellow else R.mipmap.icon_checkbox_circle,
          0, 0, 0)

        val selectedList =
            ((adapter?.getItems())?.filter { it -> it.isSelect }) ?: null

        // Null match counts add 0. Example: selected items with counts 3, null and 5 give 8.
        var checkMatchNum = 0
        selectedList?.forEach {
            checkMatchNum += it.matchCount ?: 0
        }

        view!!.findViewById<TextView>(R.id.vCheckMatchNum).text = checkMatchNum.toString()
        // Confirm is enabled only while at least one item on the current tab is selected.
        view!!.findViewById<TextView>(R.id.mConfirm).isEnabled = selectedList != null && selectedList.isNotEmpty() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Opens this fragment inside FragmentContainerActivity. initPageInfo reads a serializable
         * MatchFilter under "match_filter" from the bundle passed here.
         */
        @JvmStatic
        fun start(activity: FragmentActivity?, bundle: Bundle) {
            FragmentContainerActivity.startFromActivity(
                activity,
                MatchFilterFragment::class.java.name,
                bundle
            )
        }
    }
}
