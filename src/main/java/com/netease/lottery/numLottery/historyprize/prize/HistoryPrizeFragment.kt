/*
 * Shows the past draws for one number-lottery type as a list of expandable rows. start puts the
 * type into the arguments and opens this fragment in the container activity. onCreateView attaches
 * the adapter to the list and reads the type back. onViewCreated starts the request through
 * HistoryPrizeVM, then observes its two LiveData: prizeData fills the adapter, and stateData
 * switches between the error/loading view and the list. In the failure state, the retry action
 * calls loadHistoryPrize again, which restarts the same cycle.
 */
package com.netease.lottery.numLottery.historyprize.prize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.widget.NetworkErrorView
import kotlinx.android.synthetic.main.fragment_history_prize_list.view.*

/**
 * 历史开奖
 */
class HistoryPrizeFragment : LazyLoadBaseFragment() {
    // Read from arguments in onCreateView. While it is null, loadHistoryPrize returns early
    // and no request is ever made.
    private var numLotteryType: String? = null

    // Scoped to this fragment and created on first access, so it survives configuration changes. A
    // recreated view gets the last data and state again when it observes.
    private val viewModel: HistoryPrizeVM by lazy {
        ViewModelProvider(this)[HistoryPrizeVM::class.java]
    }

    // Set in onCreateView to the same instance the RecyclerView uses. While it is null, the
    // prizeData observer's setItems call is skipped.
    private var adapter: HistoryPrizeRecyclerViewAdapter? = null

    companion object {
        /**
         * A null context does nothing. A null type is still stored, and the fragment then never
         * loads.
         */
        fun start(context: Context?, numLotteryType: String?) {
            if (context == null) return
            val bundle = Bundle().apply {
                // This key must match the one read in onCreateView.
                putString("numlottery_type", numLotteryType)
            }
            FragmentContainerActivity.startFromContext(
                context,
                HistoryPrizeFragment::class.java.name,
                bundle,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_history_prize_list, container, false)
        // The list is set up only when vRecyclerView is a RecyclerView. Otherwise the adapter
        // field stays null and loaded data is never shown.
        if (view.vRecyclerView is RecyclerView) {
            with(view.vRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = HistoryPrizeRecyclerViewAdapter().also {
                    // The qualified this is needed because inside with, plain adapter means the
                    // RecyclerView's property. This line stores the same instance in the fragment
                    // field.
                    this@HistoryPrizeFragment.adapter = it
                }
            }
        }
        // Read before onViewCreated so the type is already set when loadHistoryPrize runs.
        numLotteryType = arguments?.getString("numlottery_type")
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observers are attached. LiveData gives a new observer its
        // latest value, so the loading state 3 set here is still shown.
        loadHistoryPrize()

        // Tied to viewLifecycleOwner, so the observers are removed with the view and re-added once
        // per recreated view.
        viewModel.prizeData.observe(viewLifecycleOwner, {
            // A null payload keeps whatever items were shown before.
            if (it != null) {
                adapter?.setItems(it)
            }
        })

        // Not null here even though it is declared below: property initializers run when the
        // fragment is constructed.
        viewModel.stateData.observe(viewLifecycleOwner, prizeStateObserver)

        //点击返回
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            // Finishes the whole host activity, because start opens this fragment alone in the
            // container.
            activity?.finish()
        }
    }

    // States posted by HistoryPrizeVM: 0 initial, 1 request failed, 2 no data, 3 loading, 4 data loaded
    private val prizeStateObserver = Observer<Int> {
        // Every handled branch sets both views, so at most one of the error view and the list is
        // visible. Unlisted values leave the views unchanged.
        when (it) {
            0 -> {
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).showLoading(true)
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "",
                    null
                ) {
                    // Retry calls loadHistoryPrize, which posts state 3 again and resends the
                    // request.
                    loadHistoryPrize()
                }
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            2 -> {
                // Unlike state 1, no retry callback is passed for the no-data state.
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.icon_chat_close,
                    "没有历史开奖信息",
                    null, null
                )
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }

            4 -> {
                requireView().findViewById<NetworkErrorView>(R.id.vErrorView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility =
                    View.VISIBLE
            }
        }
    }

    fun loadHistoryPrize() {
        // With no type in the arguments, nothing is requested and the state never changes.
        val safeType = this.numLotteryType ?: return
        viewModel.loadHistoryPrize(safeType)
    }

}
