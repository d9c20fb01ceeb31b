/*
 * Shows two RecyclerView sections fed by TopSurpriseVM LiveData, each switching between an error
 * panel, an empty panel and a filled list with a count in its title. The adapters and retry
 * buttons are wired in onViewCreated before the view model starts observing. While the fragment is
 * shown, onVisibilityChanged2 registers forever-observers, may reveal the tips panel and turns
 * LiveRemindManager reminders off. onFragmentHide reverses those steps and marks the tips as seen,
 * so the two callbacks must stay paired.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.PrefUtil

class TopSurpriseFragment : LazyLoadBaseFragment() {

    companion object {
        /**
         * Preference key for whether the tips panel is shown; it reads as true when unset and is
         * stored as false on the first hide.
         */
        const val TIPS_SP_KEY = "sp_top_surprise_fragment_tips"
    }

    /**
     * Created on first use in setupViews; the value 1 is passed unchanged to every view holder
     * this adapter creates.
     */
    private val surpriseAdapter: TopSurpriseAdapter by lazy {
        TopSurpriseAdapter(
            this,
            1
        )
    }

    /**
     * Same adapter type as surpriseAdapter, but with mode 2 and bound to vStartingList.
     */
    private val startingAdapter: TopSurpriseAdapter by lazy {
        TopSurpriseAdapter(
            this,
            2
        )
    }

    /**
     * Scoped to this fragment, so repeated lookups return the same TopSurpriseVM instance.
     */
    private val viewModel: TopSurpriseVM by lazy {
        ViewModelProviders.of(this).get(TopSurpriseVM::class.java)
    }

    /**
     * Null shows the network-error text with a retry button, an empty list shows the empty text
     * with the button hidden, and a non-empty list fills the adapter and appends the count, so
     * three items give a title ending in （3场）. requireView throws when there is no view, so this
     * forever-observer must be removed before the view goes away, which onFragmentHide does.
     */
    private val surpriseObserver = object : Observer<MutableList<BaseListModel>?> {
        override fun onChanged(value: MutableList<BaseListModel>?) {
            // The title is reset without a count so a count from an earlier successful load does
            // not stay on screen.
            if (value == null) {
                requireView().findViewById<TextView>(R.id.vSurprise).text = "冷门预警"
                requireView().findViewById<RecyclerView>(R.id.vSurpriseList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vSurpriseErrorLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.vSurpriseErrorText).text =
                    getString(R.string.default_network_error)
                requireView().findViewById<TextView>(R.id.vSurpriseErrorBtn).text =
                    getString(R.string.default_click_load)
                // Visibility is restored here because the empty branch hides the same button.
                requireView().findViewById<TextView>(R.id.vSurpriseErrorBtn).visibility = View.VISIBLE
            } else if (value.isEmpty()) {
                requireView().findViewById<TextView>(R.id.vSurprise).text = "冷门预警"
                requireView().findViewById<RecyclerView>(R.id.vSurpriseList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vSurpriseErrorLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.vSurpriseErrorText).text =
                    getString(R.string.default_empty_text)
                requireView().findViewById<TextView>(R.id.vSurpriseErrorBtn).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.vSurprise).text = "冷门预警（${value.size}场）"
                // setData does not notify, so notifyDataSetChanged must follow it.
                surpriseAdapter.setData(value)
                surpriseAdapter.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.vSurpriseList).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.vSurpriseErrorLayout).visibility =
                    View.GONE
            }
        }

    }

    /**
     * Same null, empty and non-empty handling as surpriseObserver, applied to the vStarting views
     * and startingAdapter.
     */
    private val startingObserver = object : Observer<MutableList<BaseListModel>?> {
        override fun onChanged(value: MutableList<BaseListModel>?) {
            if (value == null) {
                requireView().findViewById<TextView>(R.id.vStarting).text = "正在进行中的比赛"
                requireView().findViewById<RecyclerView>(R.id.vStartingList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vStartingErrorLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.vStartingErrorText).text =
                    getString(R.string.default_network_error)
                requireView().findViewById<TextView>(R.id.vStartingErrorBtn).text =
                    getString(R.string.default_click_load)
                requireView().findViewById<TextView>(R.id.vStartingErrorBtn).visibility = View.VISIBLE
            } else if (value.isEmpty()) {
                requireView().findViewById<TextView>(R.id.vStarting).text = "正在进行中的比赛"
                requireView().findViewById<RecyclerView>(R.id.vStartingList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vStartingErrorLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.vStartingErrorText).text =
                    getString(R.string.default_empty_text)
                requireView().findViewById<TextView>(R.id.vStartingErrorBtn).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.vStarting).text =
                    "正在进行中的比赛（${value.size}场）"
                startingAdapter.setData(value)
                startingAdapter.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.vStartingList).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.vStartingErrorLayout).visibility =
                    View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_top_surprise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadData()
    }

    /**
     * Only refresh depends on isVisibleToUser; the tips check, the reminder switch-off and the
     * observer registration run on every call.
     */
    override fun onVisibilityChanged2(isVisibleToUser: Boolean) {
        super.onVisibilityChanged2(isVisibleToUser)
        if (isVisibleToUser) {
            viewModel.refresh()
        }
        // The preference reads as true until onFragmentHide first stores false, so the tips show
        // only until the fragment is first hidden.
        requireView().findViewById<ConstraintLayout>(R.id.vTipsLayout).visibility =
            if (PrefUtil.getBoolean(
                    TIPS_SP_KEY,
                    true
                )
            ) View.VISIBLE else View.GONE
        LiveRemindManager.remindEnabled = false
        // observeForever is not tied to any lifecycle, so each registration here needs the
        // matching removeObserver in onFragmentHide.
        viewModel.surpriseLiveData.observeForever(surpriseObserver)
        viewModel.startingLiveData.observeForever(startingObserver)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        PrefUtil.putBoolean(TIPS_SP_KEY, false)
        // Turns back on the reminders that onVisibilityChanged2 switched off.
        LiveRemindManager.remindEnabled = true
        viewModel.surpriseLiveData.removeObserver(surpriseObserver)
        viewModel.startingLiveData.removeObserver(startingObserver)
    }

    private fun setupViews() {
        // Reading the lazy adapters here is what creates them.
        requireView().findViewById<RecyclerView>(R.id.vSurpriseList).adapter = surpriseAdapter
        requireView().findViewById<RecyclerView>(R.id.vStartingList).adapter = startingAdapter
        // Both retry buttons trigger the same viewModel.refresh call.
        requireView().findViewById<TextView>(R.id.vSurpriseErrorBtn).setOnClickListener {
            viewModel.refresh()
        }
        requireView().findViewById<TextView>(R.id.vStartingErrorBtn).setOnClickListener {
            viewModel.refresh()
        }
        // The switch is read only once, when the views are set up; the surprise observer still
        // updates this section's views while it is hidden.
        requireView().findViewById<ConstraintLayout>(R.id.vSurpriseLayout).visibility =
            if (SwitchManager.isSurpriseMatchEnabled) View.VISIBLE else View.GONE
    }

    private fun loadData() {
        // Runs after setupViews, so the adapters and listeners already exist when the view model
        // starts.
        viewModel.startObserving()
    }
}
