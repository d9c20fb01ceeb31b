/*
 * Shows the list of experts the user can ask, loaded once each time the fragment's view is
 * created. onCreateView builds a RecyclerView in code and hands it to the base fragment's content
 * area, then onViewCreated starts the request. The callback refills the shared items list and
 * notifies the anonymous adapter, which reads rows straight from that list by index. Each row is
 * bound by AskExpertViewHolder, which is also given this fragment.
 */
package com.netease.lottery.my.Ask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.AskExpModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.my.Ask.viewholder.AskExpertViewHolder
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

/**
 * "Ask an expert": the experts the user can put a question to, with the ask cards left or the
 * pack service in force; a row opens the expert's profile or the question page.
 */
class AskExpertListFragment : BaseFragment() {

    /**
     * Holds the rows the adapter shows. Each successful load replaces its whole contents, and the
     * adapter reads it live rather than from a copy.
     */
    private val items = mutableListOf<BaseListModel>()
    private var listView: RecyclerView? = null

    private val adapter = object : RecyclerView.Adapter<AskExpertViewHolder>() {
        // Every row uses the same layout. The holder is given this fragment as well as the
        // inflated view.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AskExpertViewHolder(
            this@AskExpertListFragment,
            LayoutInflater.from(parent.context).inflate(R.layout.item_ask_expert, parent, false)
        )

        override fun onBindViewHolder(holder: AskExpertViewHolder, position: Int) {
            holder.bindData(items[position])
        }

        override fun getItemCount() = items.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        listView = RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
            addContentView(it, true)
        }
        setTitle("问专家")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent after the base view exists. A recreated view therefore asks again,
        // and keeps the old rows until the answer arrives.
        load()
    }

    private fun load() {
        showLoading(true)
        ApiClient.getService().getAskExpertList().enqueue(object : ApiCallback<ApiBaseKotlin<List<AskExpModel>>>() {
            override fun onSuccess(result: ApiBaseKotlin<List<AskExpModel>>?) {
                showLoading(false)
                // Clearing first makes a reload replace the rows instead of appending to them. A
                // null result or null data leaves the list empty.
                items.clear()
                result?.data?.let { items.addAll(it) }
                adapter.notifyDataSetChanged()
            }

            // On failure only the loading indicator is hidden: the current rows stay, and no
            // message or retry is offered.
            override fun onError(code: Int, msg: String?) {
                showLoading(false)
            }
        })
    }
}
